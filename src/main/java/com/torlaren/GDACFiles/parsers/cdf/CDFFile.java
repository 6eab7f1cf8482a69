package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.CDFParser;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.ProbeComposite;
import com.torlaren.GDACFiles.TilingTypeCount;
import com.torlaren.GDACFiles.parsers.File;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.IOException;

/**The class <code>CDFFile</code> is the implementation of this API
   used with CDF files.
*/
public class CDFFile extends File implements com.torlaren.GDACFiles.CDFFile {
  
  /**The CDF parser used to access data associated with this file.
  */
  protected CDFParser cdfParser_;
  
  /**Construct a CDFFile from the parser traits to use with it. Note
    that we do not do anything in this constructor with the file itself unless
    absolutely necessary. The first access to this file may cause an exception
    to be thrown if the data cannot be read.
    
    @param folder the folder of the file.
    @param path the path of the file.
    @param traits the parser traits.
    
  */
  public CDFFile(String folder, String path, ParserTraits traits) {
    // A CDFParserFactory is always supplied, so the parser built later is the CDF parser that
    // getParser casts to.
    super(folder, path, new CDFParserFactory(), traits);
  }
  
  /**Construct a CDFFile using default parser traits.
    
    @param folder the folder of the file.
    @param path the path of the file.
    
  */
  public CDFFile(String folder, String path) {
    this(folder, path, new ParserTraits());
  }

  /**Return the chip type associated with this file.
   
     @return the chip type.
      
  */
  public String getChipType() {
    // Like the other accessors, this relies on getParser having been called earlier, since
    // getCDFParser does not trigger parsing.
    return getCDFParser().getChipType();
  }

  /**Return the number of rows.
   
     @return the number of rows.
      
  */
  public int getRows() {
    return getCDFParser().getRows();
  }

  /**Return the number of columns.
   
     @return the number of columns.
      
  */
  public int getCols() {
    return getCDFParser().getCols();
  }
  
  /**Return the number of sets. This should include everything except
     the QC sets.
   
     @return the number of probesets.
      
  */
  public int getNumSets() {
    return getCDFParser().getNumSets();
  }
  
  /**Return the number of QC probe sets.
   
     @return the number of QC probesets.
      
  */
  public int getNumQCSets() {
    return getCDFParser().getNumQCSets();
  }
  
  /**Return an array of tiling type counts.
   
     @return the array of tiling type counts.
      
  */
  public TilingTypeCount[] getTilingTypeCounts() {
    return getCDFParser().getTilingTypeCounts();
  }
  
  /**Get the reference sequence used to create this CDF.
    @return the reference sequence.
      
  */
  public String getReferenceSeq() {
    return getCDFParser().getReferenceSeq();
  }

  /**Get a specified probe composite by composite type
     
     @param type the type
     @return the composite, or null if not present of this type.
     
  */
  public ProbeComposite getProbeCompositeByType(CompositeType type) {
    return getCDFParser().getProbeCompositeByType(type);
  }

  /**Get a specified probe composite by tiling type
     
     @param type the type
     @return the composite, or null if not present of this type.
     
  */
  public ProbeComposite getProbeCompositeByTilingType(TilingType type) {
    return getCDFParser().getProbeCompositeByTilingType(type);
  }
  
  /**Get a particular probe set by numeric ID.
     
     @param id the probe set id.
     @return the probe set corresponding that ID, or null if none such exists.
      
  */
  public com.torlaren.GDACFiles.ProbeSet getProbeSetByNumericID(int id) {
    return getCDFParser().getProbeSetByNumericID(id);
  }

  /**Get a particular probe set by name.
     
     @param name the probe set instance name.
     @return the probe set named with that name, or null if none such exists.
      
  */
  public com.torlaren.GDACFiles.ProbeSet getProbeSetByInstanceName(String name) {
    return getCDFParser().getProbeSetByInstanceName(name);
  }
  
  /**Get a particular QC probe set by type of QC probe set.
     
     @param type the QC probe set type.
     @return the probe set of that type, or null if none such exists.
     
  */
  public com.torlaren.GDACFiles.ProbeSet getProbeSetByQCType(QCProbeSetType type) {
    return getCDFParser().getProbeSetByQCType(type);
  }
  
  /**Get the parser for this file, remembering it as the CDF parser.
     
     @return a parser.
     
     @exception IOException if something goes wrong.
     @exception ParseException if something goes wrong.
  */
  protected Parser getParser() throws IOException, ParseException {
    // The superclass decides when the file is actually read, so parse errors surface on this first
    // access rather than in the constructor.
    Parser result = super.getParser();
    // Caching here is what makes getCDFParser usable; the cast requires the factory given in the
    // constructor to produce CDFParser instances.
    cdfParser_ = (CDFParser)result;
    return result;
  }

  /**Get the CDF parser used for the parsed data
    
    @return the cdf parser
    
  */
  protected CDFParser getCDFParser() {
    // getCDFParser never loads the file itself; until getParser has run at least once, every
    // accessor in this class throws IllegalStateException.
    if (null == cdfParser_) {
      throw new IllegalStateException(getFileMessages().
                                        getFileNotAccessedString());
    }
    return cdfParser_;
  }
  
}
