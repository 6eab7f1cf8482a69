/*
 * Parses lines of the Sample Info section, keeping only attributes whose key is one of the nine
 * names in KNOWN_KEYS and discarding the rest.
 */
package com.torlaren.GDACFiles.parsers.exp;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.SectionAttributes;

import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SampleInfoSectionAttributes extends SectionAttributes {
  // Class data
  protected static final Set KNOWN_KEYS = new HashSet();
  static {
    KNOWN_KEYS.add("Chip Type");
    KNOWN_KEYS.add("Chip Lot");
    KNOWN_KEYS.add("Operator");
    KNOWN_KEYS.add("Sample Type");
    KNOWN_KEYS.add("Description");
    KNOWN_KEYS.add("Project");
    KNOWN_KEYS.add("Comments");
    KNOWN_KEYS.add("Solution Type");
    KNOWN_KEYS.add("Solution Lot");
  }

  // Constructors
  
  public SampleInfoSectionAttributes(Locale locale) {
    super("Sample Info", '\t', locale);
  }

  public SampleInfoSectionAttributes() {
    this(Locale.getDefault());
  }



  // SectionAttributes methods

  protected String parseLine(String line) throws ParseException, IOException {
    String result = null;
    
    // See if the line contains an attribute
    int delimLoc = line.indexOf(delimiter_);
    
    // A line with no tab stores nothing and yields null.
    if (delimLoc >= 0) {
      // Keep known keys, drop the attribute for unknown ones
      String key = super.parseLine(line);
      // The base parse has already recorded the attribute, so an unknown key, e.g. "Barcode" from
      // "Barcode\tX", is taken back out of attributes_ and null is returned.
      if (KNOWN_KEYS.contains(key))
        result = key;
      else
        attributes_.remove(key);
    }
    
    return result;
  }
}
