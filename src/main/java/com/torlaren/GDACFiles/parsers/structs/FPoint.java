/*
 * Views a binary FPoint record, float x then float y, as an FGridLocation. Each constructor hands
 * the bytes and the shared FPointType layout to WindowsCStructInstance, and the getters read
 * fields by the member names that layout declares.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

public class FPoint extends WindowsCStructInstance implements FGridLocation
{
	public FPoint(ByteBuffer buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public FPoint(ByteBuffer buffer)
	{
		super(buffer, TYPE);
	}

	public FPoint(byte[] buffer, int offset, int size)
	{
		super(buffer, offset, size, TYPE);
	}

	public FPoint(byte[] buffer, int offset, int size, ParserTraits traits)
	{
		super(buffer, offset, size, TYPE, traits);
	}

	public FPoint(byte[] buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public FPoint(byte[] buffer)
	{
		super(buffer, TYPE);
	}

	public float getPosX()
	{
		return getFloatMember("x");
	}

	public float getPosY()
	{
		return getFloatMember("y");
	}

	/**
	 * One shared layout serves every FPoint, so renaming a member in FPointType.MEMBERS breaks the
	 * string lookups above.
	 */
	public static final WindowsCStruct TYPE = FPointType.INSTANCE;
}
