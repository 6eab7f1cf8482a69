/*
 * Orders QCProbeSetType constants by a fixed rank from 0 to 18, following the order in which the
 * constants are declared, rather than by their power-of-two codes.
 */
package com.torlaren.GDACFiles.util;

import com.torlaren.GDACFiles.typecodes.QCProbeSetType;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class QCTypeComparator implements Comparator {
	/**
	 * The static block fills this map once; reading each QCProbeSetType constant makes that class
	 * initialize first, so every key is an already registered instance.
	 */
	protected static final Map ORDER = new HashMap();
	static {
		ORDER.put(QCProbeSetType.UNKNOWN, new Integer(0));
		ORDER.put(QCProbeSetType.CHECKERBOARD_NEGATIVE, new Integer(1));
		ORDER.put(QCProbeSetType.CHECKERBOARD_POSITIVE, new Integer(2));
		ORDER.put(QCProbeSetType.HYB_NEGATIVE, new Integer(3));
		ORDER.put(QCProbeSetType.HYB_POSITIVE, new Integer(4));
		ORDER.put(QCProbeSetType.TEXT_FEATURES_NEGATIVE, new Integer(5));
		ORDER.put(QCProbeSetType.TEXT_FEATURES_POSITIVE, new Integer(6));
		ORDER.put(QCProbeSetType.CENTRAL_NEGATIVE, new Integer(7));
		ORDER.put(QCProbeSetType.CENTRAL_POSITIVE, new Integer(8));
		ORDER.put(QCProbeSetType.GENEEXP_NEGATIVE, new Integer(9));
		ORDER.put(QCProbeSetType.GENEEXP_POSITIVE, new Integer(10));
		ORDER.put(QCProbeSetType.CYCLE_FIDELITY_NEGATIVE, new Integer(11));
		ORDER.put(QCProbeSetType.CYCLE_FIDELITY_POSITIVE, new Integer(12));
		ORDER.put(QCProbeSetType.CENTRAL_CROSS_NEGATIVE, new Integer(13));
		ORDER.put(QCProbeSetType.CENTRAL_CROSS_POSITIVE, new Integer(14));
		ORDER.put(QCProbeSetType.CROSS_HYB_NEGATIVE, new Integer(15));
		ORDER.put(QCProbeSetType.CROSS_HYB_POSITIVE, new Integer(16));
		ORDER.put(QCProbeSetType.SPATIAL_NORMALIZATION_NEGATIVE, new Integer(17));
		ORDER.put(QCProbeSetType.SPATIAL_NORMALIZATION_POSITIVE, new Integer(18));
	}

	/**
	 * Ranks are compared as Integers, so HYB_NEGATIVE (rank 3) sorts before HYB_POSITIVE (rank 4).
	 * Anything missing from ORDER, including null, gives a null rank, and that ends in a
	 * NullPointerException on either side.
	 */
	public int compare(Object o1, Object o2) {
		return ((Comparable)ORDER.get(o1)).compareTo(ORDER.get(o2));
	}
}
