package com.torlaren.GDACFiles.parsers;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Superclass for ResourceBundles of error messages.
 */
public class ErrorMessages
{
  /**
   * The ResourceBundle's locale.
   */
  protected Locale locale_;
  /**
   * The ResourceBundle's base name.
   */
  protected String bundleName_;
  /**
   * The ResourceBundle.
   * This is used to load the ResourceBundle lazily, and not when the
   * constructor is invoked.
   */
  protected ResourceBundle bundle_;

  /**
   * Constructor.
   * @param bundleName the ResourceBundle's class name.
   * @param locale the ResourceBundle's locale.
   */
  protected ErrorMessages(String bundleName, Locale locale)
  {
    bundleName_ = bundleName;
    locale_ = locale;
  }

  /**
   * Returns the ResourceBundle for the locale and name passed into the
   * constructor.
   * @return ResourceBundle for the locale and name passed into the constructor.
   */
  protected ResourceBundle findBundle()
  {
    // The bundle is loaded on first use; a missing bundle throws MissingResourceException at that
    // point, not in the constructor.
    ResourceBundle bundle = bundle_;
    if (bundle == null) {
      bundle_ = ResourceBundle.getBundle(bundleName_, locale_);
      bundle = bundle_;
    }
    return bundle;
  }

  /**
   * Substitutes a field string for each unescaped instance of
   * {<i>field</i>} in a message string, checking for \ escapes.
   * @param message the message string to which substitution is applied.
   * @param field the field number to substitute.
   * @param sub the value to substitute.
   * @return the message with the substitution.
   */
  protected String substField(String message, int field, String sub)
  {
    String query = "{" + field + "}";
    int ndx = 0;
    // Matches are searched left to right; ndx becomes -1 when none is left, which ends the loop.
    while (ndx >= 0) {
      ndx = message.indexOf(query, ndx);
      if (ndx == 0) {
        // A match at index 0 cannot be escaped, so it is always replaced.
        message = sub + message.substring(query.length());
        ndx += sub.length();
      } else if (ndx > 0) {
        boolean prevEscape = false;
        // This counts the backslashes just before the match; an odd count means the brace is
        // escaped.
        for ( int ndx1 = ndx - 1 ;
              ndx1 >= 0 && message.charAt(ndx1) == '\\' ;
              --ndx1 ) {
          prevEscape = !prevEscape;
        }
        if (!prevEscape) {
          message = message.substring(0, ndx) + sub +
          message.substring(ndx + query.length());
        }
        // The search resumes after the substituted text, so a sub that contains the query is not
        // expanded again, or after an escaped query, which is left as it is.
        ndx += prevEscape ? query.length() : sub.length();
      }
    }
    return message;
  }

  /**
   * Removes escapes in a message string.
   * @param message the message to remove escapes.
   * @return the message without escapes.
   */
  protected String removeEscapes(String message)
  {
    StringBuffer buf = new StringBuffer();
    for ( int i = 0, l = message.length() ; i < l ; i++ ) {
      char c = message.charAt(i);
      // A backslash keeps the character after it as a literal, so "\\\\" becomes one backslash.
      if (c == '\\' && i + 1 < l) {
        buf.append(message.charAt(++i));
      } else if (c != '\\') {
        buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * Returns a message given a key directly from the ResourceBundle.
   * @param key the key to the message in the ResourceBundle.
   * @return the message in String format.
   */
  protected String getRawMessage(String key)
  {
    return findBundle().getString(key);
  }

  /**
   * Returns a message given a key from the ResourceBundle.
   * @param key the key to the message in the ResourceBundle.
   * @return the message in String format.
   */
  protected String getSimpleMessage(String key)
  {
    // Only escapes are removed; no {n} fields are substituted.
    return removeEscapes(getRawMessage(key));
  }
}
