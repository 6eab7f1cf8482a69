package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.StrandDirectionType;

/**
 * StrandedProbeGroup interface
 * 
 * 
 */

public interface StrandedProbeGroup
	extends ProbeGroup
{
    /** 
	 * get the probe's strand/polarity.
	 * 
	 * @return type
	 */
	
	public StrandDirectionType getStrand();
}
