package com.torlaren.GDACFiles;

/**
 * QCCellMeasurment interface
 * 
 */

public interface QCCellMeasurement
	extends CellMeasurement
{
	/** 
	 * get the background.
	 * @return float representing background
	 */
	
	public float getBackground();
	
}
