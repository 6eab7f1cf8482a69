/*
 * Supplies the localized error texts that parsers raise, each read by key from one resource
 * bundle. Methods that take an argument fetch the raw message, put the argument into field 0 and
 * then remove escapes, while the others return a message with no substitution. The argument is a
 * header name, a field name or an offending value string.
 */
package com.torlaren.GDACFiles.parsers;

import java.util.Locale;

public class ParserErrorMessages extends ErrorMessages
{

    public ParserErrorMessages (Locale locale)
    {
        super("com.torlaren.GDACFiles.parsers.ParserErrorMessagesBundle",
              locale);
    }


    public String getHeaderNotReadString (String header)
    {
        String msg = getRawMessage("HeaderNotRead");
        msg = this.substField(msg, 0, header);
        return removeEscapes(msg);
    }

    public String getFileNotReadString ()
    {
        return getSimpleMessage("FileNotRead");
    }

    public String getHeaderAlreadyReadString ()
    {
        return getSimpleMessage("HeaderAlreadyRead");
    }

    public String getFileAlreadyReadString ()
    {
        return getSimpleMessage("FileAlreadyRead");
    }

    public String getFileTooShortString ()
    {
        return getSimpleMessage("FileTooShort");
    }

    public String getFieldNotFoundString (String field) 
    {
        String msg = getRawMessage("FieldNotFound");
        msg = substField(msg, 0, field);
        return removeEscapes(msg);
    }

    public String getHeaderNotFoundString (String header)
    {
        String msg = getRawMessage("HeaderNotFound");
        msg = substField(msg, 0, header);
        return removeEscapes(msg);
    }

    /**
     * NameValueParser uses this for malformed name=value text, passing the whole offending piece
     * as the field.
     */
    public String getBadStringString (String value)
    {
        String msg = getRawMessage("BadString");
        msg = substField(msg, 0, value);
        return removeEscapes(msg);
    }

    public String getBadValueString ()
    {
        return getSimpleMessage("BadValue");
    }

}
