package com.torlaren.GDACFiles;

/**
 * CellAnalysisComposite for CustomSequencing interface
 * 
 * 
 */

public interface CustomSeqAnalysisComposite
	extends CellAnalysisComposite, CustomSeqBaseCalls
{
}
