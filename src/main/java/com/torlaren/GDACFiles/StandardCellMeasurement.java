package com.torlaren.GDACFiles;

/**
 * StandardCellMeasurment interface
 * 
 * 
 */

public interface StandardCellMeasurement
	extends CellMeasurement
{
	/** 
	 * check if CellMeasurement is an outlier
	 * 
	 * @return boolean representing if an outlier
	 */
	
	public boolean getOutlier();
	
	/** 
	 * check if the CellMeasurement is masked.
	 * 
	 * @return boolean representing if masked
	 */
	
	public boolean getMasked();
	
}
