/*
 * Wraps raw bytes as a record laid out by ExpressionAtomData5Type and reads them through the
 * inherited ExpressionAtomData4 accessors. The public constructors all lead to the protected one.
 * Byte arrays become a ByteBuffer over the given offset and limit, and when no traits are given a
 * new ParserTraits is used.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;

public class ExpressionAtomData5 extends ExpressionAtomData4
{
	public static final WindowsCStruct TYPE =
		ExpressionAtomData5Type.INSTANCE;

	/**
	 * Subclasses pass their own layout here, so the inherited accessors look up member names in
	 * that layout instead of in TYPE.
	 */
	protected ExpressionAtomData5(ByteBuffer data, WindowsCStruct type,
		ParserTraits traits)
	{
		super(data, type, traits);
	}

	public ExpressionAtomData5(ByteBuffer data, ParserTraits traits)
	{
		this(data, TYPE, traits);
	}

	public ExpressionAtomData5(ByteBuffer data)
	{
		this(data, new ParserTraits());
	}

	public ExpressionAtomData5(byte[] data, int offset, int limit)
	{
		this(data, offset, limit, new ParserTraits());
	}

	public ExpressionAtomData5(byte[] data, int offset, int limit,
		ParserTraits traits)
	{
		this(ByteBufferFactory.createByteBuffer(data, offset, limit), traits);
	}

	public ExpressionAtomData5(byte[] data, ParserTraits traits)
	{
		// Covers the whole array, from index 0 up to data.length.
		this(data, 0, data.length, traits);
	}

	public ExpressionAtomData5(byte[] data)
	{
		this(data, new ParserTraits());
	}
}
