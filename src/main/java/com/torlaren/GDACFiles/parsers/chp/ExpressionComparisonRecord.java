/*
 * Reads one comparison result record from bytes and copies its values into an ExpressionUnitData.
 * Most numeric members are stored as ints scaled by 1000 and returned as floats after division.
 * Flags are chars tested against zero, and the difference call goes through CallConverter.
 * loadValues chooses which getters feed which value types from the unit's algorithm type, so that
 * type must be set on the unit before the call.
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

public class ExpressionComparisonRecord extends WindowsCStructInstance
{
	public static final WindowsCStruct TYPE =
		ExpressionComparisonRecordType.INSTANCE;

	/**
	 * Lets subclasses such as ExpressionComparisonRecord2 supply a layout that redeclares members
	 * while reusing these getters.
	 */
	protected ExpressionComparisonRecord(ByteBuffer data, WindowsCStruct type,
		ParserTraits traits)
	{
		super(data, type, traits);
	}

	public ExpressionComparisonRecord(ByteBuffer data, ParserTraits traits)
	{
		this(data, TYPE, traits);
	}

	public ExpressionComparisonRecord(ByteBuffer data)
	{
		this(data, new ParserTraits());
	}

	public ExpressionComparisonRecord(byte[] data, int offset, int limit)
	{
		this(data, offset, limit, new ParserTraits());
	}

	public ExpressionComparisonRecord(byte[] data, int offset, int limit,
		ParserTraits traits)
	{
		this(ByteBufferFactory.createByteBuffer(data, offset, limit), traits);
	}

	public ExpressionComparisonRecord(byte[] data, ParserTraits traits)
	{
		this(data, 0, data.length, traits);
	}

	public ExpressionComparisonRecord(byte[] data)
	{
		this(data, new ParserTraits());
	}

	public int getPositiveIncrease()
	{
		return this.getIntMember("positiveIncrease");
	}

	public int getNegativeDecrease()
	{
		return this.getIntMember("negativeDecrease");
	}

	public int getPositiveDelta()
	{
		return this.getIntMember("positiveDelta");
	}

	public int getNegativeDelta()
	{
		return this.getIntMember("negativeDelta");
	}

	public ComparativeCallType getDifferenceCall()
	{
		// The stored int is turned into a ComparativeCallType by CallConverter.
		return CallConverter.getComparativeCall(this.getIntMember("differenceCall"));
	}

	public boolean getBaselineAbsent()
	{
		// Any nonzero char counts as true.
		return this.getCharMember("baselineAbsent") != 0;
	}

	public boolean getAverageDiffRounded()
	{
		return this.getCharMember("averageDiffRounded") != 0;
	}

	public float getPositivePairsRatio()
	{
		// Stored in thousandths: a stored 1250 yields 1.25F. The int is cast to float before the
		// division, so the fraction is kept.
		return (float)this.getIntMember("positivePairsRatio") / 1000F;
	}

	public float getNegativePairsRatio()
	{
		return (float)this.getIntMember("negativePairsRatio") / 1000F;
	}

	public float getAverageRatioDelta()
	{
		return (float)this.getIntMember("averageRatioDelta") / 1000F;
	}

	public float getAverageIntensityDiff()
	{
		return (float)this.getIntMember("averageIntensityDiff") / 1000F;
	}

	public float getAverageIntensityDiffDelta()
	{
		return (float)this.getIntMember("averageIntensityDiffDelta") / 1000F;
	}

	public float getAverageDiffRatio()
	{
		return (float)this.getIntMember("averageDiffRatio") / 1000F;
	}

	public float getAverageLogRatioDelta()
	{
		return (float)this.getIntMember("averageLogRatioDelta") / 1000F;
	}

	public float getScoreRatioDelta()
	{
		return (float)this.getIntMember("scoreRatioDelta") / 1000F;
	}

	public float getSignificance()
	{
		// ExpressionComparisonRecord2 overrides this to read significance as a stored float rather
		// than a scaled int.
		return (float)this.getIntMember("significance") / 1000F;
	}

	public void loadValues(ExpressionUnitData eUnit)
	{
		// The change call is set whatever the algorithm type, before the branch below.
		eUnit.setChange(getDifferenceCall());
		// equals is called on the returned algorithm type, so it must not be null. For types other
		// than EMPIRICAL and STATISTICAL, only the change is set.
		if (eUnit.getAlgorithmType().equals(AlgorithmType.EMPIRICAL))
		{
			eUnit.setIntegerValue(ExpressionIntegerValueType.INCREASE, getPositiveIncrease());
			eUnit.setIntegerValue(ExpressionIntegerValueType.DECREASE, getNegativeDecrease());
			eUnit.setFloatValue(ExpressionFloatValueType.INCREASE_RATIO, getPositivePairsRatio());
			eUnit.setFloatValue(ExpressionFloatValueType.DECREASE_RATIO, getNegativePairsRatio());
			eUnit.setIntegerValue(ExpressionIntegerValueType.POSITIVE_CHANGE, getPositiveDelta());
			eUnit.setIntegerValue(ExpressionIntegerValueType.NEGATIVE_CHANGE, getNegativeDelta());
			// Computed rather than stored, using float division: 6 increases and 4 decreases give
			// 1.5. A zero negativeDecrease yields Infinity or NaN instead of an exception.
			eUnit.setFloatValue(ExpressionFloatValueType.INCREASE_DECREASE_RATIO, ((float)getPositiveIncrease()) / ((float)getNegativeDecrease()));
			eUnit.setFloatValue(ExpressionFloatValueType.DELTA_POSITIVE_DELTA_NEGATIVE_DIFF_RATIO, getScoreRatioDelta());
			eUnit.setFloatValue(ExpressionFloatValueType.LOG_AVERAGE_RATIO_CHANGE, getAverageLogRatioDelta());
			eUnit.setFloatValue(ExpressionFloatValueType.AVERAGE_DIFF_CHANGE, getAverageIntensityDiffDelta());
			eUnit.setBooleanValue(ExpressionBooleanValueType.BASELINE_IS_ABSENT, getBaselineAbsent());
			eUnit.setFloatValue(ExpressionFloatValueType.FOLD_CHANGE, getAverageDiffRatio());
			// getSignificance is dispatched at run time, so a version-2 record supplies its
			// unscaled float here.
			eUnit.setFloatValue(ExpressionFloatValueType.SORT_SCORE, getSignificance());
		} else if (eUnit.getAlgorithmType().equals(AlgorithmType.STATISTICAL)) {
			// The statistical branch reads the same fields for other value types. positiveIncrease
			// gives common pairs and averageDiffRatio the signal log ratio. scoreRatioDelta and
			// averageRatioDelta give the low and high ratios, and significance gives the change
			// p-value.
			eUnit.setIntegerValue(ExpressionIntegerValueType.COMMON_PAIRS, getPositiveIncrease());
			eUnit.setFloatValue(ExpressionFloatValueType.SIGNAL_LOG_RATIO, getAverageDiffRatio());
			eUnit.setFloatValue(ExpressionFloatValueType.SIGNAL_LOG_RATIO_LOW, getScoreRatioDelta());
			eUnit.setFloatValue(ExpressionFloatValueType.SIGNAL_LOG_RATIO_HIGH, getAverageRatioDelta());
			eUnit.setFloatValue(ExpressionFloatValueType.CHANGE_P_VALUE, getSignificance());
		}
	}
}
