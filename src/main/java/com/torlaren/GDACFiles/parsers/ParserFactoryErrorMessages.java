/*
 * Supplies localized texts from one resource bundle for a file that does not match its expected
 * type, with the type name in field 0, and for an unsupported version.
 */
package com.torlaren.GDACFiles.parsers;

import java.util.Locale;

public class ParserFactoryErrorMessages extends ErrorMessages
{

    public ParserFactoryErrorMessages (Locale locale)
    {
        super("com.torlaren.GDACFiles.parsers.ParserFactoryErrorMessagesBundle",
              locale);
    }


    public String getWrongFileTypeString (String type)
    {
        String msg = getRawMessage("WrongFileType");
        msg = substField(msg, 0, type);
        return removeEscapes(msg);
    }

    public String getBadVersionString ()
    {
        return getSimpleMessage("BadVersion");
    }

}
