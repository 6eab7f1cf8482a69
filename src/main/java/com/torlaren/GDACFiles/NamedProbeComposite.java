package com.torlaren.GDACFiles;

/**
 * ProbeComposite interface
 * 
 * 
 */

public interface NamedProbeComposite
	extends UnitProbeComposite
{
    /**
	 * get Named ProbeSet at the supplied instance name.
	 * 
	 * @param instName	instance name of ProbeSet desired
	 * 
	 * @return 	ProbeSet with supplied name
	 */
	public ProbeSet getProbeSetByInstanceName(String instName);
	
    /**
	 * get Named ProbeSets.
	 * 
	 * @return 	array of probesets
	 */
	public ProbeSet[] getProbeSetsByInstanceName();

}
