package com.torlaren.GDACFiles.parsers.exp;

import com.torlaren.GDACFiles.EXPParser;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.SectionAttributes;
import com.torlaren.GDACFiles.parsers.SectionAttributesParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Tab-delimited EXP parser for version 1; sections are kept by name, so a repeated section name
 * keeps only the last one seen.
 */
public class EXPParser1 extends SectionAttributesParser implements EXPParser {
  // Class data
  
  /** Fluidics section name. */
  protected static final String FLUIDICS = "Fluidics";
  
  /** Sample Info section name. */
  protected static final String SAMPLE_INFO = "Sample Info";


  // Instance variables.
  
  /** Section attributes indexed by section name. */
  protected Map sections_ = new HashMap();

  /**
   * Filled in only by validate(); they stay null when the attribute is absent.
   */
  protected Date hybDate_ = null;
  protected Date scanDate_ = null;
  protected Integer numberOfScans_ = null;


  // Constructors
  
  public EXPParser1(InputStream stream, ParserTraits parserTraits) {
    super(stream, '\t', parserTraits);
  }

  public EXPParser1(InputStream stream) {
    this(stream, new ParserTraits());
  }



  // EXPParser interface

  public String getChipType() {
    return getAttribute(SAMPLE_INFO, "Chip Type");
  }

  public String getChipLot() {
    return getAttribute(SAMPLE_INFO, "Chip Lot");
  }

  public String getOperator() {
    return getAttribute(SAMPLE_INFO, "Operator");
  }

  public String getSampleType() {
    return getAttribute(SAMPLE_INFO, "Sample Type");
  }

  public String getSampleDesc() {
    return getAttribute(SAMPLE_INFO, "Description");
  }

  public String getProject() {
    return getAttribute(SAMPLE_INFO, "Project");
  }

  public String getComments() {
    return getAttribute(SAMPLE_INFO, "Comments");
  }

  public String getReagents() {
    return getAttribute(SAMPLE_INFO, "Solution Type");
  }

  public String getReagentLot() {
    return getAttribute(SAMPLE_INFO, "Solution Lot");
  }

  public String getProtocol() {
    return getAttribute(FLUIDICS, "Protocol");
  }
  
  public String getStation() {
    return getAttribute(FLUIDICS, "Station");
  }

  public String getModule() {
    return getAttribute(FLUIDICS, "Module");
  }

  public String getHybridizeDate() {
    // Formats the date parsed during validation, so the text follows the traits' date format
    // rather than the raw file text.
    return traits_.dates_.getDate(hybDate_);
  }

  public String getScanPixelSize() {
    return getAttribute("Scanner", "Pixel Size");
  }

  public String getScanFilter() {
    return getAttribute("Scanner", "Filter");
  }

  public String getScanDate() {
    return traits_.dates_.getDate(scanDate_);
  }

  public String getScannerID() {
    return getAttribute("Scanner", "Scanner ID");
  }

  public Integer getNumberOfScans() {
    // Null if "Number of Scans" was missing.
    return numberOfScans_;
  }

  public String getScannerType() {
    return getAttribute("Scanner", "Scanner Type");
  }

  public int getNumProtocolSteps() {
    checkRead();
    // Assumes a Fluidics section exists; without one, getSection returns null and this throws
    // NullPointerException.
    return ((FluidicsSectionAttributes) getSection(FLUIDICS)).getProtocolSteps().size();
  }
  
  public NameValue getProtocolStep(int stepIndex) {
    checkRead();
    return (NameValue) ((FluidicsSectionAttributes) getSection(FLUIDICS)).getProtocolSteps().get(stepIndex);
  }
  
  public NameValue[] getProtocolSteps() {
    checkRead();
    FluidicsSectionAttributes fluidicsSection = (FluidicsSectionAttributes) getSection(FLUIDICS);
    // Copies into a new array, so callers can change it without touching the parser's list.
    return (NameValue[]) fluidicsSection.getProtocolSteps().toArray(new NameValue[fluidicsSection.getProtocolSteps().size()]);
  }



  // SectionAttributesParser methods

  protected void processSection(SectionAttributes sectionAttributes)
                                                                    throws ParseException {
    // A later section with the same name replaces the earlier one.
    sections_.put(sectionAttributes.getSectionName(), sectionAttributes);
  }


  // Parser Methods

  /**
   * Performs the actual parsing.
   */
  protected void parse() throws IOException, ParseException {
    BufferedReader reader = createBufferedReader();

    // Skip the first two lines.  A dispatcher should have already made us sure it's the right file.
    reader.readLine();
    // These two lines are the file ID and version line that the factory has already checked.
    reader.readLine();
    
    // Parse the rest of the file
    parse(reader);
  }

  /**
   * Validate the contents of the file and its sections, raising ParseException's if necessary.
   */
  protected void validate() throws ParseException {
    // Check the Sample Info section
    getRequiredAttribute(getSection(SAMPLE_INFO), "Chip Type");

    // Parse the hyb date
    String hybDateStr = getAttributeNoCheck(FLUIDICS, "Hybridize Date");
    // Uses the NoCheck form because validation runs before the file counts as read, and checkRead
    // would fail.
    if (hybDateStr != null)
      hybDate_ = traits_.dates_.parse(hybDateStr);
    
    // Parse the scan date
    String scanDateStr = getAttributeNoCheck("Scanner", "Scan Date");
    if (scanDateStr != null)
      scanDate_ = traits_.dates_.parse(scanDateStr);
    
    // Parse the number of scans
    String numberOfScansStr = getAttributeNoCheck("Scanner", "Number of Scans");
    if (numberOfScansStr != null)
      numberOfScans_ = traits_.numbers_.parseToInteger(numberOfScansStr);
  }
  
  /**
   * Build the appropriate SectionAttributes instance for the specified section name.
   * 
   * @return the new SectionAttributes instance.
   */
  protected SectionAttributes buildSectionAttributes(String sectionName) {
    // The two known sections get subclasses that filter keys or collect protocol steps; any other
    // section uses the generic attributes.
    SectionAttributes sectionAttributes = null;
    
    if (sectionName.equals(FLUIDICS))  // fluidics
      sectionAttributes = new FluidicsSectionAttributes(traits_.locale_);
    else if (sectionName.equals(SAMPLE_INFO)) // sample info
      sectionAttributes = new SampleInfoSectionAttributes(traits_.locale_);
    else
      sectionAttributes = super.buildSectionAttributes(sectionName);
    
    return sectionAttributes;
  }



  // Internal methods
  
  protected SectionAttributes getSection(String sectionName) {
    // Returns null for a section absent from the file.
    return (SectionAttributes) sections_.get(sectionName);
  }
  
  protected String getAttribute(String sectionName,
                                String attributeName) {
    checkRead();
    
    return getAttributeNoCheck(sectionName, attributeName);
  }

  /**
   * Method to retrieve an attribute without performing a check that the files has been read.  This
   * method is needed during the file validation process.
   */
  protected String getAttributeNoCheck(String sectionName,
                                       String attributeName) {
    String value = null;
    
    SectionAttributes section = getSection(sectionName);
    if (section != null) {
      // A missing section or attribute both give null.
      value = section.getAttribute(attributeName);
    }
    
    return value;
  }
}
