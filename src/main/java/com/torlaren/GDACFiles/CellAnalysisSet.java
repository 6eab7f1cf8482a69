package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.api.APIObject;

/**
 * interface of an analysis set
 * 
 * 
 */

public interface CellAnalysisSet
	extends APIObject
{

	/**
	 * get the analysis type for this unit.
	 * 
	 * @return  the type of the unit
	 */
	public AlgorithmType getAlgorithmType();
	
   /** 
	* get number of lists in set.
	* 
	* @return number of lists
	*/
	
	public int getNumLists();

	/**
	 * get the list at the index specified.
	 * 
	 * @return   CellAnalysisList
	 */

	public CellAnalysisList getCellAnalysisListByIndex(int i);
	
   /** 
	* get the tiling type of the set. 
	* 
	* @return tiling type
	*/

    public abstract TilingType getTilingType();

   /** 
	* get the CellAnalysisLists of the set. 
	* 
	* @return array of CellAnalysisLists
	*/
	
	public CellAnalysisList[] getCellAnalysisLists();
	
	
}
