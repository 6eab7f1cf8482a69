package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * An object with a numeric id
 * 
 * 
 */

public interface Numbered
	extends APIObject
{
	
	/**
	 * get the numeric id
	 * @return the numeric id
	 */
	public int getNumericID(); 
	
}
