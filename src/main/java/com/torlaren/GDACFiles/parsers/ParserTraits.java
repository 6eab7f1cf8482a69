package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ParserTraits objects are used to encapsulate parsing
 * options (locales, time zones, character sets, etc).
 */
public class ParserTraits {

    /**
     * Date parsing and formatting go through this object, built from both the parse and the format
     * locale and zone.
     */
    public final DateUtils dates_;
    public final NumberUtils numbers_;
    public final Locale parseLocale_;
    public final TimeZone parseTimeZone_;

    public final Charset charset_;

    // Locale we format to
    public final Locale locale_;
    // Time zone we format to
    public final TimeZone timeZone_;

    /**
     * Constructs a new <code>ParserTraits</code> object.
     * @param parseLocale - locale to use for decoding numbers and dates.
     * @param parseTimeZone - time zone to use for decoding dates.
     * @param charset - charset to use for character decoding.
     * @param locale - locale to use for encoding numbers and dates.
     * @param timeZone - time zone to use for encoding dates.
     */
    public ParserTraits(Locale parseLocale,
                        TimeZone parseTimeZone,
                        Charset charset,
                        Locale locale,
                        TimeZone timeZone) {

        // Create the date and number utilities objects for storage
        dates_ =
            new DateUtils(parseLocale, parseTimeZone, locale, timeZone);

        numbers_ =
            new NumberUtils(parseLocale, locale);

        parseLocale_ = parseLocale;

        parseTimeZone_ = parseTimeZone;

        // A null charset falls back to ISO-8859-1, so charset_ is never null once constructed.
        charset_ =
            (charset != null) ? charset : getDefaultCharset();

        locale_ = locale;

        timeZone_ = timeZone;
    }

    /**
     * Formats with the JVM default locale and time zone.
     */
    public ParserTraits(Locale parseLocale,
                        TimeZone parseTimeZone,
                        Charset charset) {

        this(parseLocale,
             parseTimeZone,
             charset,
             Locale.getDefault(),
             TimeZone.getDefault());
    }


    public ParserTraits(Locale parseLocale,
                        TimeZone parseTimeZone) {

        // Passing a null charset selects getDefaultCharset(), not the platform encoding.
        this(parseLocale, parseTimeZone, null);
    }

    /**
     * Parses and formats with the JVM default locale and time zone.
     */
    public ParserTraits() {
        this(Locale.getDefault(),
             TimeZone.getDefault());
    }

    /**
     * Subclasses may override to change the charset used when none is given.
     */
    protected Charset getDefaultCharset() {
        return Charset.forName("ISO-8859-1");
    }

    /**
     * Reports the platform default encoding via an InputStreamReader that is never read from or
     * closed.
     */
    protected Charset getSystemDefaultCharset() {
        // It is ok to use the anonymous InputStream because it
        // is just a temporary input stream purely to create
        // the InputStreamReader which we use to only get the
        // local system character set.
        return Charset.forName(
            new InputStreamReader(
                new InputStream() {
                    public int read() {
                        return 0x20;  // space
                    }
                }).getEncoding());
    }

    public Date parseDate(String s)
        throws ParseException {

        return dates_.parse(s);
    }

    public String formatDate(Date d)
        throws ParseException {

        return dates_.format(d);
    }
}
