/*
 * Extends the version 5 CHP reader with version 6 block-unit handling. readBlockUnitData skips the
 * unit's blocks and then reads a char flag. A nonzero flag means a genotype call follows, read by
 * discardBlockUnitHeader and then readGenotypeCallData; a zero flag builds a plain block record
 * instead. Both paths finish with readCommonUnitData. Every step consumes the stream in sequence,
 * so the order of calls must match the file layout.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.typecodes.GenotypeCallType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.IOException;
import java.io.InputStream;

/** Version 6 of the CHP file.
 *
 **/
public class CHPParser6 extends CHPParser5 {
	
    /***********************************************************************
     * Constructors
     ***********************************************************************/
    
    /** Creates a new instance of CHPParser6 */
    public CHPParser6(InputStream in, ParserTraits traits) {
        super(in, traits);
    }
    
    /** Creates a new instance of CHPParser6 */
    public CHPParser6(InputStream in) {
        this(in, new ParserTraits());
    }
    
    /***********************************************************************
     * Package Methods
     ***********************************************************************/
    
    /** Reads genotype call data. */
    protected CommonUnitData readGenotypeCallData(int index) 
            throws ParseException, IOException {
        GenotypeCallData data = new GenotypeCallData(
                new Integer(unitNumbers_.get(index)), 
                getBlockUnitAlgorithmType(), new Integer(index));
        // The call is stored as one char and mapped by CallConverter; an int always follows it in
        // the stream.
        GenotypeCallType call = CallConverter.getGenotypeCall(readChar());
        data.setCall(call);
        // A no-call still carries the int slot, and it must be consumed to keep later reads
        // aligned, though confidence stays unset. Otherwise the int holds thousandths, so 875
        // becomes 0.875.
        if (call.equals(GenotypeCallType.NO_CALL))
            discardInt();
        else
            data.setConfidence(readInt() / 1000f);
        return data;
    }
    
    /** Discards information from a block unit header. */
    protected void discardBlockUnitHeader() throws ParseException, IOException {
        // The version 6 header is an int followed by a length-tagged string, and both are skipped
        // unread.
        discardInt();
        discardLengthTaggedString();
    }
    
    /** Reads block unit data. */
    protected CellAnalysisSet readBlockUnitData(int index) 
            throws ParseException, IOException {
        CommonUnitData data = null;
        
        // Block records are consumed but not kept, one per discardBlockUnitBlock call; a count of
        // zero or less skips none.
        int numBlocks = readInt();
        for (int i = 0;  i < numBlocks;  i++)
            discardBlockUnitBlock();
        
        // A nonzero flag means a block unit header and a genotype call record come next.
        if (readChar() != 0x00) {
            discardBlockUnitHeader();
            data = readGenotypeCallData(index);
        } else {
            // With no call, the unit becomes a plain CommonUnitData tagged with BLOCK tiling.
            data = new CommonUnitData(new Integer(unitNumbers_.get(index)), 
                    getBlockUnitAlgorithmType(), TilingType.BLOCK, new Integer(index));
        }
        // Both paths end with the common unit fields, which follow the type-specific part in the
        // stream.
        readCommonUnitData(data, index);
        return data;
    }
    
}
