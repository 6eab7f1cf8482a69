package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *		ComparativeCallType specifies the call values used in comparative expression
 *		analysis (2 channel analysis)
 *		<p>
 *
 */

public final class ComparativeCallType
	extends APIEnum
{
	/**
	 *  Maps integer values to instances.
	 */
	private static final Map hashToValue_ = new HashMap();
	/**
	 *  Maps names to instances.
	 */
	private static final Map stringToValue_ = new HashMap();

	/**
	 *  Private constructor to add value to hashmap.
	 *
	 *  @param   name  string name of the enumerated value
	 */
	private  ComparativeCallType(int level, String name)
	{
		// Maps are declared above the constants so they exist when each constructor runs.
		super(level, name);
		hashToValue_.put(new Integer(level), this);
		stringToValue_.put(name, this);
	}

	public final static ComparativeCallType UNKNOWN = new ComparativeCallType(0, "UNKNOWN");
	public final static ComparativeCallType INCREASED = new ComparativeCallType(1, "INCREASED");
	public final static ComparativeCallType DECREASED = new ComparativeCallType(2, "DECREASED");
	public final static ComparativeCallType INCREASED_MODERATELY = new ComparativeCallType(3, "INCREASED_MODERATELY");
	public final static ComparativeCallType DECREASED_MODERATELY = new ComparativeCallType(4, "DECREASED_MODERATELY");
	public final static ComparativeCallType NO_CHANGE = new ComparativeCallType(5, "NO_CHANGE");
	public final static ComparativeCallType NO_CALL = new ComparativeCallType(6, "NO_CALL");

	/**
	 * Get the ComparativeCallType for the value.
	 *
	 * @return ComparativeCallType of the int value.
	 */
	public static ComparativeCallType get(Integer value)
	{
	        // Returns null for values outside 0 to 6.
	        return (ComparativeCallType)hashToValue_.get(value);
	}

	/**
	 * Get the ComparativeCallType for the value.
	 *
	 * @return ComparativeCallType of the int value.
	 */
	public static ComparativeCallType get(int value)
	{
	        return get(new Integer(value));
	}

	/**
	 * Get the ComparativeCallType for the name.
	 *
	 * @return ComparativeCallType of the String name.
	 */
	public static ComparativeCallType get(String name)
	{
	        // Exact name match; null when the name is not registered.
	        return (ComparativeCallType)stringToValue_.get(name);
	}

	/**
	 * Live view of the value map with no ordering guarantee.
	 */
	public static Collection get()
	{
		return hashToValue_.values();
	}
}
