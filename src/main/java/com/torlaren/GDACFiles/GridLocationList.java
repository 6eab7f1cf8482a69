package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * list of grid locations
 * 
 * 
 */

public interface GridLocationList
	extends APIObject
{
	/**
	 * the number of locations
	 * @return the number of locations
	 */
	
	public int getNumLocations();
	
	/**
	 * get the location at the index specified
	 * @return the location at the index specified
	 */
	
	public GridLocation getGridLocationByIndex(int index);

	/**
	 * get array of locations
	 * @return array of locations
	 */
	
	public GridLocation[] getGridLocations();
}
