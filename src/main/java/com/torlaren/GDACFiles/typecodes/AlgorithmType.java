package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *      AlgorithmType refers to the general algorithm used in expression analysis
 *      <p>
 *
 */

public final class AlgorithmType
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
	private  AlgorithmType(int level, String name)
	{
		// Registers by value and by name; a duplicate value replaces the earlier entry in the
		// value map.
		super(level, name);
		hashToValue_.put(new Integer(level), this);
		stringToValue_.put(name, this);
	}

	public final static AlgorithmType UNKNOWN = new AlgorithmType(0, "UNKNOWN");
	public final static AlgorithmType EMPIRICAL = new AlgorithmType(1, "EMPIRICAL");
	public final static AlgorithmType STATISTICAL = new AlgorithmType(2, "STATISTICAL");
	public final static AlgorithmType GENOTYPING = new AlgorithmType(3, "GENOTYPING");
	public final static AlgorithmType CUSTOMSEQ = new AlgorithmType(4, "CUSTOMSEQ");

	// These share value 4 with CUSTOMSEQ; lookup by value 4 yields the last one registered.
	public final static AlgorithmType UNIVERSAL = new AlgorithmType(4, "UNIVERSAL");
	public final static AlgorithmType QC = new AlgorithmType(4, "QC");

	/**
	 * Get the AlgoType for the value.
	 *
	 * @return AlgoType of the int value.
	 */
	public static AlgorithmType get(Integer value)
	{
	        // Value 4 resolves to QC, not CUSTOMSEQ or UNIVERSAL; unknown values give null.
	        return (AlgorithmType)hashToValue_.get(value);
	}

	/**
	 * Get the AlgoType for the value.
	 *
	 * @return AlgoType of the int value.
	 */
	public static AlgorithmType get(int value)
	{
	        return get(new Integer(value));
	}

	/**
	 * Get the AlgoType for the name.
	 *
	 * @return AlgoType of the String name.
	 */
	public static AlgorithmType get(String name)
	{
	        // Every constant stays reachable by name, including the ones shadowed by value.
	        return (AlgorithmType)stringToValue_.get(name);
	}

	/**
	 * Holds five entries, not seven, because three constants share value 4.
	 */
	public static Collection get()
	{
		return hashToValue_.values();
	}
}
