package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.api.APIObject;

/**
 * count of sets of a TilingType.
 * 
 * 
 */

public interface TilingTypeCount
	extends APIObject
{

	/**
	 * get the TilingType for this count.
	 * 
	 * @return  the tiling type
	 */
	public TilingType getTilingType();
	
	/**
	 * get the number of sets with this TilingType.
	 * 
	 * @return  number of sets with that type
	 */
	public int getNumSets();
}
