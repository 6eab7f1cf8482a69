/*
 * Views a binary record of four nested FPoint structs as FGridCoords with float corners.
 * Constructors hand the bytes and the SubpixelsType layout to WindowsCStructInstance; each getter
 * fetches a member by name and casts it to FGridLocation, which holds because each corner is
 * declared with FPointType, whose get builds an FPoint.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

public class Subpixels extends WindowsCStructInstance implements FGridCoords
{
	public Subpixels(ByteBuffer buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public Subpixels(ByteBuffer buffer)
	{
		super(buffer, TYPE);
	}

	public Subpixels(byte[] buffer, int offset, int size)
	{
		super(buffer, offset, size, TYPE);
	}

	public Subpixels(byte[] buffer, int offset, int size, ParserTraits traits)
	{
		super(buffer, offset, size, TYPE, traits);
	}

	public Subpixels(byte[] buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public Subpixels(byte[] buffer)
	{
		super(buffer, TYPE);
	}

	/**
	 * The member name must match SubpixelsType.MEMBERS exactly; a misspelling is not caught at
	 * compile time.
	 */
	public FGridLocation getUpperLeft()
	{
		return (FGridLocation)getMember("upperLeft");
	}

	public FGridLocation getUpperRight()
	{
		return (FGridLocation)getMember("upperRight");
	}

	public FGridLocation getLowerRight()
	{
		return (FGridLocation)getMember("lowerRight");
	}

	public FGridLocation getLowerLeft()
	{
		return (FGridLocation)getMember("lowerLeft");
	}

	public static final WindowsCStruct TYPE = SubpixelsType.INSTANCE;
}
