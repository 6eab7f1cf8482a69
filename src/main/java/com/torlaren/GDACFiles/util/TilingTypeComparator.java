/*
 * Ranks TilingType constants through a fixed map from each constant to an Integer from 0 to 8; for
 * example, STANDARD (1) sorts before QC (8).
 */
package com.torlaren.GDACFiles.util;

import com.torlaren.GDACFiles.typecodes.TilingType;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class TilingTypeComparator implements Comparator {
	protected static final Map ORDER = new HashMap();
	static {
		ORDER.put(TilingType.UNKNOWN, new Integer(0));
		ORDER.put(TilingType.STANDARD, new Integer(1));
		ORDER.put(TilingType.BLOCK, new Integer(2));
		ORDER.put(TilingType.EXPRESSION, new Integer(3));
		ORDER.put(TilingType.CONTROL, new Integer(4));
		ORDER.put(TilingType.STANDARD_ALTERNATE, new Integer(5));
		ORDER.put(TilingType.STANDARD_VARIANT, new Integer(6));
		ORDER.put(TilingType.UNIVERSAL, new Integer(7));
		ORDER.put(TilingType.QC, new Integer(8));
	}

	/**
	 * Both arguments must be keys of ORDER; a null rank on either side ends in a
	 * NullPointerException.
	 */
	public int compare(Object o1, Object o2) {
		return ((Comparable)ORDER.get(o1)).compareTo(ORDER.get(o2));
	}
}
