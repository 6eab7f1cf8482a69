package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 	@see ExpressionBooleanValueType
 *  @see ExpressionFloatValueType
 */

public final class ExpressionIntegerValueType
	extends APIEnum
{

	//Maps integer values to instances.
	private static final Map hashToValue_ = new HashMap();
	
	//Maps names to instances.
	private static final Map stringToValue_ = new HashMap();

	//Private constructor to add value to hashmap.
	private  ExpressionIntegerValueType(int level, String name)
	{
		// Registration depends on the maps being declared above the constants.
		super(level, name);
		hashToValue_.put(new Integer(level), this);
		stringToValue_.put(name, this);
	}


	/** co-hybedization values (total signal pairs)
	 */
	public final static ExpressionIntegerValueType COMMON_PAIRS = new ExpressionIntegerValueType(0, "COMMON_PAIRS");
	
	/** co-hybedization values (positive signal pairs)
	 */
	public final static ExpressionIntegerValueType POSITIVE = new ExpressionIntegerValueType(1, "POSITIVE");
	
	/** co-hybedization values (negative signal pairs)
	 */
	public final static ExpressionIntegerValueType NEGATIVE = new ExpressionIntegerValueType(2, "NEGATIVE");
	
	/** co-hybedization values (pairs used in average difference calculations)
	 */
	public final static ExpressionIntegerValueType NUM_PAIRS_USED_IN_AVG_DIFF = new ExpressionIntegerValueType(3, "NUM_PAIRS_USED_IN_AVG_DIFF");
	
	/** co-hybedization values (increased probe pairs)
	 */
	public final static ExpressionIntegerValueType INCREASE = new ExpressionIntegerValueType(4, "INCREASE");
	
	/** co-hybedization values (decreased probe pairs)
	 */
	public final static ExpressionIntegerValueType DECREASE = new ExpressionIntegerValueType(5, "DECREASE");
	
	/** co-hybedization values (change positive probe pairs)
	 */
	public final static ExpressionIntegerValueType POSITIVE_CHANGE = new ExpressionIntegerValueType(6, "POSITIVE_CHANGE");
	
	/** co-hybedization values (change negative probe pairs)
	 */
	public final static ExpressionIntegerValueType NEGATIVE_CHANGE = new ExpressionIntegerValueType(7, "NEGATIVE_CHANGE");


	/**
	 * Get the ExpressionIntegerValueType for the value.
	 *
	 * @return ExpressionIntegerValueType of the int value.
	 */
	public static ExpressionIntegerValueType get(Integer value)
	{
	        // Values outside 0 to 7 return null.
	        return (ExpressionIntegerValueType)hashToValue_.get(value);
	}

	/**
	 * Get the ExpressionIntegerValueType for the value.
	 *
	 * @return ExpressionIntegerValueType of the int value.
	 */
	public static ExpressionIntegerValueType get(int value)
	{
	        return get(new Integer(value));
	}

	/**
	 * Get the ExpressionIntegerValueType for the name.
	 *
	 * @return ExpressionIntegerValueType of the String name.
	 */
	public static ExpressionIntegerValueType get(String name)
	{
	        // Exact, case-sensitive name match; null when unknown.
	        return (ExpressionIntegerValueType)stringToValue_.get(name);
	}

	/**
	 * Live view of the eight constants in hash order.
	 */
	public static Collection get()
	{
		return hashToValue_.values();
	}
}
