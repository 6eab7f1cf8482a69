package com.torlaren.GDACFiles;

/**
 * 
 * interface for CellAnalysisList objects.
 * 
 * 
 */

public interface CellAnalysisList
	extends GridLocationList
{
}
