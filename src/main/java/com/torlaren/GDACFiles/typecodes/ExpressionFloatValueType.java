package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *  @see ExpressionIntegerValueType
 * 	@see ExpressionBooleanValueType
 */

public final class ExpressionFloatValueType
	extends APIEnum
{

	//Maps integer values to instances.
	private static final Map hashToValue_ = new HashMap();
	
	//Maps names to instances.
	private static final Map stringToValue_ = new HashMap();

	//Private constructor to add value to hashmap.
	private  ExpressionFloatValueType(int level, String name)
	{
		// Each value from 0 to 17 is registered once, keyed by both number and name.
		super(level, name);
		hashToValue_.put(new Integer(level), this);
		stringToValue_.put(name, this);
	}

	/** intensity value/ single chip
	 */
	public final static ExpressionFloatValueType SIGNAL = new ExpressionFloatValueType(0, "SIGNAL");
	
	/** pValue detection
	 */
	public final static ExpressionFloatValueType DETECTION_P = new ExpressionFloatValueType(1, "DETECTION_P");
	
	/** 2 channel signal ratio
	 */
	public final static ExpressionFloatValueType SIGNAL_LOG_RATIO = new ExpressionFloatValueType(2, "SIGNAL_LOG_RATIO");
	
	/** 2 channel signal Low
	 */
	public final static ExpressionFloatValueType SIGNAL_LOG_RATIO_LOW = new ExpressionFloatValueType(3, "SIGNAL_LOG_RATIO_LOW");
	
	/** 2 channel signal High
	 */
	public final static ExpressionFloatValueType SIGNAL_LOG_RATIO_HIGH = new ExpressionFloatValueType(4, "SIGNAL_LOG_RATIO_HIGH");
	
	/** 2 channel Change p-Value
	 */
	public final static ExpressionFloatValueType CHANGE_P_VALUE = new ExpressionFloatValueType(5, "CHANGE_P_VALUE");
	
	/** co-hybedization values (fraction positive)
	 */
	public final static ExpressionFloatValueType POSITIVE_FRACTION = new ExpressionFloatValueType(6, "POSITIVE_FRACTION");
	
	/** co-hybedization values (log average)
	 */
	public final static ExpressionFloatValueType LOG_AVERAGE = new ExpressionFloatValueType(7, "LOG_AVERAGE");
	
	/** co-hybedization values (ratio positive/negative)
	 */
	public final static ExpressionFloatValueType POSITIVE_NEGATIVE_RATIO = new ExpressionFloatValueType(8, "POSITIVE_NEGATIVE_RATIO");
	
	/** co-hybedization values (average difference)
	 */
	public final static ExpressionFloatValueType AVERAGE_DIFF = new ExpressionFloatValueType(9, "AVERAGE_DIFF");
	
	/** co-hybedization values (increased ratio)
	 */
	public final static ExpressionFloatValueType INCREASE_RATIO = new ExpressionFloatValueType(10, "INCREASE_RATIO");
	
	/** co-hybedization values (decreased ratio)
	 */
	public final static ExpressionFloatValueType DECREASE_RATIO = new ExpressionFloatValueType(11, "DECREASE_RATIO");
	
	/** co-hybedization values (increase/decrease ratio)
	 */
	public final static ExpressionFloatValueType INCREASE_DECREASE_RATIO = new ExpressionFloatValueType(12, "INCREASE_DECREASE_RATIO");
	
	/** co-hybedization values
	 */
	public final static ExpressionFloatValueType DELTA_POSITIVE_DELTA_NEGATIVE_DIFF_RATIO = new ExpressionFloatValueType(13, "DELTA_POSITIVE_DELTA_NEGATIVE_DIFF_RATIO");
	
	/** co-hybedization values (log average ratio change)
	 */
	public final static ExpressionFloatValueType LOG_AVERAGE_RATIO_CHANGE = new ExpressionFloatValueType(14, "LOG_AVERAGE_RATIO_CHANGE");
	
	/** co-hybedization values (average difference change)
	 */
	public final static ExpressionFloatValueType AVERAGE_DIFF_CHANGE = new ExpressionFloatValueType(15, "AVERAGE_DIFF_CHANGE");
	
	/** foldChange
	 */
	public final static ExpressionFloatValueType FOLD_CHANGE = new ExpressionFloatValueType(16, "FOLD_CHANGE");
	
	/** sortScore
	 */
	public final static ExpressionFloatValueType SORT_SCORE = new ExpressionFloatValueType(17, "SORT_SCORE");


	/**
	 * Get the ExpressionFloatValueType for the value.
	 *
	 * @return ExpressionFloatValueType of the int value.
	 */
	public static ExpressionFloatValueType get(Integer value)
	{
	        // Values outside 0 to 17 return null.
	        return (ExpressionFloatValueType)hashToValue_.get(value);
	}

	/**
	 * Get the ExpressionFloatValueType for the value.
	 *
	 * @return ExpressionFloatValueType of the int value.
	 */
	public static ExpressionFloatValueType get(int value)
	{
	        return get(new Integer(value));
	}

	/**
	 * Get the ExpressionFloatValueType for the name.
	 *
	 * @return ExpressionFloatValueType of the String name.
	 */
	public static ExpressionFloatValueType get(String name)
	{
	        // Exact name match, for example SIGNAL_LOG_RATIO; null when unknown.
	        return (ExpressionFloatValueType)stringToValue_.get(name);
	}

	/**
	 * Live view of the eighteen constants in no defined order.
	 */
	public static Collection get()
	{
		return hashToValue_.values();
	}
}
