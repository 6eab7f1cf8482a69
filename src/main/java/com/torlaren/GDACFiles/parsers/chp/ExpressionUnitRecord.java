/*
 * Wraps one ExpressionUnitRecord struct in a byte buffer and loads its per-probe-set results into
 * an ExpressionUnitData. Every constructor ends in the protected one, which subclasses also use to
 * bind their own struct types. The getters read named members, and the three ratio and intensity
 * members are stored as integers scaled by 1000. loadValues sets the lists-used count and the
 * detection call for every unit, then fills integer and float values whose keys and sources depend
 * on the unit's algorithm type.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.typecodes.AbsoluteCallType;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.ExpressionFloatValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionIntegerValueType;

import java.nio.ByteBuffer;

/** A Java class representation of the ExpressionUnitRecord type declared in
    Torlaren GeneChip Expression CHP file files. */

public class ExpressionUnitRecord extends WindowsCStructInstance
{
    public static final WindowsCStruct TYPE = ExpressionUnitRecordType.INSTANCE;

    /**
     * ExpressionUnitRecord2 and ExpressionUnitRecord3 chain here with their own TYPE, so their
     * getters read from their own layouts.
     */
    protected ExpressionUnitRecord(ByteBuffer buffer,
				    WindowsCStruct type,
				    ParserTraits traits)
    {
	super(buffer, type, traits);
    }

    public ExpressionUnitRecord(ByteBuffer buffer,
				    ParserTraits traits)
    {
	this(buffer, TYPE, traits);
    }

    public ExpressionUnitRecord(ByteBuffer buffer)
    {
	this(buffer, new ParserTraits());
    }
    
    public ExpressionUnitRecord(byte[] bytes, int offset, int length)
    {
	this(bytes, offset, length, new ParserTraits());
    }
    
    public ExpressionUnitRecord(byte[] bytes, int offset, int length,
				    ParserTraits traits)
    {
	this(ByteBufferFactory.createByteBuffer(bytes, offset, length), traits);
    }
    
    public ExpressionUnitRecord(byte[] bytes, ParserTraits traits)
    {
	this(bytes, 0, bytes.length, traits);
    }
    
    public ExpressionUnitRecord(byte[] bytes)
    {
	this(bytes, new ParserTraits());
    }
    
    public int getNumAtoms()
    {
	return getIntMember("numAtoms");
    }

    public int getNumAtomsUsed()
    {
	return getIntMember("numAtomsUsed");
    }
    
    public int getPositiveScore()
    {
	return getIntMember("positiveScore");
    }

    public int getNegativeScore()
    {
	return getIntMember("negativeScore");
    }

    public int getPerfectMatchExcess()
    {
	return getIntMember("perfectMatchExcess");
    }
    
    public int getMismatchExcess()
    {
	return getIntMember("mismatchExcess");
    }
    
    public float getAverageRatio()
    {
	// Stored as thousandths: 2345 reads as 2.345f. Subclasses may override these three getters,
	// and loadValues reaches them through dynamic dispatch.
	return getIntMember("averageRatio") / 1000.0f;
    }
    
    public float getLogAverageRatio()
    {
	return getIntMember("logAverageRatio") / 1000.0f;
    }
    
    public float getAverageIntensityDifference()
    {
	return getIntMember("averageIntensityDifference") / 1000.0f;
    }

    public AbsoluteCallType getAbsoluteExpressionCall()
    {
	// CallConverter converts the stored int code.
	return CallConverter.getAbsoluteCall(getIntMember("absoluteExpressionCall"));
    }
    
    public void loadValues(ExpressionUnitData unit)
    {
        // Set before the algorithm branch, so every unit gets these two values, even for algorithm
        // types that neither branch handles.
        unit.setNumListsUsed(getNumAtomsUsed());
        unit.setDetection(getAbsoluteExpressionCall());

        // getAlgorithmType must be non-null, because equals is called on it.
        if (unit.getAlgorithmType().equals(AlgorithmType.EMPIRICAL))
        {
            unit.setIntegerValue(ExpressionIntegerValueType.POSITIVE,
                    getPositiveScore());
            unit.setIntegerValue(ExpressionIntegerValueType.NEGATIVE,
                    getNegativeScore());
            // ExpressionUnitRecord2 replaces this value after calling this method.
            unit.setIntegerValue(ExpressionIntegerValueType.NUM_PAIRS_USED_IN_AVG_DIFF,
                    getNumAtomsUsed());

            // Float division: 7 positive of 10 used gives 0.7, and zero used atoms yields Infinity
            // or NaN rather than an exception.
            unit.setFloatValue(ExpressionFloatValueType.POSITIVE_FRACTION,
                    (float) getPositiveScore() / (float) getNumAtomsUsed());
            unit.setFloatValue(ExpressionFloatValueType.LOG_AVERAGE,
                    getLogAverageRatio());
            // Same float division: a zero negativeScore gives Infinity, or NaN when positiveScore
            // is also zero.
            unit.setFloatValue(ExpressionFloatValueType.POSITIVE_NEGATIVE_RATIO,
                    (float) getPositiveScore() / (float) getNegativeScore());
            unit.setFloatValue(ExpressionFloatValueType.AVERAGE_DIFF,
                    getAverageIntensityDifference());
        }
        else if (unit.getAlgorithmType().equals(AlgorithmType.STATISTICAL))
        {
            // The statistical branch maps averageIntensityDifference to SIGNAL and averageRatio to
            // DETECTION_P, and sets no integer values.
            unit.setFloatValue(ExpressionFloatValueType.SIGNAL,
                    getAverageIntensityDifference());
            unit.setFloatValue(ExpressionFloatValueType.DETECTION_P,
                    getAverageRatio());
        }
    }
}
