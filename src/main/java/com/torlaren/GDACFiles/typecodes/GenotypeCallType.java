package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *		GenotypeCallType specifies the values used in genotype call analysis
 *		<p>
 *
 */

public final class GenotypeCallType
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
	private  GenotypeCallType(int level, String name)
	{
		// Adds each constant to both lookup maps when the class initialises.
		super(level, name);
		hashToValue_.put(new Integer(level), this);
		stringToValue_.put(name, this);
	}


	public final static GenotypeCallType AA = new GenotypeCallType(0, "AA");
	public final static GenotypeCallType AB = new GenotypeCallType(1, "AB");
	public final static GenotypeCallType BB = new GenotypeCallType(2, "BB");
	public final static GenotypeCallType NO_CALL = new GenotypeCallType(3, "NO_CALL");

	/**
	 * Get the GenotypeCallType for the value.
	 *
	 * @return GenotypeCallType of the int value.
	 */
	public static GenotypeCallType get(Integer value)
	{
	        // Values outside 0 to 3 return null.
	        return (GenotypeCallType)hashToValue_.get(value);
	}

	/**
	 * Get the GenotypeCallType for the value.
	 *
	 * @return GenotypeCallType of the int value.
	 */
	public static GenotypeCallType get(int value)
	{
	        return get(new Integer(value));
	}

	/**
	 * Get the GenotypeCallType for the name.
	 *
	 * @return GenotypeCallType of the String name.
	 */
	public static GenotypeCallType get(String name)
	{
	        // Exact name match such as AB; null when unknown.
	        return (GenotypeCallType)stringToValue_.get(name);
	}

	/**
	 * Live view of the four constants, unordered.
	 */
	public static Collection get()
	{
		return hashToValue_.values();
	}
}
