package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.AbsoluteCallType;
import com.torlaren.GDACFiles.typecodes.ComparativeCallType;
import com.torlaren.GDACFiles.typecodes.ExpressionBooleanValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionFloatValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionIntegerValueType;

/**
 * Interface of ExpressionAnalysisSet
 * 
 * 
 */

public interface ExpressionAnalysisSet
	extends UnitCellAnalysisSet
{	
	/** 
	 * get the number of pairs used.
	 * 
	 * @return number of pairs
	 */
		
	public int getNumPairs();
	
   /** 
	* get the number of lists used.
	* 
	* @return number of lists used
	*/
	
	public int getNumListsUsed();
	
   /** 
	* get the detection used (ABS). 
	* 
	* @return detection call
	*/
	
	public AbsoluteCallType getDetection();
	
	/** 
	 * get the comparative used 
	 * 
	 * @return change call
	 */
		
	public ComparativeCallType getChange();
	

	 /** 
	  * check to see if the comparative value exists.
     * 
     * @return whether the data exists
     */
	public boolean getCompDataExists();
	
	/** 
	 * get the set of float keys.
	 * 
	 * @return array of keys
	 */

    public ExpressionFloatValueType[] getFloatKeyArray();
        
	/** 
	 * get the set of int keys.
	 * 
	 * @return array of keys
	 */
    
    public ExpressionIntegerValueType[] getIntKeyArray();
    
	/** 
	 * get the float value according to the key provided
	 * 
	 * @return Float value that might or might not exist. 
	 */
    
    public Float 	getFloatValue(ExpressionFloatValueType key);
    
	/** 
	 * get the integer value according to the key provided
	 * 
	 * @return Int value that might or might not exist. 
	 */
    
    public Integer 	getIntegerValue(ExpressionIntegerValueType key);
    
	/** 
	 * get the boolean value according to the key provided
	 * 
	 * @return boolean value that might or might not exist. 
	 */
    
    public Boolean 	getBooleanValue(ExpressionBooleanValueType key);
    
}
