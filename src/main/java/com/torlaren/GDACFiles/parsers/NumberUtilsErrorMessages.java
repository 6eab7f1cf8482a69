/*
 * Looks up number-parsing error texts in a resource bundle for the given locale. The offending
 * value goes into field 0 of the bad-integer and bad-float messages, while the null-string message
 * takes no field.
 */
package com.torlaren.GDACFiles.parsers;

import java.util.Locale;

public class NumberUtilsErrorMessages extends ErrorMessages
{

    public NumberUtilsErrorMessages (Locale locale)
    {
        super("com.torlaren.GDACFiles.parsers.NumberUtilsErrorMessagesBundle",
              locale);
    }


    public String getBadIntegerString (String value)
    {
        String msg = getRawMessage("BadIntegerString");
        msg = substField(msg, 0, value);
        return removeEscapes(msg);
    }

    public String getBadFloatString (String value)
    {
        String msg = getRawMessage("BadFloatString");
        msg = substField(msg, 0, value);
        return removeEscapes(msg);
    }

    public String getNullStringString (String value)
    {
        return getSimpleMessage("NullString");
    }

}
