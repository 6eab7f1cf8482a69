/*
 * Picks the CHP parser for a stream by peeking at its leading bytes. The stream is wrapped in a
 * NoCloseBufferedInputStream and marked at its start, and each check resets to that mark before
 * reading. As a result, the chosen parser begins at the first byte. The XDA check runs first: a
 * leading int of 65 marks the native XDA layout, and the next int is its version. Otherwise the
 * stream must begin with the string "GeneChip Sequence File" followed by a version int, and each
 * version from 1 to 13 maps to its own parser class. Any other version goes to throwBadVersion.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.BinaryParser;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.NoCloseBufferedInputStream;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Provides a CHPParser instance based on the supplied stream.
 *
 **/
public class CHPParserFactory extends ParserFactory {
	
    /***********************************************************************
     * Protected Fields
     ***********************************************************************/
    
    /** The file type of CHP files. */
    protected static final String EXPECTED_TYPE = "CHPFile";

    
    /***********************************************************************
     * Public Methods
     ***********************************************************************/
    
    /** Checks the stream type and version and instantiates an appropriate
     *  parser.
     */
    public Parser buildParser(InputStream in, ParserTraits traits) 
            throws IOException, ParseException 
    {   
        // This stays null until a check picks a parser, so the binary check below runs only when
        // the XDA check did not match.
        BinaryParser cp = null;
        
        // The buffered stream allows checking for native XDA formatted files.
        NoCloseBufferedInputStream bufIn = 
                new NoCloseBufferedInputStream(in);
        // The mark lets every check below return to the start of the stream, and each check reads
        // far fewer than 16384 bytes.
        bufIn.mark(16384);
        
        // Check XDA
        if (cp == null) {
            bufIn.reset();
            int ver = 0;
            byte[] xdaHeader = new byte[4];
            ByteBuffer xdaBuf = ByteBufferFactory.createByteBuffer(xdaHeader);
            read(bufIn, xdaHeader, EXPECTED_TYPE, traits);
            // A first int of 65 identifies the XDA layout; any other value falls through to the
            // binary check.
            int headerSize = xdaBuf.getInt();
            if (headerSize == 65) {
                read(bufIn, xdaHeader, EXPECTED_TYPE, traits);
                // getInt advanced the buffer position to 4, so it is rewound to read the second
                // int, which is the XDA version.
                xdaBuf.position(0);
                ver = xdaBuf.getInt();
                
                // Rewinds so the XDA parser reads the header from the first byte.
                bufIn.reset();
                // Only XDA version 1 has a parser.
                if (ver == 1)
                    cp = new CHPParserXDA1(bufIn, traits);
                else 
                    throwBadVersion(traits.locale_);
            } // else go on and see if it's a binary file
        }
        
        // check flat binary
        if (cp == null) {
            bufIn.reset();
            // Reset first, because the XDA probe already consumed 4 or 8 bytes; a non-XDA file
            // must open with this string.
            checkString(bufIn, "GeneChip Sequence File", EXPECTED_TYPE, traits);
            
            // Read the version (4 bytes).
            byte[] verBin = new byte[WindowsCPrimitive.INT.getSize()];
            ByteBuffer verBB = buildByteBuffer(verBin);
            read(bufIn, verBin, EXPECTED_TYPE, traits);
            // The version is the 4-byte Windows C int that directly follows the string.
            int ver= ((WindowsCPrimitive.Int)WindowsCPrimitive.INT).
                    getValue(verBB);
            // Rewinds so the versioned parser reads from the start, including the leading string.
            bufIn.reset();
            
            // Create the parser
            if (ver == 1)
                cp = new CHPParser1(bufIn, traits);
            else if (ver == 2)
                cp = new CHPParser2(bufIn, traits);
            else if (ver == 3)
                cp = new CHPParser3(bufIn, traits);
            else if (ver == 4)
                cp = new CHPParser4(bufIn, traits);
            else if (ver == 5)
                cp = new CHPParser5(bufIn, traits);
            else if (ver == 6)
                cp = new CHPParser6(bufIn, traits);
            else if (ver == 7)
                cp = new CHPParser7(bufIn, traits);
            else if (ver == 8)
                cp = new CHPParser8(bufIn, traits);
            else if (ver == 9)
                cp = new CHPParser9(bufIn, traits);
            else if (ver == 10)
                cp = new CHPParser10(bufIn, traits);
            else if (ver == 11)
                cp = new CHPParser11(bufIn, traits);
            else if (ver == 12)
                cp = new CHPParser12(bufIn, traits);
            else if (ver == 13)
                cp = new CHPParser13(bufIn, traits);
            else 
                throwBadVersion(traits.locale_);
        }
        
        // Any parser returned here reads from the start of bufIn, not from the caller's original
        // stream.
        return cp;
    }
    
}
