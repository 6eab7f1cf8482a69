package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;
import java.io.InputStream;

/** Version 9 of the CHP file.
 *
 **/
public class CHPParser9 extends CHPParser8 {
	
    /***********************************************************************
     * Constructors
     ***********************************************************************/
    
    /** Creates a new instance of CHPParser9 */
    public CHPParser9(InputStream in, ParserTraits traits) {
        super(in, traits);
    }

    /** Creates a new instance of CHPParser9 */
    public CHPParser9(InputStream in) {
        this(in, new ParserTraits());
    }
    
    /***********************************************************************
     * Package Methods
     ***********************************************************************/

    /** Discards a block unit header, which holds two more strings than
     *  in version 6.
     */
    protected void discardBlockUnitHeader() throws ParseException, IOException
    {
        // One int then three length tagged strings, in that order; readBlockUnitData from version
        // 6 calls this override, so reading too few would leave the stream inside the header.
        discardInt();
        discardLengthTaggedString();
        discardLengthTaggedString();
        discardLengthTaggedString();
    }
}
