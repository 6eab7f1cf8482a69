package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream of bracketed sections in order, hands each to processSection, then calls validate
 * once at the end.
 */
public abstract class SectionAttributesParser extends CharParser {

    // Delimiter for parsing the section attributes
    protected char delimiter_;

    protected SectionAttributesParserErrorMessages saParserMessages_;

    /**
     * @param in
     * @param delimiter The attribute delimiter
     * @param traits
     */
    public SectionAttributesParser(InputStream in,
                                   char delimiter,
                                   ParserTraits traits) {

        super(in, traits);

        delimiter_ = delimiter;
    }

    public SectionAttributesParser(InputStream in,
                                   char delimiter) {

        this(in,
             delimiter,
             new ParserTraits());
    }

    protected void parse()
        throws IOException, ParseException {

        // The whole parse shares one BufferedReader, so the read-ahead from mark and reset is
        // kept.
        parse(createBufferedReader());
    }

    protected void parse(BufferedReader in)
        throws IOException, ParseException {

        // Start with reading the first section
        SectionAttributes sectionAttributes =
            readNextSection(in);

        // Sections are processed as they are read; a ParseException stops the parse before
        // validate runs.
        while (sectionAttributes != null) {

            processSection(sectionAttributes);

            // Read the remaining sections
            sectionAttributes =
                readNextSection(in);
        }

        // Validate all of the sections
        validate();
    }

    /**
     * The method used to read the next section found in the 
     * stream that 'in' refers to.  Will return 'null' if no
     * section can be found at the current position of 'in'
     * @param in A BufferedReader for the new section to be read from
     * @return A newly created section object parsed according to the
     * specific parsing algorithm.  null if a section cannot be found.
     */
    protected SectionAttributes readNextSection(BufferedReader in)
              throws IOException, ParseException {

        SectionAttributes sectionAttributes = null;
        String sectionName =
            SectionAttributes.scanToSectionStart(in, traits_.locale_);

        if (sectionName != null) {
            sectionAttributes = buildSectionAttributes(sectionName);
            // Leaves the reader on the next header, or at end of stream.
            sectionAttributes.read(in);
        }

        return sectionAttributes;
    }

    protected abstract void processSection(SectionAttributes section)
        throws ParseException;

    /**
     * Runs after every section has been processed; subclasses override it to check for required
     * sections.
     */
    protected void validate() throws ParseException {}

    protected String getRequiredAttribute(SectionAttributes section,
                                          String attribute)
              throws ParseException {

        String attrValue =
            section.getAttribute(attribute);
        // An attribute stored with an empty value (line ending in the delimiter) also counts as
        // missing.
        if (attrValue == null) {
            throw new ParseException(
                      getSAParserMessages().
                          getMissingAttributeString(section.getSectionName(),
                                                    attribute));
        }

        return attrValue;
    }

    /**
     * Subclasses may override this to return a SectionAttributes subtype with its own line
     * parsing.
     */
    protected SectionAttributes buildSectionAttributes(String sectionName) {
        return new SectionAttributes(sectionName, delimiter_, traits_.locale_);
    }

    protected SectionAttributesParserErrorMessages
        buildSAParserMessages() {
        return new SectionAttributesParserErrorMessages(traits_.locale_);
    }

    /**
     * Built lazily, on the first error only.
     */
    protected SectionAttributesParserErrorMessages getSAParserMessages() {
        if (saParserMessages_ == null) {
            saParserMessages_ = buildSAParserMessages();
        }

        return saParserMessages_;
    }
}
