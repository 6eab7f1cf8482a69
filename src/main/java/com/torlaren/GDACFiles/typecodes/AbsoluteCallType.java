package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *      AbsoluteCallType specifies the call values used in absolute
 *		expression (1-channel) files.
 *		<p>
 *
 */

public final class AbsoluteCallType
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
	private  AbsoluteCallType(int level, String name)
	{
		// Each constant registers itself in both maps, so the maps must be initialised before the
		// constants, as their textual order here ensures.
		super(level, name);
		hashToValue_.put(new Integer(level), this);
		stringToValue_.put(name, this);
	}

	/*
	 *		absolute call: present
	 */
	public final static AbsoluteCallType PRESENT = new AbsoluteCallType(0, "PRESENT");
	/*
	 *		absolute call: marginal
	 */
	public final static AbsoluteCallType MARGINAL = new AbsoluteCallType(1, "MARGINAL");
	/*
	 *		absolute call: absent
	 */
	public final static AbsoluteCallType ABSENT = new AbsoluteCallType(2, "ABSENT");
	/*
	 *		absolute call: no call
	 */
	public final static AbsoluteCallType NO_CALL = new AbsoluteCallType(3, "NO_CALL");

	/**
	 * Get the AbsoluteCallType for the value.
	 *
	 * @return AbsoluteCallType of the int value.
	 */
	public static AbsoluteCallType get(Integer value)
	{
	        // Returns null for values with no constant.
	        return (AbsoluteCallType)hashToValue_.get(value);
	}

	/**
	 * Get the AbsoluteCallType for the value.
	 *
	 * @return AbsoluteCallType of the int value.
	 */
	public static AbsoluteCallType get(int value)
	{
	        return get(new Integer(value));
	}

	/**
	 * Get the AbsoluteCallType for the name.
	 *
	 * @return AbsoluteCallType of the String name.
	 */
	public static AbsoluteCallType get(String name)
	{
	        // Name lookup is exact and case-sensitive; unknown names give null.
	        return (AbsoluteCallType)stringToValue_.get(name);
	}

	/**
	 * Returns the live map view, one entry per distinct value, in no guaranteed order.
	 */
	public static Collection get()
	{
		return hashToValue_.values();
	}
}
