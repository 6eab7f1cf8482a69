/*
 * Wraps one ExpressionComparisonRecord3 struct held in a byte buffer and copies its comparison
 * results into an ExpressionUnitData. Every constructor ends in the protected one, which hands the
 * buffer, the struct type and the parser traits to WindowsCStructInstance. The getters then read
 * named members from that layout, and most decimal members are stored as integers scaled by 1000
 * and divided back to floats on read. loadValues ties record to unit: it sets the change call,
 * then files the same raw members under different value keys depending on the unit's algorithm
 * type.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.ComparativeCallType;
import com.torlaren.GDACFiles.typecodes.ExpressionBooleanValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionFloatValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionIntegerValueType;

import java.nio.ByteBuffer;

/** A Java class representation of the ExpressionComparisonRecord3 type
    declared in Torlaren GeneChip Expression CHP file files. */

public class ExpressionComparisonRecord3 extends WindowsCStructInstance
{
    /**
     * The struct layout every instance reads against, unless a subclass passes another type
     * through the protected constructor.
     */
    public static final WindowsCStruct TYPE = ExpressionComparisonRecord3Type.INSTANCE;

    /**
     * Lets a subclass supply its own struct type, so the same getters resolve member names against
     * a different layout.
     */
    protected ExpressionComparisonRecord3(ByteBuffer buffer,
				    WindowsCStruct type,
				    ParserTraits traits)
    {
	super(buffer, type, traits);
    }

    public ExpressionComparisonRecord3(ByteBuffer buffer,
				    ParserTraits traits)
    {
	this(buffer, TYPE, traits);
    }

    public ExpressionComparisonRecord3(ByteBuffer buffer)
    {
	this(buffer, new ParserTraits());
    }
    
    public ExpressionComparisonRecord3(byte[] bytes, int offset, int length)
    {
	this(bytes, offset, length, new ParserTraits());
    }
    
    public ExpressionComparisonRecord3(byte[] bytes, int offset, int length,
				    ParserTraits traits)
    {
	// The byte-array forms wrap the given range with ByteBufferFactory and use a default
	// ParserTraits when none is passed.
	this(ByteBufferFactory.createByteBuffer(bytes, offset, length), traits);
    }
    
    public ExpressionComparisonRecord3(byte[] bytes, ParserTraits traits)
    {
	this(bytes, 0, bytes.length, traits);
    }
    
    public ExpressionComparisonRecord3(byte[] bytes)
    {
	this(bytes, new ParserTraits());
    }

    public int getPositiveIncrease()
    {
            return getIntMember("positiveIncrease");
    }

    public ComparativeCallType getDifferenceCall()
    {
	    // CallConverter maps the raw int code to a ComparativeCallType.
	    return CallConverter.getComparativeCall(getIntMember("differenceCall"));
    }

    public boolean getBaselineAbsent()
    {
            // A single char flag, so any nonzero byte counts as true.
            return getCharMember("baselineAbsent") != 0;
    }

    public float getAverageRatioDelta()
    {
            // Fixed point with three decimals: a stored 1250 reads as 1.25f, and the three getters
            // below scale the same way.
            return getIntMember("averageRatioDelta") / 1000.0f;
    }
    
    public float getAverageIntensityDiff()
    {
            return getIntMember("averageIntensityDiff") / 1000.0f;
    }

    public float getAverageDiffRatio()
    {
            return getIntMember("averageDiffRatio") / 1000.0f;
    }
    
    public float getScoreRatioDelta()
    {
            return getIntMember("scoreRatioDelta") / 1000.0f;
    }
    
    public float getSignificance()
    {
        // Unlike the other decimal members, this one is stored as a float and is read without
        // scaling.
        return getFloatMember("significance");
    }
    
    public void loadValues(ExpressionUnitData unit)
    {
            // The change call is set for every algorithm type, so the unit's getCompDataExists
            // reports true afterwards whenever the converter returns a non-null call.
            unit.setChange(getDifferenceCall());

            // getAlgorithmType must not return null, since equals is called on it. A unit whose
            // algorithm is neither of the two handled here gets only the change call.
            if (unit.getAlgorithmType().equals(AlgorithmType.EMPIRICAL))
            {
                    unit.setIntegerValue(ExpressionIntegerValueType.INCREASE,
                            getPositiveIncrease());
                    unit.setFloatValue(ExpressionFloatValueType.DELTA_POSITIVE_DELTA_NEGATIVE_DIFF_RATIO,
                            getScoreRatioDelta());
                    unit.setBooleanValue(ExpressionBooleanValueType.BASELINE_IS_ABSENT,
                            getBaselineAbsent());
                    unit.setFloatValue(ExpressionFloatValueType.FOLD_CHANGE,
                            getAverageDiffRatio());
                    unit.setFloatValue(ExpressionFloatValueType.SORT_SCORE,
                            getSignificance());
            }
            else if (unit.getAlgorithmType().equals(AlgorithmType.STATISTICAL))
            {
                    // The statistical branch reuses the empirical branch's members under other
                    // keys: positiveIncrease becomes the common pair count, and averageDiffRatio
                    // becomes the signal log ratio, so a stored -850 is set as -0.85.
                    unit.setIntegerValue(ExpressionIntegerValueType.COMMON_PAIRS,
                            getPositiveIncrease());
                    unit.setFloatValue(ExpressionFloatValueType.SIGNAL_LOG_RATIO,
                            getAverageDiffRatio());
                    unit.setFloatValue(ExpressionFloatValueType.SIGNAL_LOG_RATIO_LOW,
                            getScoreRatioDelta());
                    // averageRatioDelta is read only in this branch, and the empirical branch
                    // leaves SIGNAL_LOG_RATIO_HIGH unset.
                    unit.setFloatValue(ExpressionFloatValueType.SIGNAL_LOG_RATIO_HIGH,
                            getAverageRatioDelta());
                    unit.setFloatValue(ExpressionFloatValueType.CHANGE_P_VALUE,
                            getSignificance());
            }
    }
}
