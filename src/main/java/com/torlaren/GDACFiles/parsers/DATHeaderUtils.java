package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;

/**
 * Some header methods common to multiple DAT files.
 */
public class DATHeaderUtils
{
  /**
   * The header field delimiter disallowed in most header fields.
   */
  protected static final String DELIMITER = "" + (char)20;

  /**
   * Returns the scanner id given a header from a DAT file.
   * @param header the header of a DAT file.
   * @return scanner id.
   */
  public static String getScannerID(String header)
  {
    // This throws StringIndexOutOfBoundsException if the header contains no delimiter.
    String scannerID =
      header.substring(0, header.indexOf(DELIMITER)).trim();

    if (scannerID.length() == 0) {
      // A blank scanner id becomes null.
      scannerID = null;
    }
    return scannerID;
  }

  /**
   * Returns the chip type given a header from a DAT file.
   * @param header the header of a DAT file.
   * @return chip type.
   * @see IntensityFile
   */
  public static String getChipType(String header)
  {
    String chipType = null;
    String[] ts = header.split(DELIMITER);
    // The chip type is the third delimited field; headers with fewer fields give null.
    if (ts.length >= 3) {
      String s = ts[2].trim();
      // The last four characters are dropped, for example "HG-U133A.1sq" becomes "HG-U133A"; a
      // field shorter than 4 characters throws.
      chipType = s.substring(0, s.length() - 4);
    }
    return chipType;
  }

  /**
   * Parses the int value that follows the given attribute prefix in a
   * header line.
   * @param header the header line starting with the attribute.
   * @param attr the attribute prefix to skip.
   * @param traits the traits used to parse the number.
   * @return the parsed int value.
   * @see ParserTraits
   */
  public static int parseIntAttribute(String header, String attr,
                                      ParserTraits traits)
    throws ParseException
  {
    // header must start with attr; only the text after its length is parsed.
    return traits.numbers_.parseToInt(header.substring(attr.length()));
  }
}
