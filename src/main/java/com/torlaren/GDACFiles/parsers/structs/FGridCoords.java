/*
 * Four float-valued corners of a quadrilateral, declared clockwise from upper left.
 */
package com.torlaren.GDACFiles.parsers.structs;

public interface FGridCoords
{
	FGridLocation getUpperLeft();
	FGridLocation getUpperRight();
	FGridLocation getLowerRight();
	FGridLocation getLowerLeft();
}
