package com.torlaren.GDACFiles;

/**
 * Genotype ProbeGroup interface
 * 
 * 
 */

public interface GenotypeProbeGroup
	extends StrandedProbeGroup
{
    /** 
	 * get the probe's allele.
	 * 
	 * @return allele
	 */
	
	public char getAllele();
}
