/*
 * Holds the three strand direction constants, with codes 0 to 2, using the same self-registering
 * pattern as the other type codes. Each constant can be looked up by Integer, int or name, and the
 * lookup returns null for any code or name that is not registered.
 */
package com.torlaren.GDACFiles.typecodes;

import com.torlaren.api.APIEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class StrandDirectionType extends APIEnum{
	private static final Map hashToValue_ = new HashMap();
	private static final Map stringToValue_ = new HashMap();

	private StrandDirectionType(int u, String name) {
		super(u, name);
		hashToValue_.put(new Integer(u), this);
		stringToValue_.put(name, this);
	}

	public static final StrandDirectionType UNKNOWN = new StrandDirectionType(0, "UNKNOWN");
	public static final StrandDirectionType SENSE = new StrandDirectionType(1, "SENSE");
	public static final StrandDirectionType ANTISENSE = new StrandDirectionType(2, "ANTISENSE");

	/**
	 * The map compares keys with equals, so get(new Integer(1)) finds SENSE, while get(5) returns
	 * null.
	 */
	public static StrandDirectionType get(Integer u) {
		return (StrandDirectionType)hashToValue_.get(u);
	}

	public static StrandDirectionType get(int u) {
		return get(new Integer(u));
	}

	public static StrandDirectionType get(String name) {
		return (StrandDirectionType)stringToValue_.get(name);
	}

	public static Collection get() {
		return hashToValue_.values();
	}
}
