package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * Interface of a CellMeasurementList object
 * 
 * 
 */

public interface CellMeasurementList extends APIObject
{
	/**
	 *	get the number of probes in the list. 
	 *	@return num probes
	 */
	
	public int getNumProbes();
	
	/**
	 *	get a CellMeasurement at the index provided. 
	 *	@param index 
	 *	@return measurement object at index
	 */
	
	public CellMeasurement getCellMeasurementByIndex(int index);
	
	
	/**
	 *	get an array of CellMeasurement objects. 
	 *	@return array containing probe list
	 */
	
	public CellMeasurement[] getCellMeasurements();
}
