package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.WriteException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A class containing Date parsing and formatting utilities.
 * @see SimpleDateFormat
 * @see Date
 */
public class DateUtils
{
  /**
   * The <code>SimpleDateFormat</code> format string to used for parsing
   * dates with textual months.
   */
  protected static final String CHARACTER_FORMAT = "MMM dd yyyy hh:mmaa";
  /**
   * The <code>SimpleDateFormat</code> format string to used for parsing
   * dates with numeric months and seconds.
   */
  protected static final String NUMERIC_FORMAT = "MM/dd/yy HH:mm:ss";
  /**
   * The <code>SimpleDateFormat</code> format string to used for parsing
   * dates with numeric months and without seconds.
   */
  protected static final String SHORT_NUMERIC_FORMAT = "MM/dd/yy HH:mm";
  /**
   * The <code>SimpleDateFormat</code> format string to used for formatting
   * dates in the output.
   */
  protected static final String OUTPUT_FORMAT = "MMM dd yyyy hh:mmaa";

  /**
   * The textual formatter used for parsing dates.
   */
  protected SimpleDateFormat characterFormatter_;
  /**
   * The numeric formatter used for parsing dates with seconds.
   */
  protected SimpleDateFormat numericFormatter_;
  /**
   * The numeric formatter used for parsing dates without seconds.
   */
  protected SimpleDateFormat shortNumericFormatter_;
  /**
   * The textual formatter used for formatting dates in the output.
   */
  protected SimpleDateFormat dateFormatter_;

  /**
   * Constructs the date utilities.
   * @param locale used for parsing dates.
   * @param parseTimeZone used for parsing dates.
   * @param formatLocale used for formatting dates.
   * @param formatTimeZone used for formatting dates.
   */
  public DateUtils(Locale locale, TimeZone parseTimeZone,
                   Locale formatLocale, TimeZone formatTimeZone)
  {
    characterFormatter_ = new SimpleDateFormat(CHARACTER_FORMAT, locale);
    characterFormatter_.setTimeZone(parseTimeZone);
    // Lenient parsing accepts out-of-range fields, for example month 13 rolls into the next year.
    characterFormatter_.setLenient(true);
    numericFormatter_ = new SimpleDateFormat(NUMERIC_FORMAT, locale);
    numericFormatter_.setTimeZone(parseTimeZone);
    numericFormatter_.setLenient(true);
    shortNumericFormatter_ = new SimpleDateFormat(SHORT_NUMERIC_FORMAT,
                                                  locale);
    shortNumericFormatter_.setTimeZone(parseTimeZone);
    shortNumericFormatter_.setLenient(true);
    // Output uses its own locale and time zone, which may differ from those used for parsing.
    dateFormatter_ = new SimpleDateFormat(OUTPUT_FORMAT, formatLocale);
    dateFormatter_.setTimeZone(formatTimeZone);
    dateFormatter_.setLenient(true);
  }

  /**
   * Constructs the date utilities, formatting with the default locale and
   * time zone.
   * @param locale used for parsing dates.
   * @param timeZone used for parsing dates.
   */
  public DateUtils(Locale locale, TimeZone timeZone)
  {
    this(locale, timeZone, Locale.getDefault(), TimeZone.getDefault());
  }

  /**
   * Constructs the date utilities using the default locale and time zone.
   */
  public DateUtils()
  {
    this(Locale.getDefault(), TimeZone.getDefault());
  }

  /**
   * Parses the given date using one of the following formats:
   * <table>
   * <tr><td>MMM dd yyyy hh:mmaa</td><td>Textual month</td></tr>
   * <tr><td>MM/dd/yy HH:mm:ss</td><td>Numeric month and seconds</td></tr>
   * <tr><td>MM/dd/yy HH:mm</td><td>Numeric month and no seconds</td></tr>
   * </table>
   * @param date the date to parse.
   * @return parsed date.
   * @throws ParseException if an error occurs.
   * @see #parseToFormat(String)
   */
  public Date parse(String date)
    throws ParseException
  {
    Date formattedDate = null;
    try {
      // The format is chosen from the first character; an empty string throws
      // StringIndexOutOfBoundsException instead of ParseException.
      if (Character.isLetter(date.charAt(0))) {
        // This is characters
        formattedDate = characterFormatter_.parse(date);
      } else {
        // Any run of digits in the form h:m:s picks the format with seconds, for example "01/02/03
        // 10:20:30".
        boolean numericSeconds = date.matches(".*[0-9]+:[0-9]+:[0-9]+.*");
        if (numericSeconds) {
          // This is numeric with seconds
          formattedDate = numericFormatter_.parse(date);
        } else {
          // This is numeric
          formattedDate = shortNumericFormatter_.parse(date);
        }
      }
    } catch (java.text.ParseException pe) {
      // The checked JDK exception is wrapped in the package's ParseException, with the original as
      // its cause.
      throw new ParseException(pe.getMessage(), pe);
    }
    return formattedDate;
  }

  /**
   * Formats the given date using the <code>SimpleDateFormat</code> format
   * string <code>MMM dd yyyy hh:mmaa</code> (that is, the
   * <code>OUTPUT_FORMAT</code> field).
   * @param date the date to format.
   * @return formatted date.
   * @see #parseToFormat(String)
   */
  public String format(Date date)
  {
    return dateFormatter_.format(date);
  }

  /**
   * Parses the given date using the output format and then
   * formats using {@link #numericFormat(Date)}.
   * @param date the date to format.
   * @return formatted date.
   * @throws WriteException if an error occurs.
   * @see #format(Date)
   */
  public String numericFormat(String date)
    throws WriteException
  {
    String formattedDate = null;
    try {
      // The input must be in OUTPUT_FORMAT, not in any of the formats parse accepts.
      formattedDate = numericFormat(dateFormatter_.parse(date));
    } catch (java.text.ParseException pe) {
      throw new WriteException(pe.getMessage(), pe);
    }
    return formattedDate;
  }

  /**
   * Formats the given date using the <code>SimpleDateFormat</code> format
   * string <code>MM/dd/yy HH:mm:ss</code> (that is, the
   * <code>NUMERIC_FORMAT</code> field).
   * @param date the date to format.
   * @return formatted date.
   * @see #format
   */
  public String numericFormat(Date date)
  {
    // This uses the parse time zone and locale, not the output ones.
    return numericFormatter_.format(date);
  }

  /**
   * Parses the given date using the output format and then
   * formats using {@link #characterFormat(Date)}.
   * @param date the date to format.
   * @return formatted date.
   * @throws WriteException if an error occurs.
   * @see #format(Date)
   */
  public String characterFormat(String date)
    throws WriteException
  {
    String formattedDate = null;
    try {
      formattedDate = characterFormat(dateFormatter_.parse(date));
    } catch (java.text.ParseException pe) {
      throw new WriteException(pe.getMessage(), pe);
    }
    return formattedDate;
  }

  /**
   * Formats the given date using the <code>SimpleDateFormat</code> format
   * string <code>MMM dd yyyy hh:mmaa</code> (that is, the
   * <code>CHARACTER_FORMAT</code> field).
   * @param date the date to format.
   * @return formatted date.
   * @see #format
   */
  public String characterFormat(Date date)
  {
    // This uses the parsing formatter, so its locale and time zone may differ from format(Date)
    // even though the pattern is the same.
    return characterFormatter_.format(date);
  }

  /**
   * Parses the given date using {@link #parse(String)} and formats the given
   * date using {@link #format(Date)}.
   * @param date the date to reformat.
   * @return formatted date.
   * @throws ParseException if an error occurs.
   * @see #parse(String)
   * @see #format(Date)
   */
  public String parseToFormat(String date)
    throws ParseException
  {
    // This converts any accepted input format into the output format, for example from numeric to
    // textual month.
    return format(parse(date));
  }

  /**
   * Formats the date for text output.
   * Returns null if the date is null.
   */
  public String getDate(Date date)
  {
    String dateParam = null;
    if (date != null) {
      dateParam = format(date);
    }
    return dateParam;
  }
}
