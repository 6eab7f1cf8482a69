package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.GenotypeCallType;

/**
 * interface for CellAnalysisSet objects for Genotype CHP file data.
 * 
 * 
 */

public interface GenotypeAnalysisSet
	extends UnitCellAnalysisSet
{
    /**
     * get the call value.
     * 
     * @return the call
     */
    public GenotypeCallType getCall();	
	
    /**
     * get the Confidence value.
     * 
     * @return the Confidence
     */
    public Float getConfidence();	
	
}
