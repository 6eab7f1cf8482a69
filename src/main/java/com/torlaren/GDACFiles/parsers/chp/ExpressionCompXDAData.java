/*
 * Reads a comparison-analysis expression record from bytes and presents it through
 * ExpressionAnalysisSet. It reads the members added by ExpressionCompXDADataType directly: the
 * change byte, the p-value, the three log-ratio floats and commonPairs. Any other float or integer
 * value type falls back to the ExpressionXDAData implementation. The record holds no cell analysis
 * lists, so the list accessors report an empty set, while getNumListsUsed still returns the stored
 * numPairsUsed count.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.ExpressionAnalysisSet;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.typecodes.AbsoluteCallType;
import com.torlaren.GDACFiles.typecodes.ComparativeCallType;
import com.torlaren.GDACFiles.typecodes.ExpressionBooleanValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionFloatValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionIntegerValueType;

import java.nio.ByteBuffer;

public class ExpressionCompXDAData extends ExpressionXDAData implements ExpressionAnalysisSet
{
	public static final WindowsCStruct TYPE =
		ExpressionCompXDADataType.INSTANCE;

	protected ExpressionCompXDAData(ByteBuffer data, WindowsCStruct type,
		ParserTraits traits)
	{
		super(data, type, traits);
	}

	public ExpressionCompXDAData(ByteBuffer data, ParserTraits traits)
	{
		this(data, TYPE, traits);
	}

	public ExpressionCompXDAData(ByteBuffer data)
	{
		this(data, new ParserTraits());
	}

	public ExpressionCompXDAData(byte[] data, int offset, int limit)
	{
		this(data, offset, limit, new ParserTraits());
	}

	public ExpressionCompXDAData(byte[] data, int offset, int limit,
		ParserTraits traits)
	{
		this(ByteBufferFactory.createByteBuffer(data, offset, limit), traits);
	}

	public ExpressionCompXDAData(byte[] data, ParserTraits traits)
	{
		this(data, 0, data.length, traits);
	}

	public ExpressionCompXDAData(byte[] data)
	{
		this(data, new ParserTraits());
	}

	// ExpressionAnalysisSet implementation
	public int getNumLists() {
		// Zero, matching the empty array from getCellAnalysisLists and the exception from
		// getCellAnalysisListByIndex.
		return 0;
	}

	public ComparativeCallType getChange() {
		// The raw change byte is mapped to a ComparativeCallType by CallConverter.
		return CallConverter.getComparativeCall(getByteMember("change"));
	}

	public boolean getCompDataExists() {
		// Comparison data is reported present for every record of this type.
		return true;
	}

	public CellAnalysisList getCellAnalysisListByIndex(int listIdx) {
		// Every index is out of range because there are no lists; the exception message is the
		// requested index.
		throw new IndexOutOfBoundsException(Integer.toString(listIdx));
	}

	public CellAnalysisList[] getCellAnalysisLists() {
		return new CellAnalysisList[0];
	}

	public int getNumListsUsed() {
		// Read from the unsigned 16-bit numPairsUsed member, so it can be nonzero even though
		// getNumLists returns 0.
		return getUShortMember("numPairsUsed");
	}

	public AbsoluteCallType getDetection() {
		return CallConverter.getAbsoluteCall(getByteMember("detection"));
	}

	public Float getFloatValue(ExpressionFloatValueType valTypeOrd) {
		Float retVal;
		// Only these four value types are read from this record's own FLOAT members; any other
		// type is answered by the superclass.
		if (valTypeOrd.equals(ExpressionFloatValueType.CHANGE_P_VALUE)) {
			retVal = new Float(getFloatMember("changePValue"));
		} else if (valTypeOrd.equals(ExpressionFloatValueType.SIGNAL_LOG_RATIO)) {
			retVal = new Float(getFloatMember("signalLogRatio"));
		} else if (valTypeOrd.equals(ExpressionFloatValueType.SIGNAL_LOG_RATIO_LOW)) {
			retVal = new Float(getFloatMember("signalLogRatioLow"));
		} else if (valTypeOrd.equals(ExpressionFloatValueType.SIGNAL_LOG_RATIO_HIGH)) {
			retVal = new Float(getFloatMember("signalLogRatioHigh"));
		} else {
			retVal = super.getFloatValue(valTypeOrd);
		}
		return retVal;
	}

	public Integer getIntegerValue(ExpressionIntegerValueType valTypeOrd) {
		Integer retVal;
		if (valTypeOrd.equals(ExpressionIntegerValueType.COMMON_PAIRS)) {
			// commonPairs is declared as a WORD and read as unsigned, so the boxed value lies
			// between 0 and 65535.
			retVal = new Integer(getUShortMember("commonPairs"));
		} else {
			retVal = super.getIntegerValue(valTypeOrd);
		}
		return retVal;
	}

	public Boolean getBooleanValue(ExpressionBooleanValueType valTypeOrd) {
		// No boolean values are stored, so callers get null for every type, not false.
		return null;
	}
}
