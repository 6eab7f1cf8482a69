/*
 * Sorts TilingTypedUnit objects first by tiling type rank, then by numeric ID, and searches lists
 * sorted in that order. The search by id and type wraps the two values in a Key that supplies only
 * what compare reads, so a lookup needs no real unit.
 */
package com.torlaren.GDACFiles.util;

import com.torlaren.GDACFiles.Numbered;
import com.torlaren.GDACFiles.TilingTypedUnit;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.api.APICastHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TilingTypedUnitComparator implements Comparator {
	protected static final Comparator NUMBERED = new NumberedComparator();
	protected static final Comparator TYPE = new TilingTypeComparator();

	public int compare(Object o1, Object o2) {
		int ret = TYPE.compare(((TilingTypedUnit)o1).getTilingType(), ((TilingTypedUnit)o2).getTilingType());
		// Ties on type fall back to NumberedComparator, which subtracts the numeric IDs; a unit
		// can be passed to it because TilingTypedUnit is usable as Numbered.
		if (ret == 0) ret = NUMBERED.compare(o1, o2);
		return ret;
	}

	/**
	 * The list must be sorted with this comparator; the method returns null when no element
	 * matches both type and ID.
	 */
	public TilingTypedUnit binarySearch(List list, TilingTypedUnit u){
		TilingTypedUnit answer = null;
		int search = Collections.binarySearch(list, u, this);
		if (search >= 0) answer = (TilingTypedUnit) list.get(search);
		return answer;
	}

	public Numbered binarySearch(List list, int id, TilingType type) {
		return binarySearch(list, new Key(id, type));
	}

	/**
	 * getIndex and getUnit return null because compare reads only the tiling type and the numeric
	 * ID.
	 */
	protected static class Key implements TilingTypedUnit{
		protected int u_;
		protected TilingType t_;
		public Key(int u, TilingType t) { u_ = u; t_ = t; }
		public Integer getIndex() { return null; }
		public Integer getUnit() { return null; }
		public int getNumericID() { return u_; }
		public TilingType getTilingType() { return t_; }
		public Object cast(String type) {
			return APICastHelper.cast(type, this);
		}
	}

}
