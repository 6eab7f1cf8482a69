/*
 * Four integer corners of a quadrilateral as GridLocation values, declared clockwise from upper
 * left.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.GridLocation;

public interface GridCoords
{
	GridLocation getUpperLeft();
	GridLocation getUpperRight();
	GridLocation getLowerRight();
	GridLocation getLowerLeft();
}
