/*
 * A location with float x and y coordinates, beside the integer GridLocation.
 */
package com.torlaren.GDACFiles.parsers.structs;

public interface FGridLocation
{
	float getPosX();
	float getPosY();
}
