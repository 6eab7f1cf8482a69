/*
 * Produces localized SectionAttributes error texts from the SectionAttributesMessagesBundle
 * resource for a chosen locale.
 */
package com.torlaren.GDACFiles.parsers;

import java.util.Locale;

/**
 * This class is used to provide localized error messages
 * for exceptions thrown by SectionAttributes objects.
 */
public class SectionAttributesErrorMessages extends ErrorMessages {

    public SectionAttributesErrorMessages(Locale locale) {
        super("com.torlaren.GDACFiles.parsers." +
              "SectionAttributesMessagesBundle",
              locale);
    }

    /**
     * Called by scanToSectionStart when a non-empty line is not a section header; field 0 of the
     * raw message receives that line, and escapes are removed only after substitution.
     */
    public String getExpectedSectionStartString(String line) {
        return removeEscapes(
               substField(getRawMessage("ExpectedSectionStart"),
                          0, line));
    }

    public String getExpectedAttributeString(String line) {
        return removeEscapes(
               substField(getRawMessage("ExpectedAttribute"),
                          0, line));
    }
}
