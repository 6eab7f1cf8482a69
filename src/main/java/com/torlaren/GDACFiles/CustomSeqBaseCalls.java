package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * CustomSeqBaseCalls interface
 * 
 * 
 */

public interface CustomSeqBaseCalls
extends APIObject
{
	/**
	 * Number of base calls
	 * @return	the number of bases
	 */

	public int getNumBases();
	
	/**
	 * get the basecall at the position specified
	 * @param position position in basecalls
	 * @return the base call at the position specified
	 */
	
	public String getBaseCall(int position);
	
	/**
	 * get the base calls
	 * @return the base calls
	 */
	
	public String getBaseCalls();
	
	/**
	 * get the basecall score at the position specified, null if the score was not specified.
	 * @param position position in basecalls
	 * @return the base call score at the position specified
	 */
	
	public Float getBaseCallScore(int position);
	
	/**
	 * get the array of base call scores
	 * @return the array of base call scores
	 */
	public float[] getBaseCallScores();
}
