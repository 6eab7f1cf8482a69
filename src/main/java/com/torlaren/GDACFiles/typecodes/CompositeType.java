package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *      CompositeType refers to what parts of the file are used for analysis.
 *		<p>
 *
 */

public final class CompositeType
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
	private  CompositeType(int level, String name)
	{
		// Registration relies on the maps being initialised before the constants below.
		super(level, name);
		hashToValue_.put(new Integer(level), this);
		stringToValue_.put(name, this);
	}

	public final static CompositeType MIXED = new CompositeType(0, "MIXED");
	public final static CompositeType QC = new CompositeType(1, "QC");
	public final static CompositeType ANALYSIS = new CompositeType(2, "ANALYSIS");

	/**
	 * Get the CompositeType for the value.
	 *
	 * @return CompositeType of the int value.
	 */
	public static CompositeType get(Integer value)
	{
	        // Values other than 0, 1 and 2 give null.
	        return (CompositeType)hashToValue_.get(value);
	}

	/**
	 * Get the CompositeType for the value.
	 *
	 * @return CompositeType of the int value.
	 */
	public static CompositeType get(int value)
	{
	        return get(new Integer(value));
	}

	/**
	 * Get the CompositeType for the name.
	 *
	 * @return CompositeType of the String name.
	 */
	public static CompositeType get(String name)
	{
	        // Exact, case-sensitive name match; null when absent.
	        return (CompositeType)stringToValue_.get(name);
	}

	/**
	 * Live view of the registered constants in hash order.
	 */
	public static Collection get()
	{
		return hashToValue_.values();
	}
}
