package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *		ProbeType contains the values that describe what kind of mismatches
 *		are found in the probes
 *		<p>
 *
 */

public final class ProbeType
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
	private  ProbeType(int level, String name)
	{
		// Each constant registers itself under its value and its name.
		super(level, name);
		hashToValue_.put(new Integer(level), this);
		stringToValue_.put(name, this);
	}


	public final static ProbeType UNKNOWN = new ProbeType(0, "UNKNOWN");
	public final static ProbeType PERFECT_MATCH = new ProbeType(1, "PERFECT_MATCH");
	public final static ProbeType MISMATCH = new ProbeType(2, "MISMATCH");
	public final static ProbeType A_SUBSTITUTION = new ProbeType(3, "A_SUBSTITUTION");
	public final static ProbeType C_SUBSTITUTION = new ProbeType(4, "C_SUBSTITUTION");
	public final static ProbeType T_SUBSTITUTION = new ProbeType(5, "T_SUBSTITUTION");
	public final static ProbeType G_SUBSTITUTION = new ProbeType(6, "G_SUBSTITUTION");
	public final static ProbeType QC = new ProbeType(7, "QC");
	public final static ProbeType MISMATCH_ALTERNATE = new ProbeType(8, "MISMATCH_ALTERNATE");

	/**
	 * Get the ProbeType for the value.
	 *
	 * @return ProbeType of the int value.
	 */
	public static ProbeType get(Integer value)
	{
	        // Values outside 0 to 8 return null.
	        return (ProbeType)hashToValue_.get(value);
	}

	/**
	 * Get the ProbeType for the value.
	 *
	 * @return ProbeType of the int value.
	 */
	public static ProbeType get(int value)
	{
	        return get(new Integer(value));
	}

	/**
	 * Get the ProbeType for the name.
	 *
	 * @return ProbeType of the String name.
	 */
	public static ProbeType get(String name)
	{
	        // Exact name match such as MISMATCH_ALTERNATE; null when unknown.
	        return (ProbeType)stringToValue_.get(name);
	}

	/**
	 * Live view of the nine constants with no ordering guarantee.
	 */
	public static Collection get()
	{
		return hashToValue_.values();
	}
}
