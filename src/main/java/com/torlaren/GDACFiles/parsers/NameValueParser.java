package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.structs.NameVal;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Utility class for parsing and verifying lists of
 * <code>name=value</code> pairs.
 */
public class NameValueParser
{

    /**
     * Despite the name, this holds the delimiter as a one-character string and passes it to split
     * as a regular expression, so a regex metacharacter delimiter such as '|' or '.' will not
     * split literally.
     */
    protected String delimRegex_;

    protected char nvDelimiter_;

    protected Locale locale_;


    /**
     * Creates a <code>NameValueParser</code> with the given delimiter
     * character and a locale for error messages.
     *
     * @param delimiter Delimiter between name=value pairs.
     * @param locale Locale to report errors in.
     */
    public NameValueParser (char delimiter, Locale locale)
    {
        // Pairs are separated by delimiter and each name is separated from its value by '='.
        this(delimiter, '=', locale);
    }


    /**
     * Creates a <code>NameValueParser</code> with the given field delimiter,
     * <code>name=value</code> delimiter, and locale for error messages.
     *
     * @param delimiter Delimiter between name=value pairs.
     * @param nvDelimiter Delimiter between name and value within a pair.
     * @param locale Locale to report errors in.
     */
    public NameValueParser (char delimiter, char nvDelimiter, Locale locale)
    {
        delimRegex_ = new String(new char[] {delimiter});
        nvDelimiter_ = nvDelimiter;
        locale_ = locale;
    }


    /**
     * Parses a string of name=value pairs and returns a list of
     * parameters.
     *
     * @param algParams String containing params.
     * @return List of {@link com.torlaren.GDACFiles.parsers.structs.NameVal params} (in given order).
     * @throws ParseException if params are malformed.
     */
    public List parseParams (String algParams) throws ParseException
    {
        List result = new Vector();
        // The limit of -1 keeps trailing empty pieces, so "a=1;" yields a final empty part, which
        // the loop below drops because of its zero length.
        String parts[] = algParams.split(delimRegex_, -1);
        List names = new ArrayList();
        String currName = null;
        int i;

        // The first piece has no earlier pair to join, so it must contain the name/value
        // delimiter; an empty string input fails here.
        if (parts.length > 0) {
            currName = parts[0];
            if (currName.indexOf(nvDelimiter_) < 0)
                throwBadAlgParam(currName);
        }

        // Non-empty pieces without a name/value delimiter belong to the preceding value
        for (i = 1; i < parts.length; i++) {
            if (parts[i].length() > 0 && parts[i].indexOf(nvDelimiter_) < 0)
                currName = currName + delimRegex_ + parts[i];
            else {
                names.add(currName);
                currName = parts[i];
            }
        }

        if (currName != null)
            names.add(currName);
        parts = (String[]) names.toArray(new String[names.size()]);

        for (i = 0; i < parts.length; i++) {
            if (parts[i].length() > 0) {
                // Splits at the first name/value delimiter only, so "a=b=c" gives name "a" and
                // value "b=c".
                int j = parts[i].indexOf(nvDelimiter_);
                if (j < 0)
                    throwBadAlgParam(parts[i]);
                else if (j + 1 < parts[i].length()) {
                    result.add(new NameVal(parts[i].substring(0, j),
                                           parts[i].substring(j + 1)));
                }
                else {
                    // A pair ending in the delimiter, such as "a=", gives an empty value rather
                    // than an error.
                    result.add(new NameVal(parts[i].substring(0, j), ""));
                }
            }
        }

        return result;
    }


    protected void throwBadAlgParam (String param) throws ParseException
    {
        ParserErrorMessages msgs = new ParserErrorMessages(locale_);
        throw new ParseException(msgs.getBadStringString(param));
    }

}
