package com.torlaren.GDACFiles.parsers.structs;

/**
 * Four integer edges of a rectangle: left, top, right, bottom.
 */
public interface Rect
{
	int getLeft();
	int getTop();
	int getRight();
	int getBottom();
}
