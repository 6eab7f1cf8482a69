package com.torlaren.GDACFiles;

/**
 * CellMeasurment interface
 * 
 */

public interface CellMeasurement
	extends GridLocation
{
	/**
	 * get the number of pixels used in CellMeasurement.
	 * @return 	integer 
	 */
	public int getPixels();
	
	/**
	 * get the intensity
	 * @return 	float representing intensity
	 */
	
	public float getIntensity();
	
	/** 
	 * get the standard deviation
	 * @return float representing std deviation
	 */
	
	public float getStdDev();
	
}
