/*
 * Lists tiling types with consecutive codes from 0 to 8, and each constant enters both static
 * lookup maps from its private constructor. The maps are declared first so they exist before the
 * constants are built. Lookups return null for codes or names that are not registered, and get()
 * exposes the unordered values of the code map.
 */
package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class TilingType extends APIEnum {
	private static final Map hashToValue_ = new HashMap();
	private static final Map stringToValue_ = new HashMap();

 	private TilingType(int id, String name) {
		super(id, name);
		hashToValue_.put(new Integer(id), this);
		stringToValue_.put(name, this);
	}
	
	public static final TilingType UNKNOWN = new TilingType(0, "UNKNOWN");
	public static final TilingType STANDARD = new TilingType(1, "STANDARD");
	public static final TilingType BLOCK = new TilingType(2, "BLOCK");
	public static final TilingType EXPRESSION = new TilingType(3, "EXPRESSION");
	public static final TilingType CONTROL = new TilingType(4, "CONTROL");
	public static final TilingType STANDARD_ALTERNATE = new TilingType(5, "STANDARD_ALTERNATE");
	public static final TilingType STANDARD_VARIANT = new TilingType(6, "STANDARD_VARIANT");
	public static final TilingType UNIVERSAL = new TilingType(7, "UNIVERSAL");
	public static final TilingType QC = new TilingType(8, "QC");

	/**
	 * TilingTypeComparator ranks these constants through its own table, which follows the same 0
	 * to 8 order as these codes.
	 */
	public static TilingType get(Integer u) {
		return (TilingType)hashToValue_.get(u);
	}

	public static TilingType get(int u) {
		return get(new Integer(u));
	}

	public static TilingType get(String name) {
		return (TilingType)stringToValue_.get(name);
	}

	public static Collection get() {
		return hashToValue_.values();
	}
}
