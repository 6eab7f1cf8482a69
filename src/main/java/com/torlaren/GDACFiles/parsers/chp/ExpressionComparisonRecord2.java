/*
 * Reads a version-2 comparison record, whose layout declares significance as a float. Every other
 * getter and loadValues are inherited unchanged. Since getSignificance is overridden, loadValues
 * puts the unscaled float under SORT_SCORE or CHANGE_P_VALUE.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;

public class ExpressionComparisonRecord2 extends ExpressionComparisonRecord
{
	public static final WindowsCStruct TYPE =
		ExpressionComparisonRecord2Type.INSTANCE;

	protected ExpressionComparisonRecord2(ByteBuffer data, WindowsCStruct type,
		ParserTraits traits)
	{
		super(data, type, traits);
	}

	public ExpressionComparisonRecord2(ByteBuffer data, ParserTraits traits)
	{
		this(data, TYPE, traits);
	}

	public ExpressionComparisonRecord2(ByteBuffer data)
	{
		this(data, new ParserTraits());
	}

	public ExpressionComparisonRecord2(byte[] data, int offset, int limit)
	{
		this(data, offset, limit, new ParserTraits());
	}

	public ExpressionComparisonRecord2(byte[] data, int offset, int limit,
		ParserTraits traits)
	{
		this(ByteBufferFactory.createByteBuffer(data, offset, limit), traits);
	}

	public ExpressionComparisonRecord2(byte[] data, ParserTraits traits)
	{
		this(data, 0, data.length, traits);
	}

	public ExpressionComparisonRecord2(byte[] data)
	{
		this(data, new ParserTraits());
	}

	/**
	 * No division by 1000 here, because the member is declared FLOAT in
	 * ExpressionComparisonRecord2Type: a stored 0.05 comes back as 0.05.
	 */
	public float getSignificance()
	{
		return this.getFloatMember("significance");
	}
}
