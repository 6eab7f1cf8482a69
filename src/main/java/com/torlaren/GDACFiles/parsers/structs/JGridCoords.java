/*
 * Holds four GridLocation corners supplied by the caller and returns them unchanged, as the
 * in-memory counterpart of WGridCoords.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.GridLocation;

public class JGridCoords implements GridCoords
{
	/**
	 * Arguments are stored as given, null included, in the order upper-left, upper-right,
	 * lower-right, lower-left.
	 */
	public JGridCoords(GridLocation upperLeft, GridLocation upperRight, GridLocation lowerRight, GridLocation lowerLeft)
	{
		upperLeft_ = upperLeft;
		upperRight_ = upperRight;
		lowerRight_ = lowerRight;
		lowerLeft_ = lowerLeft;
	}
	
	@Override
	public GridLocation getUpperLeft()
	{
		return upperLeft_;
	}

	@Override
	public GridLocation getUpperRight()
	{
		return upperRight_;
	}

	@Override
	public GridLocation getLowerRight()
	{
		return lowerRight_;
	}

	@Override
	public GridLocation getLowerLeft()
	{
		return lowerLeft_;
	}

	protected GridLocation upperLeft_;
	protected GridLocation upperRight_;
	protected GridLocation lowerRight_;
	protected GridLocation lowerLeft_;
}
