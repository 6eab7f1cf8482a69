package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * ProbeComposite interface
 * 
 * 
 */

public interface ProbeComposite
extends Composite
{
	/**
	 * get the tiling type for this composite.
	 * 
	 * @return  the tiling type
	 */
	public TilingType getTilingType();

    /**
	 * get ProbeSet at the supplied index.
	 * 
	 * @param index	index of ProbeSet desired
	 * 
	 * @return 	ProbeSet at supplied index
	 */
	public ProbeSet getProbeSetByIndex(int index);

    /**
	 * get ProbeSets.
	 * 
	 * @return 	array of probesets
	 */
	public ProbeSet[] getProbeSets();

}
