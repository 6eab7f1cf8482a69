package com.torlaren.GDACFiles;

/**
 * Interface of a QCCellAnalysis Set 
 * 
 
 */

public interface QCCellAnalysisSet
	extends com.torlaren.GDACFiles.CellAnalysisSet, QCUnit 
{
}
