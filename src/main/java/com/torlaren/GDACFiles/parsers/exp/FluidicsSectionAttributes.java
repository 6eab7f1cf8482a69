package com.torlaren.GDACFiles.parsers.exp;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.SectionAttributes;
import com.torlaren.GDACFiles.parsers.structs.NameVal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Fluidics section. Lines after "Protocol" that are not known keys are kept, in file order, as
 * protocol steps.
 */
public class FluidicsSectionAttributes extends SectionAttributes {
  // Class data
  protected static final Set KNOWN_KEYS = new HashSet();
  static {
    KNOWN_KEYS.add("Protocol");
    KNOWN_KEYS.add("Station");
    KNOWN_KEYS.add("Module");
    KNOWN_KEYS.add("Hybridize Date");
  }
  
  // Instance data
  protected boolean inProtocol_ = false;
  /**
   * Steps stay in file order; duplicates are kept.
   */
  protected List protocolSteps_ = new ArrayList();


  // Constructors
  
  public FluidicsSectionAttributes(Locale locale) {
    super("Fluidics", '\t', locale);
  }

  public FluidicsSectionAttributes() {
    this(Locale.getDefault());
  }



  // SectionAttributes methods

  protected String parseLine(String line) throws ParseException, IOException {
    String result = null;
    
    // See if the line contains an attribute
    int delimLoc = line.indexOf(delimiter_);
    
    // If we're in protocol parsing mode, then no delimiter implies a step
    if (inProtocol_ && delimLoc < 0) {
      // A line with no tab inside the protocol block is a step named by the whole line.
      result = line;
      
      // Check to make sure it's not a mistake
      if (KNOWN_KEYS.contains(result))
        // Raise the standard error
        throw new ParseException(getSectionAttributesMessages().getExpectedAttributeString(line));
    } else
      // Parse the line normally
      result = parseAttributeLine(line, delimLoc);
    
    // See what to do based on the current state and line contents
    if (!inProtocol_ && result.equals("Protocol")) {
      // We're seeing a protocol line for the first time.  Remember this
      inProtocol_ = true;
    } else if (inProtocol_ && !KNOWN_KEYS.contains(result)) {
      // We have a protocol step of some sort.  Add it to our list.
      protocolSteps_.add(new NameVal(result, getAttribute(result)));
    } else
      // Leaving the protocol mode
      inProtocol_ = false;
    
    // The step's value comes from getAttribute, so a bare step line carries whatever value that
    // lookup returns for that name.
    return result;
  }



  // FluidicsSectionAttributes methods
  
  public List getProtocolSteps() {
    return protocolSteps_;
  }
}
