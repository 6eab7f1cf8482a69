package com.torlaren.GDACFiles.parsers.structs;

/**
 * One subgrid: its row and column, float pixel corners, and its extent in cells as a Rect.
 */
public interface Subgrid
{
	int getRow();
	int getCol();
	FGridCoords getPixelGrid();
	Rect getCellGrid();
}
