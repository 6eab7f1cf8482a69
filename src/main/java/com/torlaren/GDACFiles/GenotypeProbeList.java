package com.torlaren.GDACFiles;

/**
 * a list of probes
 * 
 * 
 */

public interface GenotypeProbeList
	extends ProbeList
{
    /** 
	 * get the probe's allele.
	 * 
	 * @return allele
	 */
	
	public char getAllele();
}
