package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * SectionAttributes objects represent sections of lines
 * of the type "attribute value" that are found in certain
 * types of GDAC Files.  These sections are delimited by
 * a header which is a tag enclosed in square brackets.
 * The number of maximum attributes in the SectionAttributes object
 * is not restricted.  Every SectionAttributes object
 * stores its entire collection of attributes in an internal
 * map of those attributes.
 * 
 * See SectionAttributesParser for a parsing class that will stream
 * the file contents to SectionAttributes objects.
 */
public class SectionAttributes {

    // Read-ahead limit used when marking the reader before each line
    protected static final int MAX_LINE_LENGTH = 5 * 1024;

    // Name of the section
    protected String sectionName_;

    // Attribute map
    protected Map attributes_;

    // Delimiter to delimit attributes from values
    protected char delimiter_;

    // Locale to use for parsing
    protected Locale locale_;

    /**
     * The locale is used only to localize error messages.
     */
    public SectionAttributes(String sectionName,
                             char delimiter,
                             Locale locale) {

        attributes_ = new HashMap();

        sectionName_ = sectionName;

        delimiter_ = delimiter;

        locale_ = locale;
    }

    public SectionAttributes(String sectionName,
                             char delimiter) {

        this(sectionName, delimiter, Locale.getDefault());
    }

    /**
     * Scans to the beginning of the next section in the
     * stream managed by the BufferedReader provided.
     * It is important that the caller properly dispose of this
     * reader or subsequent reads may be incomplete.
     * 
     * @param in        Reader object to read section information from.
     * @param locale    Locale object to use for providing error string locale. 
     * @return          String containing the name of the section found.
     * @throws IOException
     * @throws ParseException
     */
    public static String scanToSectionStart(BufferedReader in,
                                            Locale locale)
        throws IOException, ParseException {

        String sectionName = null;
        String line = in.readLine();
        String sectionLine = null;

        // Blank lines before a header are skipped; any other non-header line is an error.
        while (sectionLine == null && line != null) {

            if (isSectionStart(line)) {
                // Record the line so we can parse it
                sectionLine = line;
            }
            else {
                // Does not look like a section line
                if (line.length() > 0) {
                    // Section content before any header is rejected here.
                    throw new ParseException(
                        getSectionAttributesMessages(locale).
                            getExpectedSectionStartString(line));
                }
                else {
                    // Advance forward past the empty line
                    line = in.readLine();
                }
            }
        }

        // Null means end of stream came before any header.
        if (sectionLine != null) {
            sectionName = getSectionName(sectionLine);
        }

        return sectionName;
    }

    public static String scanToSectionStart(BufferedReader in)
        throws IOException, ParseException {

        return scanToSectionStart(in, Locale.getDefault());
    }

    /**
     * Reads the contents of the section from the
     * stream being managed by the reader passed in.
     * The reader should be positioned just before the
     * content lines.  The reader will actually be moved
     * past the contents if reading is successful.
     * It is important that the caller properly dispose of the
     * reader or subsequent reads may be incomplete.
     * 
     * @param in    Reader object to read section information from.
     * @throws IOException
     * @throws ParseException
     */
    public void read(BufferedReader in)
        throws IOException, ParseException {

        // Marking before each readLine lets the next section's header be pushed back for
        // scanToSectionStart.
        in.mark(MAX_LINE_LENGTH);

        // Read the first line
        String line = in.readLine();

        while (line != null) {

            if (isSectionStart(line)) {

                // We are at the next section.  Reset the mark
                // and stop reading lines.
                in.reset();

                break;
            }
            else {
                // Blank lines inside a section are ignored.
                if (line.length() > 0) {
                    parseLine(line);
                }
            }

            in.mark(MAX_LINE_LENGTH);

            // Read the next line
            line = in.readLine();
        }
    }

    public String getSectionName() {
        return sectionName_;
    }

    public String getAttribute(String attributeName) {
        return (String) attributes_.get(attributeName);
    }

    public Set getLabels() {
        return attributes_.keySet();
    }

    /**
     * Needs at least three chars and a ']' after position 1, so "[]" and "[a" are not headers;
     * "[a]" gives "a".
     */
    protected static boolean isSectionStart(String line) {
        return line.length() > 2 && line.charAt(0) == '[' &&
               line.indexOf(']') > 1;
    }

    protected static String getSectionName(String line) {
        return line.substring(1, line.indexOf(']'));
    }

    /**
     * ind is the delimiter position; -1 (no delimiter) or 0 (empty name) throws. With ':' as
     * delimiter, "Name:abc" stores Name=abc and "Name:" stores Name=null.
     */
    protected String parseAttributeLine(String line, int ind)
        throws ParseException {

        if (ind > 0) {

            // Retrieve the attribute tag
            String attribute = line.substring(0, ind);

            // Range check for character after attribute
            if (ind < line.length() - 1) {

                // Retrieve the value and add to the attributes
                attributes_.put(attribute, line.substring(ind + 1));
            }
            else {

                // Line ends with the delimiter
                attributes_.put(attribute, null);
            }

            return attribute;
        }
        else {

            throw new ParseException(
                getSectionAttributesMessages().
                    getExpectedAttributeString(line));
        }
    }

    protected String parseLine(String line)
        throws ParseException, IOException {

        return parseAttributeLine(line, line.indexOf(delimiter_));
    }

    /**
     * A fresh message object is built on every call; it is used only on the error path.
     */
    protected static SectionAttributesErrorMessages
          getSectionAttributesMessages(Locale locale) {

        return new SectionAttributesErrorMessages(locale);
    }

    protected SectionAttributesErrorMessages
                  getSectionAttributesMessages() {
        return
            getSectionAttributesMessages(locale_);
    }
}
