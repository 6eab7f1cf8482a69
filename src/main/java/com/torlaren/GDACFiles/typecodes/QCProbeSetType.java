/*
 * Defines a closed set of quality-control probe set type constants, each pairing an integer code
 * with a name, and lets callers look one up by either key. Each constant registers itself in two
 * static maps as it is built, so the lookup methods work once class initialization has run. Codes
 * other than UNKNOWN are distinct powers of two, from 1 up to 131072.
 */
package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class QCProbeSetType extends APIEnum {
	/**
	 * Both maps are declared above the constants, so static initialization creates them before any
	 * constructor calls put on them; moving the constants above these fields would make class
	 * initialization fail with a NullPointerException.
	 */
	private static final Map hashToValue_ = new HashMap();
	private static final Map stringToValue_ = new HashMap();

	/**
	 * The constructor is private, so the constants below are the only instances; a second instance
	 * with an existing code or name would replace the earlier entry in that map.
	 */
	private QCProbeSetType(int u, String name) {
		super(u, name);
		hashToValue_.put(new Integer(u), this);
		stringToValue_.put(name, this);
	}

	public static final QCProbeSetType UNKNOWN = new QCProbeSetType(0, "UNKNOWN");
	public static final QCProbeSetType CHECKERBOARD_NEGATIVE = new QCProbeSetType(1, "CHECKERBOARD_NEGATIVE");
	public static final QCProbeSetType CHECKERBOARD_POSITIVE = new QCProbeSetType(2, "CHECKERBOARD_POSITIVE");
	public static final QCProbeSetType HYB_NEGATIVE = new QCProbeSetType(4, "HYB_NEGATIVE");
	public static final QCProbeSetType HYB_POSITIVE = new QCProbeSetType(8, "HYB_POSITIVE");
	public static final QCProbeSetType TEXT_FEATURES_NEGATIVE = new QCProbeSetType(16, "TEXT_FEATURES_NEGATIVE");
	public static final QCProbeSetType TEXT_FEATURES_POSITIVE = new QCProbeSetType(32, "TEXT_FEATURES_POSITIVE");
	public static final QCProbeSetType CENTRAL_NEGATIVE = new QCProbeSetType(64, "CENTRAL_NEGATIVE");
	public static final QCProbeSetType CENTRAL_POSITIVE = new QCProbeSetType(128, "CENTRAL_POSITIVE");
	public static final QCProbeSetType GENEEXP_NEGATIVE = new QCProbeSetType(256, "GENEEXP_NEGATIVE");
	public static final QCProbeSetType GENEEXP_POSITIVE = new QCProbeSetType(512, "GENEEXP_POSITIVE");
	public static final QCProbeSetType CYCLE_FIDELITY_NEGATIVE = new QCProbeSetType(1024, "CYCLE_FIDELITY_NEGATIVE");
	public static final QCProbeSetType CYCLE_FIDELITY_POSITIVE = new QCProbeSetType(2048, "CYCLE_FIDELITY_POSITIVE");
	public static final QCProbeSetType CENTRAL_CROSS_NEGATIVE = new QCProbeSetType(4096, "CENTRAL_CROSS_NEGATIVE");
	public static final QCProbeSetType CENTRAL_CROSS_POSITIVE = new QCProbeSetType(8192, "CENTRAL_CROSS_POSITIVE");
	public static final QCProbeSetType CROSS_HYB_NEGATIVE = new QCProbeSetType(16384, "CROSS_HYB_NEGATIVE");
	public static final QCProbeSetType CROSS_HYB_POSITIVE = new QCProbeSetType(32768, "CROSS_HYB_POSITIVE");
	public static final QCProbeSetType SPATIAL_NORMALIZATION_NEGATIVE = new QCProbeSetType(65536, "SPATIAL_NORMALIZATION_NEGATIVE");
	public static final QCProbeSetType SPATIAL_NORMALIZATION_POSITIVE = new QCProbeSetType(131072, "SPATIAL_NORMALIZATION_POSITIVE");

	/**
	 * Returns null when no constant has that code; for example, get(3) finds nothing because 3 is
	 * not one of the codes used.
	 */
	public static QCProbeSetType get(Integer u) {
		return (QCProbeSetType)hashToValue_.get(u);
	}

	public static QCProbeSetType get(int u) {
		return get(new Integer(u));
	}

	public static QCProbeSetType get(String name) {
		return (QCProbeSetType)stringToValue_.get(name);
	}

	/**
	 * The result is the map's values view, so it has no defined order; QCTypeComparator supplies a
	 * fixed ranking for sorting.
	 */
	public static Collection get() {
		return hashToValue_.values();
	}
}
