/*
 * Produces localized SectionAttributesParser error texts from the
 * SectionAttributesParserErrorMessagesBundle resource for a chosen locale.
 */
package com.torlaren.GDACFiles.parsers;

import java.util.Locale;

public class SectionAttributesParserErrorMessages extends ErrorMessages {

    public SectionAttributesParserErrorMessages (Locale locale) {

        super("com.torlaren.GDACFiles.parsers." +
              "SectionAttributesParserErrorMessagesBundle",
              locale);
    }

    public String getMissingSectionString(String sectionName) {
        return removeEscapes(
               substField(getRawMessage("MissingSection"),
                          0, sectionName));
    }

    /**
     * Field 0 is filled with the section name before field 1 gets the attribute name, and escapes
     * are removed only after both; getRequiredAttribute calls this when an attribute is absent or
     * maps to null.
     */
    public String getMissingAttributeString(String sectionName,
                                            String attributeName) {
        return removeEscapes(
               substField(substField(getRawMessage("MissingAttribute"),
                                     0, sectionName),
                          1, attributeName));
    }
}
