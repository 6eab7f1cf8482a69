package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.api.APIObject;

/**
 * Interface of Composite
 * 
 *
 */
public interface Composite extends APIObject
{
	
	/**
	 * get the composite type of this composite
	 * 
	 */
	public CompositeType getCompositeType();

		/**
	 * This function gets the number of sets for this composite.
	 * 
	 * @return 	int of number of probe set lists in composite
	 */

	public int getNumSets();	
}
