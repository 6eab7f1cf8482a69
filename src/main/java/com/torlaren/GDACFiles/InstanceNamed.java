package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * Object that can be accessed by a string instance name or id
 * 
 * 
 */

public interface InstanceNamed
	extends APIObject
{

	/**
	 * get the instance name.
	 * 
	 * @return  the string name
	 */
	public String getInstanceName();
}
