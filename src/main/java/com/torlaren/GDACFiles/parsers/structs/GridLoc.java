/*
 * An integer grid position held in plain fields, with value equality and ordering delegated to
 * GridLocationComparator.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.util.GridLocationComparator;
import com.torlaren.api.APICastHelper;

import java.util.Comparator;

public class GridLoc implements GridLocation, Comparable
{
	public GridLoc(int x, int y)
	{
		x_ = x;
		y_ = y;
	}

	@Override
	public int getPosX()
	{
		return x_;
	}

	@Override
	public int getPosY()
	{
		return y_;
	}
	
	public Object cast(String key)
	{
		return APICastHelper.cast(key, this);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Only objects of exactly this class can be equal, so a subclass or a Point at the same
		// position never equals a GridLoc.
		if (obj == null || !obj.getClass().equals(getClass()))
			return false;

		return ((GridLoc)obj).x_ == x_ && ((GridLoc)obj).y_ == y_;
	}

	@Override
	public int hashCode()
	{
		// Example: x=3, y=2 gives 2*16384+3 = 32771.
		return y_ * 1024 * 16 + x_;
	}

	public int compareTo(Object obj)
	{
		return COMPARE.compare(this, obj);
	}

	protected int x_;
	protected int y_;

	protected static final Comparator COMPARE = new GridLocationComparator();
}
