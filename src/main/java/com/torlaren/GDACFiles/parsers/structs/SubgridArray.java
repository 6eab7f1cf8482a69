package com.torlaren.GDACFiles.parsers.structs;

/**
 * Indexed access to a sequence of Subgrid values, one at a time or as an array.
 */
public interface SubgridArray
{
	int getLength();
	Subgrid get(int index);
	Subgrid[] getArray();
}
