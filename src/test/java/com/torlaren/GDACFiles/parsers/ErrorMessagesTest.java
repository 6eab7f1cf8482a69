/*
 * Checks that ErrorMessages.substField leaves a backslash-escaped field as written and fills only
 * the plain one.
 */
package com.torlaren.GDACFiles.parsers;

import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.*;

public class ErrorMessagesTest
{
    @Test(timeout = 5000)
    public void substitutesFieldsAfterAnEscapedOne()
    {
        ErrorMessages msgs = new ErrorMessages("com.torlaren.GDACFiles.parsers.ParserErrorMessagesBundle", Locale.US);
        // In "\{0} {0}" only the second field takes the value, here empty.
        assertEquals("\\{0} ", msgs.substField("\\{0} {0}", 0, ""));
        // A value longer than the field still leaves the escaped text before it intact.
        assertEquals("\\{0} a longer value", msgs.substField("\\{0} {0}", 0, "a longer value"));
    }
}
