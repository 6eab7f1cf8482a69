package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.QCProbeSetType;

/**
 * ProbeComposite interface
 * 
 * 
 */

public interface QCProbeComposite
	extends ProbeComposite
{
    /**
     * get the ProbeSet with the given QCType
     * 
     * @param type the ProbeSet QC type
     * 
     * @return  ProbeSet of the Probe set QC type specified
     */
	public abstract com.torlaren.GDACFiles.ProbeSet getProbeSetByQCType(QCProbeSetType type);
	
	/**
	 * get the ProbeSet's with a given QC Type
	 * 
	 * @return 	array of ProbeSets with a given QCType
	 */
	public abstract com.torlaren.GDACFiles.ProbeSet[] getProbeSetsByQCType();
	

}
