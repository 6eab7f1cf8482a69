package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * Location on a grid; has to be x,y
 * 
 * 
 */

public interface GridLocation
	extends APIObject
{
	/**
	 * the x position
	 * @return the x position
	 */
	
	public int getPosX();

	/**
	 * the y position
	 * @return the y position
	 */
	
	public int getPosY();

}
