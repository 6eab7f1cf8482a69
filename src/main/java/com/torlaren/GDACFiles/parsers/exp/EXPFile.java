/*
 * Exposes the metadata of a tab-delimited experiment file by passing each accessor through to an
 * EXPParser. This covers sample info, fluidics and scanner fields, and the fluidics protocol
 * steps. The base File class is given an EXPParserFactory to build the parser, and the getParser
 * override keeps the built parser in expParser_. Every accessor goes through getEXPParser, so none
 * can be used until getParser has stored a parser; earlier calls throw IllegalStateException.
 */
package com.torlaren.GDACFiles.parsers.exp;

import com.torlaren.GDACFiles.EXPParser;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.File;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;

public class EXPFile extends File implements com.torlaren.GDACFiles.EXPFile {
  // Instance variables
  
  /** Data parser. */
  protected EXPParser expParser_;

  // Constructors
  
  public EXPFile(String  fileName,
                 String  dirName,
                 ParserTraits parserTraits) {
    // The factory checks the identifier line and the version line, then for version 1 resets the
    // stream and returns an EXPParser1 over it; any other version raises a bad-version error.
    super(fileName, dirName, new EXPParserFactory(), parserTraits);
  }
  
  public EXPFile(String fileName,
                 String dirName) {
    // Falls back to default ParserTraits, which supply the locale, date and number handling the
    // parser uses.
    this(fileName, dirName, new ParserTraits());
  }



  // com.torlaren.GDACFiles.EXPFile interface
  
  public String getChipType() {
    return getEXPParser().getChipType();
  }
  
  public String getChipLot() {
    return getEXPParser().getChipLot();
  }
  
  public String getOperator() {
    return getEXPParser().getOperator();
  }
  
  public String getSampleType() {
    return getEXPParser().getSampleType();
  }
  
  public String getSampleDesc() {
    return getEXPParser().getSampleDesc();
  }
  
  public String getProject() {
    return getEXPParser().getProject();
  }
  
  public String getComments() {
    return getEXPParser().getComments();
  }

  public String getReagents() {
    return getEXPParser().getReagents();
  }

  public String getReagentLot() {
    return getEXPParser().getReagentLot();
  }
  
  public String getProtocol() {
    return getEXPParser().getProtocol();
  }
  
  public String getStation() {
    return getEXPParser().getStation();
  }

  public String getModule() {
    return getEXPParser().getModule();
  }

  public String getHybridizeDate() {
    return getEXPParser().getHybridizeDate();
  }
  
  public String getScanPixelSize() {
    return getEXPParser().getScanPixelSize();
  }
  
  public String getScanFilter() {
    return getEXPParser().getScanFilter();
  }

  public String getScanDate() {
    return getEXPParser().getScanDate();
  }
  
  public String getScannerID() {
    return getEXPParser().getScannerID();
  }
  
  /**
   * Integer rather than int, because the value stays null when the Scanner section has no Number
   * of Scans attribute.
   */
  public Integer getNumberOfScans() {
    return getEXPParser().getNumberOfScans();
  }
  
  public String getScannerType() {
    return getEXPParser().getScannerType();
  }
  
  public int getNumProtocolSteps() {
    return getEXPParser().getNumProtocolSteps();
  }
  
  public NameValue getProtocolStep(int stepIndex) {
    return getEXPParser().getProtocolStep(stepIndex);
  }
  
  public NameValue[] getProtocolSteps() {
    return getEXPParser().getProtocolSteps();
  }



  // File methods
  
  protected Parser getParser() throws IOException, ParseException {
    Parser parser = super.getParser();
    // The cast holds because the factory only returns EXPParser1, an EXPParser; keeping this
    // reference is what lets getEXPParser succeed afterwards.
    expParser_ = (EXPParser) parser;
    return parser;
  }



  // Internal methods

  protected EXPParser getEXPParser() {
    // Figure out if the file has been accessed
    if (expParser_ == null)
      throw new IllegalStateException(getFileMessages().getFileNotAccessedString());
    
    return expParser_;
  }
}
