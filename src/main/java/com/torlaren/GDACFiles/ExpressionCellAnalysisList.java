package com.torlaren.GDACFiles;

/**
 * interface for CellAnalysisList objects for Expression .
 * 
 * 
 */

public interface ExpressionCellAnalysisList
	extends BackgroundCellAnalysisList
{

  /** 
   * get use flag.
	 * 
	 * @return use flag
	 */
	
	public boolean getUse();
	
	
	/** 
	   * get use in average intensity flag.
		 * 
		 * @return use in average intensity flag
		 */
		
	public boolean getUseInAverageIntensity();
	
}
