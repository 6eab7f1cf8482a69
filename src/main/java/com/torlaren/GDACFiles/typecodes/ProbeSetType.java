package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *		ProbeSetType specifies the type of probeset or the information that is
 *		contained in the probeset
 *		<p>
 *
 */

public final class ProbeSetType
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
	private  ProbeSetType(int level, String name)
	{
		// Maps must be initialised before the constants register in them.
		super(level, name);
		hashToValue_.put(new Integer(level), this);
		stringToValue_.put(name, this);
	}

	public final static ProbeSetType UNKNOWN = new ProbeSetType(0, "UNKNOWN");
	public final static ProbeSetType EXPRESSION = new ProbeSetType(1, "EXPRESSION");
	public final static ProbeSetType GENOTYPE_CONTROL = new ProbeSetType(2, "GENOTYPE_CONTROL");
	public final static ProbeSetType GENOTYPE1 = new ProbeSetType(3, "GENOTYPE1");
	public final static ProbeSetType GENOTYPE = new ProbeSetType(4, "GENOTYPE");
	public final static ProbeSetType CUSTOMSEQ = new ProbeSetType(5, "CUSTOMSEQ");

	/**
	 * Get the ProbeSetType for the value.
	 *
	 * @return ProbeSetType of the int value.
	 */
	public static ProbeSetType get(Integer value)
	{
	        // Values outside 0 to 5 return null.
	        return (ProbeSetType)hashToValue_.get(value);
	}

	/**
	 * Get the ProbeSetType for the value.
	 *
	 * @return ProbeSetType of the int value.
	 */
	public static ProbeSetType get(int value)
	{
	        return get(new Integer(value));
	}

	/**
	 * Get the ProbeSetType for the name.
	 *
	 * @return ProbeSetType of the String name.
	 */
	public static ProbeSetType get(String name)
	{
	        // Exact, case-sensitive name match; null when unknown.
	        return (ProbeSetType)stringToValue_.get(name);
	}

	/**
	 * Live view of the six constants in hash order.
	 */
	public static Collection get()
	{
		return hashToValue_.values();
	}
}
