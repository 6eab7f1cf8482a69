package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Abstract base class for specific parser factory classes.
 *
 */
public abstract class ParserFactory
{

    public abstract Parser buildParser (InputStream is, ParserTraits traits)
        throws IOException, ParseException;


    /**
     * Skips over a specific substring and throws a file type exception if the
     * substring is not found.
     *
     * @param reader Input stream.
     * @param expected Expected substring.
     * @throws ParseException if expected substring was not found.
     * @throws IOException if an I/O error occurs.
     */
    protected void checkString (Reader reader,
                                String expected, String type,
                                Locale locale) throws ParseException, IOException
    {
        for (int i = 0; i < expected.length(); i++) {
            // End of stream reads as -1, which never equals a char, so a short input is reported
            // as the wrong file type.
            if (expected.charAt(i) != reader.read())
                throwWrongFileType(type, locale);
        }
    }


    /**
     * Skips over an end-of-line and throws a file type exception if the
     * end-of-line is not found.
     *
     * @param reader Input stream.
     * @throws ParseException if the end-of-line was not found.
     * @throws IOException if an I/O error occurs.
     */
    protected void checkEOL (Reader reader, String type, Locale locale)
        throws ParseException, IOException
    {
        int ch = reader.read();
        // Accepts both "\n" and "\r\n"; a lone "\r" followed by anything other than "\n" fails.
        if (ch == '\r')
            ch = reader.read();
        if (ch != '\n')
            throwWrongFileType(type, locale);
    }


    protected void checkString (InputStream is,
                                String expected, String type,
                                ParserTraits traits) throws ParseException, IOException
    {
        // The expected text is compared in its encoded form under the traits charset, byte by
        // byte. The byte from the buffer is taken unsigned, as is.read() returns 0 to 255.
        ByteBuffer buf = traits.charset_.encode(expected);
        while (buf.position() < buf.limit()) {
            if ((buf.get() & 0xff) != is.read())
                throwWrongFileType(type, traits.locale_);
        }
    }


    protected void checkEOL (InputStream is,
                             String type,
                             ParserTraits traits) throws ParseException, IOException
    {
        // Reads the encoded line feed and the encoded carriage-return/line-feed pair side by side;
        // when LF alone does not match but the input is still consistent with CRLF, the second
        // loop reads the rest of the CRLF sequence.
        boolean carriageReturn = true;
        boolean newline = true;
        ByteBuffer lfBuf = traits.charset_.encode("\n");
        ByteBuffer crlfBuf = traits.charset_.encode("\r\n");
        while (newline && lfBuf.position() < lfBuf.limit()) {
            int ch = is.read();
            // Each position is compared with the next byte of both encodings, which assumes the
            // CRLF encoding is at least as long as the LF encoding.
            if (ch != crlfBuf.get())
                carriageReturn = false;
            if (ch != lfBuf.get())
                newline = false;
        }
        while (!newline && carriageReturn &&
               crlfBuf.position() < crlfBuf.limit()) {
            int ch = is.read();
            if (ch != crlfBuf.get())
                carriageReturn = false;
        }
        if (!newline && !carriageReturn)
            throwWrongFileType(type, traits.locale_);
    }


    protected Reader buildReader (InputStream is,
                                  ParserTraits traits)
    {
        return ReaderFactory.createReader(is, traits);
    }


    protected ByteBuffer buildByteBuffer (byte buf[])
    {
        return ByteBufferFactory.createByteBuffer(buf);
    }


    protected String getWrongFileTypeString (String type, Locale locale)
    {
        return getParserFactoryMessages(locale).getWrongFileTypeString(type);
    }

    protected void throwWrongFileType (String type, Locale locale) throws ParseException
    {
        throw new ParseException(getParserFactoryMessages(locale).getWrongFileTypeString(type));
    }

    protected String getBadVersionString (Locale locale)
    {
        return getParserFactoryMessages(locale).getBadVersionString();
    }

    protected void throwBadVersion (Locale locale) throws ParseException
    {
        throw new ParseException(getParserFactoryMessages(locale).getBadVersionString());
    }


    protected ParserFactoryErrorMessages getParserFactoryMessages (Locale locale)
    {
        return new ParserFactoryErrorMessages(locale);
    }


    protected void read (InputStream is, byte buf[], String type,
                         ParserTraits traits) throws IOException,
                                                     ParseException
    {
        int bytesRead = 0;
        // Loops because a single read can return fewer bytes than asked for; hitting end of stream
        // before the buffer is full reports the wrong file type.
        while (bytesRead < buf.length) {
            int nBytes = is.read(buf, bytesRead, buf.length - bytesRead);
            if (nBytes < 0)
                throwWrongFileType(type, traits.locale_);
            bytesRead += nBytes;
        }
    }

}
