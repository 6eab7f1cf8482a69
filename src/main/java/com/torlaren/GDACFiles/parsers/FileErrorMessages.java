package com.torlaren.GDACFiles.parsers;

import java.util.Locale;

/**
 * {@link File} level error messages.
 */
public class FileErrorMessages
  extends ErrorMessages
{
  /**
   * Constructor.
   * @param locale the ResourceBundle's locale.
   */
  public FileErrorMessages(Locale locale)
  {
    // The name is the base name of the bundle loaded for the given locale.
    super("com.torlaren.GDACFiles.parsers.FileErrorMessagesBundle",
          locale);
  }

  /**
   * Returns the file not found message.
   * Query args are "{0}" is filePath.
   */
  public String getFileNotFoundString(String filePath)
  {
    // {0} is replaced by the path, then escapes are removed, so escaped braces become literal
    // text.
    return removeEscapes(substField(getRawMessage("FileNotFound"), 0,
                                    filePath));
  }

  /**
   * Returns the file not accessed message.
   */
  public String getFileNotAccessedString()
  {
    return getSimpleMessage("FileNotAccessed");
  }

  /**
   * Returns the parse error occurred message.
   */
  public String getParseErrorOccurredString()
  {
    return getSimpleMessage("ParseErrorOccurred");
  }
}
