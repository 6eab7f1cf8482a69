package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.ProbeSetType;

/**
 * 
 * Basic probe ProbeSet interface
 * 
 * 
 */

public interface ProbeSetUnit
	extends ProbeSet, TilingTypedUnit
{

	/**
	 * get the type of this probeset.
	 * 
	 * @return the probeset type
	 */
	public ProbeSetType getProbeSetType();
    
}
