/*
 * Chooses a CDF parser by sniffing the start of the stream. It first tries a binary header, where
 * a leading integer of 67 is followed by a major version, and builds the XDA parser for version 1.
 * Otherwise it reads the text header "[CDF]", a line break and "Version=" and maps GC1.0, GC2.0 or
 * GC3.0 to the matching text parser. The stream is marked once and rewound before each attempt, so
 * the chosen parser always starts reading at the first byte.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.NoCloseBufferedInputStream;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.ByteBuffer;

public class CDFParserFactory extends ParserFactory {
    protected static final String EXPECTED_TYPE = "CDFFile";
    
    public Parser buildParser(InputStream is, ParserTraits traits)
        throws IOException, ParseException {

        InputStream cis = new NoCloseBufferedInputStream(is);
        // The mark allows rewinding after up to 16 KiB of sniffing; the text header check must
        // stay within that limit for the later resets to work.
        cis.mark(1024*16);

        Parser parser = null;

        if (parser == null) {
            cis.reset();
            byte[] buf = new byte[4];
            // The buffer wraps buf, so each read into buf is visible through bb with the byte
            // order ByteBufferFactory sets.
            ByteBuffer bb = ByteBufferFactory.createByteBuffer(buf);
            read(cis, buf, EXPECTED_TYPE, traits);
            if (bb.getInt() == 67) {
                read(cis, buf, EXPECTED_TYPE, traits);
                // buf was refilled by the second read, so the position goes back to 0 to decode
                // the new four bytes as the major version.
                bb.position(0);
                int majVersion = bb.getInt();
                cis.reset();
                if (majVersion == 1) {
                    parser = new CDFParserXDA1(cis, traits);
                } else {
                    // Any major version other than 1 after the 67 marker is rejected instead of
                    // falling through to the text check.
                    throwBadVersion(traits.locale_);
                }
            }
        }

        if (parser == null) {
            cis.reset();
            Reader reader = buildReader(cis, traits);
            checkString(reader, "[CDF]", EXPECTED_TYPE, traits.locale_);
            checkEOL(reader, EXPECTED_TYPE, traits.locale_);
            checkString(reader, "Version=", EXPECTED_TYPE, traits.locale_);

            // read version
            StringBuffer sb = new StringBuffer();
            int ch = reader.read();
            // Collects the version up to a line break or end of stream, so "Version=GC3.0\r\n"
            // yields "GC3.0".
            while (ch != '\r' && ch != '\n' && ch != -1) {
                sb.append((char)ch);
                ch = reader.read();
            }
            // Stopping on '\r' leaves the rest of the line ending unread, so checkEOL validates
            // it; stopping on '\n' means the line is already complete.
            if (ch != '\n') {
                checkEOL(reader, EXPECTED_TYPE, traits.locale_);
            }
            String versionStr = sb.toString();

            cis.reset();
            // Matching is exact and case-sensitive; any other string, including an empty one, is
            // reported as a bad version.
            if (versionStr.equals("GC1.0")) {
                parser = new CDFParser1p0(cis, traits);
            } else if (versionStr.equals("GC2.0")) {
                parser = new CDFParser2p0(cis, traits);
            } else if (versionStr.equals("GC3.0")) {
                parser = new CDFParser3p0(cis, traits);
            } else {
                throwBadVersion(traits.locale_);
            }
        }
        
        return parser;
    }
}
