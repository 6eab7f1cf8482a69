package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *  @see ExpressionIntegerValueType
 * 	@see ExpressionFloatValueType
 */

public final class ExpressionBooleanValueType
	extends APIEnum
{

	//Maps integer values to instances.
	private static final Map hashToValue_ = new HashMap();
	
	//Maps names to instances.
	private static final Map stringToValue_ = new HashMap();

	//Private constructor to add value to hashmap.
	private  ExpressionBooleanValueType(int level, String name)
	{
		// Static maps must be initialised before the single constant below registers itself.
		super(level, name);
		hashToValue_.put(new Integer(level), this);
		stringToValue_.put(name, this);
	}


	/** Baseline is absent for comparative analysis
	 */
	public final static ExpressionBooleanValueType BASELINE_IS_ABSENT = new ExpressionBooleanValueType(0, "BASELINE_IS_ABSENT");


	/**
	 * Get the ExpressionBooleanValueType for the value.
	 *
	 * @return ExpressionBooleanValueType of the int value.
	 */
	public static ExpressionBooleanValueType get(Integer value)
	{
	        // Only value 0 is registered, so every other value gives null.
	        return (ExpressionBooleanValueType)hashToValue_.get(value);
	}

	/**
	 * Get the ExpressionBooleanValueType for the value.
	 *
	 * @return ExpressionBooleanValueType of the int value.
	 */
	public static ExpressionBooleanValueType get(int value)
	{
	        return get(new Integer(value));
	}

	/**
	 * Get the ExpressionBooleanValueType for the name.
	 *
	 * @return ExpressionBooleanValueType of the String name.
	 */
	public static ExpressionBooleanValueType get(String name)
	{
	        // Only BASELINE_IS_ABSENT is recognised; any other name gives null.
	        return (ExpressionBooleanValueType)stringToValue_.get(name);
	}

	/**
	 * Returns a live view holding one entry.
	 */
	public static Collection get()
	{
		return hashToValue_.values();
	}
}
