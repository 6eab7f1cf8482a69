/*
 * Extends ExpressionUnitRecord2 for the ExpressionUnitRecord3 layout and changes only how three
 * members are read: as floats, without the divide-by-1000 step the parent uses. Because the
 * inherited loadValues calls these getters, units loaded from this record receive the float values
 * unchanged.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;

/** A Java class representation of the ExpressionUnitRecord3 type declared in
    Torlaren GeneChip Expression CHP file files. */

public class ExpressionUnitRecord3 extends ExpressionUnitRecord2
{
    /**
     * Bound through the protected constructor chain, so member names resolve against
     * ExpressionUnitRecord3Type.
     */
    public static final WindowsCStruct TYPE = ExpressionUnitRecord3Type.INSTANCE;

    protected ExpressionUnitRecord3(ByteBuffer buffer,
				    WindowsCStruct type,
				    ParserTraits traits)
    {
	super(buffer, type, traits);
    }

    public ExpressionUnitRecord3(ByteBuffer buffer,
				    ParserTraits traits)
    {
	this(buffer, TYPE, traits);
    }

    public ExpressionUnitRecord3(ByteBuffer buffer)
    {
	this(buffer, new ParserTraits());
    }
    
    public ExpressionUnitRecord3(byte[] bytes, int offset, int length)
    {
	this(bytes, offset, length, new ParserTraits());
    }
    
    public ExpressionUnitRecord3(byte[] bytes, int offset, int length,
				    ParserTraits traits)
    {
	this(ByteBufferFactory.createByteBuffer(bytes, offset, length), traits);
    }
    
    public ExpressionUnitRecord3(byte[] bytes, ParserTraits traits)
    {
	this(bytes, 0, bytes.length, traits);
    }
    
    public ExpressionUnitRecord3(byte[] bytes)
    {
	this(bytes, new ParserTraits());
    }
    
    public float getAverageRatio()
    {
        // Read as a float, so a stored 0.042 stays 0.042, where the parent would divide an int by
        // 1000. For statistical units this value becomes DETECTION_P.
        return getFloatMember("averageRatio");
    }
    
    public float getLogAverageRatio()
    {
        return getFloatMember("logAverageRatio");
    }
    
    public float getAverageIntensityDifference()
    {
        // Through the inherited loadValues, this feeds AVERAGE_DIFF for empirical units and SIGNAL
        // for statistical ones.
        return getFloatMember("averageIntensityDifference");
    }
}
