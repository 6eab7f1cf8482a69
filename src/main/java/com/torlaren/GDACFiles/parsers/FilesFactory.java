/*
 * Builds the parser-side implementations of six file types, each constructed with a file name, a
 * prefix and the factory's current ParserTraits. The traits start as defaults and are then
 * overlaid with every system property whose name starts with PROPERTY_PREFIX; setProperties and
 * setProperty can overlay more later. Each recognized property replaces traits_ with a new
 * ParserTraits that changes one field and copies the other four, so files created before a change
 * keep the traits object they were given.
 */
package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.CDFFile;
import com.torlaren.GDACFiles.CELFile;
import com.torlaren.GDACFiles.CHPFile;
import com.torlaren.GDACFiles.DATFile;
import com.torlaren.GDACFiles.EXPFile;
import com.torlaren.GDACFiles.GDACFilesFactory;
import com.torlaren.GDACFiles.PSIFile;

import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Root file factory.  Creates the parser implementations of the
 * {@link com.torlaren.GDACFiles.parsers.cdf.CDFFile},
 * {@link com.torlaren.GDACFiles.parsers.psi.PSIFile},
 * {@link com.torlaren.GDACFiles.parsers.cel.CELFile},
 * {@link com.torlaren.GDACFiles.parsers.chp.CHPFile},
 * {@link com.torlaren.GDACFiles.parsers.dat.DATFile} and
 * {@link com.torlaren.GDACFiles.parsers.exp.EXPFile}
 * classes, passing them the factory traits ({@link #traits_}).
 *
 * The following properties determine the operation of this factory:
 * <ul>
 *   <li><code>com.torlaren.GDACFiles.parsers.file.parse.locale</code>
 *     Locale to parse files in
 *     (see {@link ParserTraits#parseLocale_})
 *   <li><code>com.torlaren.GDACFiles.parsers.file.parse.timezone</code>
 *     Timezone to parse files in
 *     (see {@link ParserTraits#parseTimeZone_})
 *   <li><code>com.torlaren.GDACFiles.parsers.file.creation.charset</code>
 *     Charset for encoding strings
 *     (see {@link ParserTraits#charset_})
 *   <li><code>com.torlaren.GDACFiles.parsers.file.creation.locale</code>
 *     Locale to use with create file methods
 *     (see {@link ParserTraits#locale_})
 *   <li><code>com.torlaren.GDACFiles.parsers.file.creation.timezone</code>
 *     Time zone to use with write methods
 *     (see {@link ParserTraits#timeZone_})
 * </ul>
 *
 * @see ParserTraits */
public class FilesFactory implements GDACFilesFactory
{

    /** Prefix for factory's properties */
    public static final String PROPERTY_PREFIX = "com.torlaren.GDACFiles.parsers.";

    /** Factory traits */
    protected ParserTraits traits_;


    /**
     * System properties are read here, so settings under the prefix given on the command line
     * apply to every file this factory creates unless later calls replace them.
     */
    public FilesFactory ()
    {
        traits_ = new ParserTraits();
        setProperties(System.getProperties());
    }

    /**
     * Each create method passes the file name, the prefix and the current traits_ object to the
     * parser implementation of the same name in its subpackage, returned under the GDACFiles type.
     */
    public CDFFile createCDFFile (String file, String prefix)
    {
        return new com.torlaren.GDACFiles.parsers.cdf.CDFFile(file,
                                                                prefix,
                                                                traits_);
    }

    public PSIFile createPSIFile (String file, String prefix)
    {
        return new com.torlaren.GDACFiles.parsers.psi.PSIFile(file, prefix,
                                                                traits_);
    }

    public CELFile createCELFile (String file, String prefix)
    {
        return new com.torlaren.GDACFiles.parsers.cel.CELFile(file, prefix,
                                                                traits_);
    }

    public CHPFile createCHPFile (String file, String prefix)
    {
        return new com.torlaren.GDACFiles.parsers.chp.CHPFile(file, prefix,
                                                                traits_);
    }

    public DATFile createDATFile (String file, String prefix)
    {
        return new com.torlaren.GDACFiles.parsers.dat.DATFile(file, prefix,
                                                                traits_);
    }

    public EXPFile createEXPFile (String file, String prefix)
    {
        return new com.torlaren.GDACFiles.parsers.exp.EXPFile(file, prefix,
                                                                traits_);
    }


    /**
     * Only names beginning with PROPERTY_PREFIX are passed on, but any such name that setProperty
     * does not recognize makes it throw IllegalArgumentException. That ends the loop, and
     * properties applied before the throw stay applied. propertyNames also includes names from the
     * Properties defaults chain.
     */
    public void setProperties (Properties props)
    {
        Enumeration names;
        String name;

        names = props.propertyNames();
        while (names.hasMoreElements()) {
            name = (String) names.nextElement();
            if (name.startsWith(PROPERTY_PREFIX))
                setProperty(name, props.getProperty(name));
        }
    }

    /**
     * Recognizes exactly five full names, compared case-sensitively, and converts the value with
     * localeFromString, TimeZone.getTimeZone or Charset.forName. An unknown time zone ID yields
     * GMT rather than an error, while an unsupported or malformed charset name makes
     * Charset.forName throw.
     */
    public void setProperty (String name, String value)
    {
        if ("com.torlaren.GDACFiles.parsers.file.parse.locale".equals(name)) {
            // Each branch rebuilds the traits in constructor order (parse locale, parse time zone,
            // charset, creation locale, creation time zone), replacing only the matching slot.
            traits_ = new ParserTraits(localeFromString(value),
                                             traits_.parseTimeZone_,
                                             traits_.charset_,
                                             traits_.locale_,
                                             traits_.timeZone_);
        }
        else if ("com.torlaren.GDACFiles.parsers.file.parse.timezone".equals(name)) {
            traits_ = new ParserTraits(traits_.parseLocale_,
                                             TimeZone.getTimeZone(value),
                                             traits_.charset_,
                                             traits_.locale_,
                                             traits_.timeZone_);
        }
        else if ("com.torlaren.GDACFiles.parsers.file.creation.charset".equals(name)) {
            traits_ = new ParserTraits(traits_.parseLocale_,
                                             traits_.parseTimeZone_,
                                             Charset.forName(value),
                                             traits_.locale_,
                                             traits_.timeZone_);
        }
        else if ("com.torlaren.GDACFiles.parsers.file.creation.locale".equals(name)) {
            traits_ = new ParserTraits(traits_.parseLocale_,
                                             traits_.parseTimeZone_,
                                             traits_.charset_,
                                             localeFromString(value),
                                             traits_.timeZone_);
        }
        else if ("com.torlaren.GDACFiles.parsers.file.creation.timezone".equals(name)) {
            traits_ = new ParserTraits(traits_.parseLocale_,
                                             traits_.parseTimeZone_,
                                             traits_.charset_,
                                             traits_.locale_,
                                             TimeZone.getTimeZone(value));
        }
        else 
            throw new IllegalArgumentException();
    }

    /**
     * Splits on underscores into language, country and variant: "en_US" gives Locale("en","US"),
     * "de_DE_EURO" gives Locale("de","DE","EURO") and "fr" gives Locale("fr"). A trailing
     * underscore as in "en_" leaves one field, because split drops trailing empty strings.
     */
    protected Locale localeFromString (String value)
    {
        Locale result = null;
        String fields[] = value.split("_");
        if (fields.length == 3)
            result = new Locale(fields[0], fields[1], fields[2]);
        else if (fields.length == 2)
            result = new Locale(fields[0], fields[1]);
        else
            result = new Locale(fields[0]);
        return result;
    }

    /**
     * Rejects a null path with an IllegalArgumentException that carries no message; the path is
     * not checked in any other way.
     */
    protected void checkPath (String path)
    {
        if (path == null)
            throw new IllegalArgumentException();
    }

}
