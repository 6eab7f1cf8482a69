package com.torlaren.GDACFiles;

/**
 * CellAnalysisSet for CustomSequencing interface
 * 
 * 
 */

public interface CustomSeqAnalysisSet
 extends CellAnalysisSet
{
}
