package com.torlaren.GDACFiles;

/**
 * interface for CellAnalysisSet objects for Genotype CHP file data.
 * 
 * 
 */

public interface GenotypeRASAnalysisSet
	extends GenotypeAnalysisSet
{
    /**
     * get the Ras1 value.
     * 
     * @return the Ras1
     */
    public float getRas1();	
	
    /**
     * get the Ras2 value.
     * 
     * @return the Ras2
     */
    public float getRas2();	
	
}
