/*
 * Compares PositionedProbeList objects and plain Integers on one integer scale: the list's
 * position or the Integer's value. This lets a list of probe lists sorted by position be searched
 * with a bare position number.
 */
package com.torlaren.GDACFiles.util;

import com.torlaren.GDACFiles.PositionedProbeList;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PPLIntegerComparator implements Comparator
{
	public PPLIntegerComparator() {
		super();
	}

	/**
	 * Any object that is not an Integer is cast to PositionedProbeList, so any other type throws
	 * ClassCastException.
	 */
	protected int getValue(Object o) {
		if (o instanceof Integer) return ((Integer)o).intValue();
		return ((PositionedProbeList)o).getPosition();
	}

	public int compare(Object o1, Object o2) {
		return getValue(o1) - getValue(o2);
	}

	/**
	 * Returns the index from Collections.binarySearch, or a negative insertion point when no
	 * element has that position; the list must already be sorted by position.
	 */
	public int binaryIntSearch(List list, Integer i){
		return Collections.binarySearch(list, i, this);
	}

	public int binaryIntSearch(List list, int i){
		return binaryIntSearch(list, new Integer(i));
	}

	/**
	 * Returns null when the search index is negative, meaning no element has that position.
	 */
	public PositionedProbeList binarySearch(List list, Integer i){
		PositionedProbeList answer = null;
		int search = binaryIntSearch(list, i);
		if (search >= 0) answer = (PositionedProbeList) list.get(search);
		return answer;
	}

	public PositionedProbeList binarySearch(List list, int i){
		return binarySearch(list, new Integer(i));
	}
}
