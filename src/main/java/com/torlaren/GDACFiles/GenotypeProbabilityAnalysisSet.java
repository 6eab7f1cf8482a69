package com.torlaren.GDACFiles;

/**
 * CellAnalysisSet objects for GenotypeProbability file data.
 * 
 * 
 */

public interface GenotypeProbabilityAnalysisSet
	extends GenotypeAnalysisSet
{
   /**
     * get the P-value of AA.
     * 
     * @return the AA P-value
     */
    public float getAAPValue();	

   /**
     * get the P-value of AB.
     * 
     * @return the AB P-value
     */
    public float getABPValue();	

   /**
     * get the P-value of BB.
     * 
     * @return the BB P-value
     */
    public float getBBPValue();	

   /**
     * get the P-value of NoCall.
     * 
     * @return the NoCall P-value
     */
    public float getNoCallPValue();	
	
}
