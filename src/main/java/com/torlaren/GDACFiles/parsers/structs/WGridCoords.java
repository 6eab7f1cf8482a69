/*
 * Views a binary record of four nested Point structs as GridCoords with integer corners, as the
 * buffer-backed counterpart of JGridCoords. Constructors pass the bytes and the WGridCoordsType
 * layout to WindowsCStructInstance, and each getter looks up a corner by member name and casts it
 * to GridLocation, which the Point objects built by PointType.get implement.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

public class WGridCoords extends WindowsCStructInstance implements GridCoords
{
	public WGridCoords(ByteBuffer buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public WGridCoords(ByteBuffer buffer)
	{
		super(buffer, TYPE);
	}

	public WGridCoords(byte[] buffer, int offset, int size)
	{
		super(buffer, offset, size, TYPE);
	}

	public WGridCoords(byte[] buffer, int offset, int size, ParserTraits traits)
	{
		super(buffer, offset, size, TYPE, traits);
	}

	public WGridCoords(byte[] buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public WGridCoords(byte[] buffer)
	{
		super(buffer, TYPE);
	}

	/**
	 * Corner names must match WGridCoordsType.MEMBERS; each corner is two WORDs, so its
	 * coordinates run from 0 to 65535.
	 */
	public GridLocation getUpperLeft()
	{
		return (GridLocation)getMember("upperLeft");
	}

	public GridLocation getUpperRight()
	{
		return (GridLocation)getMember("upperRight");
	}

	public GridLocation getLowerRight()
	{
		return (GridLocation)getMember("lowerRight");
	}

	public GridLocation getLowerLeft()
	{
		return (GridLocation)getMember("lowerLeft");
	}

	public static final WindowsCStruct TYPE = WGridCoordsType.INSTANCE;
}
