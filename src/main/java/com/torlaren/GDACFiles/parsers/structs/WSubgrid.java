/*
 * Views a binary subgrid record as a Subgrid: integer row and col, a pixelGrid member returned as
 * FGridCoords and a cellGrid member returned as Rect. Constructors pass the bytes and the
 * WSubgridType layout to WindowsCStructInstance, and each getter reads one member by name.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

public class WSubgrid extends WindowsCStructInstance implements Subgrid
{
	public WSubgrid(ByteBuffer buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public WSubgrid(ByteBuffer buffer)
	{
		super(buffer, TYPE);
	}

	public WSubgrid(byte[] buffer, int offset, int size)
	{
		super(buffer, offset, size, TYPE);
	}

	public WSubgrid(byte[] buffer, int offset, int size, ParserTraits traits)
	{
		super(buffer, offset, size, TYPE, traits);
	}

	public WSubgrid(byte[] buffer, ParserTraits traits)
	{
		super(buffer, TYPE, traits);
	}

	public WSubgrid(byte[] buffer)
	{
		super(buffer, TYPE);
	}

	public int getRow()
	{
		return getIntMember("row");
	}

	public int getCol()
	{
		return getIntMember("col");
	}

	/**
	 * The cast holds only if the layout's pixelGrid member decodes to an FGridCoords, and
	 * cellGrid's to a Rect; otherwise ClassCastException is thrown.
	 */
	public FGridCoords getPixelGrid()
	{
		return (FGridCoords)getMember("pixelGrid");
	}

	public Rect getCellGrid()
	{
		return (Rect)getMember("cellGrid");
	}

	public static final WindowsCStruct TYPE = WSubgridType.INSTANCE;
}
