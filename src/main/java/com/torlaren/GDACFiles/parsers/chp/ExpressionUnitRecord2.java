/*
 * Extends ExpressionUnitRecord for the ExpressionUnitRecord2 layout, which adds a count of atoms
 * used in the average intensity. Its loadValues runs the parent's loading first and then, for
 * empirical units only, overwrites one integer value with that extra count.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.ExpressionIntegerValueType;

import java.nio.ByteBuffer;

/** A Java class representation of the ExpressionUnitRecord2 type declared in
    Torlaren GeneChip Expression CHP file files. */

public class ExpressionUnitRecord2 extends ExpressionUnitRecord
{
    /**
     * Hides the parent's TYPE. The constructors below pass this one up, so member lookups use the
     * longer layout.
     */
    public static final WindowsCStruct TYPE = ExpressionUnitRecord2Type.INSTANCE;

    protected ExpressionUnitRecord2(ByteBuffer buffer,
				    WindowsCStruct type,
				    ParserTraits traits)
    {
	// ExpressionUnitRecord3 also reaches this constructor, passing its own type.
	super(buffer, type, traits);
    }

    public ExpressionUnitRecord2(ByteBuffer buffer,
				    ParserTraits traits)
    {
	this(buffer, TYPE, traits);
    }

    public ExpressionUnitRecord2(ByteBuffer buffer)
    {
	this(buffer, new ParserTraits());
    }
    
    public ExpressionUnitRecord2(byte[] bytes, int offset, int length)
    {
	this(bytes, offset, length, new ParserTraits());
    }
    
    public ExpressionUnitRecord2(byte[] bytes, int offset, int length,
				    ParserTraits traits)
    {
	this(ByteBufferFactory.createByteBuffer(bytes, offset, length), traits);
    }
    
    public ExpressionUnitRecord2(byte[] bytes, ParserTraits traits)
    {
	this(bytes, 0, bytes.length, traits);
    }
    
    public ExpressionUnitRecord2(byte[] bytes)
    {
	this(bytes, new ParserTraits());
    }
    
    public int getNumAtomsUsedInAverageIntensity()
    {
	return getIntMember("numAtomsUsedInAverageIntensity");
    }

    public void loadValues(ExpressionUnitData unit)
    {
        // Must run first: the parent stores numAtomsUsed under NUM_PAIRS_USED_IN_AVG_DIFF, and the
        // put below replaces it. Reversing the order would keep the parent's value.
        super.loadValues(unit);
        
        // integer values
        if (unit.getAlgorithmType().equals(AlgorithmType.EMPIRICAL))
        {
            // With numAtomsUsed 16 and numAtomsUsedInAverageIntensity 14, the map ends up holding
            // 14, while POSITIVE_FRACTION still divides by 16.
            unit.setIntegerValue(ExpressionIntegerValueType.NUM_PAIRS_USED_IN_AVG_DIFF,
                    getNumAtomsUsedInAverageIntensity());
        }
    }
}
