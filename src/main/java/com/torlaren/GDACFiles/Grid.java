package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * Grid interface
 * 
 * 
 */

public interface Grid
extends APIObject
{
	/**
	 * get the number of rows.
	 * @return	the number of rows
	 */

	public int getRows();
	
	/**
	 * get the number of columns.
	 * @return	the number of columns
	 */
	
	public int getCols();

}
