/*
 * Parses numbers from file text and formats numbers for files or for display, using NumberFormat
 * instances with no grouping and at most seven fraction digits. parse reads with the parser
 * locale, and parseToInteger, parseToInt and parseToFlt narrow its result and reject values that
 * do not fit. The fileFormat methods write with the parser locale, format uses the display locale,
 * and error texts come from a NumberUtilsErrorMessages bundle in the display locale.
 */
package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtils
{
    protected NumberFormat parseFormatter_;

    protected NumberFormat parseRealFormatter_;

    protected NumberFormat localFormatter_;

    protected NumberUtilsErrorMessages messages_;

    
    /**
     * parserLocale governs reading and writing file text; localeLocale governs displayed numbers
     * and error messages.
     */
    public NumberUtils (Locale parserLocale, Locale localeLocale)
    {
        parseFormatter_ = NumberFormat.getInstance(parserLocale);
        parseFormatter_.setGroupingUsed(false);
        parseFormatter_.setMaximumFractionDigits(7);
        // Cloned from the parse formatter so that it shares the locale, the grouping setting and
        // the 7 fraction digits, so that reals read back as written.
        parseRealFormatter_ = (NumberFormat) parseFormatter_.clone();
        localFormatter_ = NumberFormat.getInstance(localeLocale);
        localFormatter_.setGroupingUsed(false);
        localFormatter_.setMaximumFractionDigits(7);
        messages_ = getNumberUtilsMessages(localeLocale);
    }

    public NumberUtils (Locale parserLocale)
    {
        this(parserLocale, Locale.getDefault());
    }

    public NumberUtils ()
    {
        this(Locale.getDefault());
    }


    /**
     * NumberFormat.parse stops at the first character it cannot use, so "12abc" yields 12. Text
     * that cannot be read from its start raises java.text.ParseException, which is rethrown as
     * this library's ParseException wrapping it. A null value is rejected before parsing.
     */
    public Number parse (String value) throws ParseException
    {
        Number result = null;

        try {
            if (value != null)
                result = parseFormatter_.parse(value);
            else
                throw new ParseException(messages_.getNullStringString(value));
        }
        catch (java.text.ParseException ex) {
            throw new ParseException(ex.getMessage(), ex);
        }

        return result;
    }

    /**
     * A Long is accepted only within int range: "2147483647" gives 2147483647, while "2147483648"
     * throws. A fractional value such as "1.5" comes back as a Double and also throws.
     */
    public Integer parseToInteger (String value) throws ParseException
    {
        Number n = parse(value);
        Integer result = null;

        if (n instanceof Integer)
            result = (Integer) n;
        else if (n instanceof Byte || n instanceof Short)
            result = new Integer(n.intValue());
        else if (n instanceof Long &&
                 (n.longValue() >= Integer.MIN_VALUE &&
                  n.longValue() <= Integer.MAX_VALUE))
            result = new Integer(n.intValue());
        else
            throw new ParseException(messages_.getBadIntegerString(value));

        return result;
    }

    /**
     * Applies the same checks as parseToInteger but returns a primitive, so failure shows only as
     * an exception.
     */
    public int parseToInt (String value) throws ParseException
    {
        Number n = parse(value);
        int result = 0;

        if (n instanceof Integer) 
            result = n.intValue();
        else if (n instanceof Byte || n instanceof Short)
            result = n.intValue();
        else if (n instanceof Long &&
                 (n.longValue() >= Integer.MIN_VALUE &&
                  n.longValue() <= Integer.MAX_VALUE))
            result = n.intValue();
        else
            throw new ParseException(messages_.getBadIntegerString(value));

        return result;
    }

    /**
     * Double, Long and Integer values are accepted only while their float value is finite.
     * Anything beyond about 3.4e38 becomes infinite and is rejected, while values that lose
     * precision or round to zero are accepted.
     */
    public float parseToFlt (String value) throws ParseException
    {
        Number n = parse(value);
        float result = 0.0f;

        if (n instanceof Float)
            result = n.floatValue();
        else if (n instanceof Byte || n instanceof Short)
            result = n.floatValue();
        else if ((n instanceof Double || n instanceof Long ||
                  n instanceof Integer) &&
                 !Float.isInfinite(n.floatValue()))
            result = n.floatValue();
        else
            throw new ParseException(messages_.getBadFloatString(value));

        return result;
    }

    public String format (Number num)
    {
        return format(num, localFormatter_);
    }

    /**
     * Reads with the parser locale and rewrites with the display locale; for example, "3.5" read
     * under Locale.US is returned as "3,5" under Locale.GERMANY.
     */
    public String parseToFormat (String value) throws ParseException
    {
        return format(parse(value));
    }

    public String fileFormat (byte b)
    {
        return fileFormat(new Byte(b));
    }

    public String fileFormat (short s)
    {
        return fileFormat(new Short(s));
    }

    public String fileFormat (int i)
    {
        return fileFormat(new Integer(i));
    }

    public String fileFormat (long l)
    {
        return fileFormat(new Long(l));
    }

    /**
     * Floats are written with the shortest decimal that reads back as the same float.
     */
    public String fileFormat (float f)
    {
        // Going through Float.toString avoids widening artifacts. 0.1f widens to the double
        // 0.10000000149011612, but its string "0.1" parses to the double 0.1, which prints as 0.1.
        return format(new Double(Float.toString(f)), parseRealFormatter_);
    }

    public String fileFormat (double d)
    {
        // Doubles are rounded to seven fraction digits, so 0.123456789 is written as 0.1234568.
        return format(new Double(d), parseRealFormatter_);
    }

    /**
     * Integral values use the parser locale with no grouping separators, so 1234567 is written as
     * 1234567 rather than 1,234,567.
     */
    public String fileFormat (Number num)
    {
        return format(num, parseFormatter_);
    }


    protected String format (Number num, NumberFormat formatter)
    {
        return formatter.format(num);
    }

    protected NumberUtilsErrorMessages getNumberUtilsMessages (Locale locale)
    {
        return new NumberUtilsErrorMessages(locale);
    }

}
