/*
 * Views a binary Point record, WORD x then WORD y, as a GridLocation with int coordinates.
 * Constructors pass the bytes and the shared PointType layout to WindowsCStructInstance.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

public class Point extends WindowsCStructInstance implements GridLocation
{
	public Point(ByteBuffer buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public Point(ByteBuffer buffer)
	{
		super(buffer, TYPE);
	}

	public Point(byte[] buffer, int offset, int size)
	{
		super(buffer, offset, size, TYPE);
	}

	public Point(byte[] buffer, int offset, int size, ParserTraits traits)
	{
		super(buffer, offset, size, TYPE, traits);
	}

	public Point(byte[] buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public Point(byte[] buffer)
	{
		super(buffer, TYPE);
	}

	/**
	 * WORD is an unsigned 16-bit type, so each coordinate runs from 0 to 65535 and the int result
	 * never goes negative.
	 */
	public int getPosX()
	{
		return getUShortMember("x");
	}

	public int getPosY()
	{
		return getUShortMember("y");
	}

	public static final WindowsCStruct TYPE = PointType.INSTANCE;
}
