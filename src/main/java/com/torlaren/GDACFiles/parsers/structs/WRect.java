/*
 * Views a binary WRect record, four INT fields left, top, right, bottom, as a Rect. Constructors
 * pass the bytes and the WRectType layout to WindowsCStructInstance, and each getter reads one
 * field by its declared name.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

public class WRect extends WindowsCStructInstance implements Rect
{
	public WRect(ByteBuffer buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public WRect(ByteBuffer buffer)
	{
		super(buffer, TYPE);
	}

	public WRect(byte[] buffer, int offset, int size)
	{
		super(buffer, offset, size, TYPE);
	}

	public WRect(byte[] buffer, int offset, int size, ParserTraits traits)
	{
		super(buffer, offset, size, TYPE, traits);
	}

	public WRect(byte[] buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public WRect(byte[] buffer)
	{
		super(buffer, TYPE);
	}

	/**
	 * No check ties left to right or top to bottom; each edge comes back exactly as stored.
	 */
	public int getLeft()
	{
		return getIntMember("left");
	}

	public int getTop()
	{
		return getIntMember("top");
	}

	public int getRight()
	{
		return getIntMember("right");
	}

	public int getBottom()
	{
		return getIntMember("bottom");
	}

	public static final WindowsCStruct TYPE = WRectType.INSTANCE;
}
