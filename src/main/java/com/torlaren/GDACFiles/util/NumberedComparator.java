package com.torlaren.GDACFiles.util;

import com.torlaren.GDACFiles.Numbered;
import com.torlaren.api.APICastHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NumberedComparator implements Comparator
{
	public NumberedComparator(){}

	public int compare(Object o1, Object o2) {
		// Ascending by numeric ID, relying on the difference of two IDs fitting in an int.
		return ((Numbered)o1).getNumericID() - ((Numbered)o2).getNumericID();
	}

	//note the list must be sorted on the same id number as this
	//comparator for this binary search to work
	public Numbered binarySearch(List list, Numbered n){
		Numbered answer = null;
		int search = Collections.binarySearch(list, n, this);
		// Null when absent. With duplicate IDs, any one of the matches may be returned.
		if (search >= 0) answer = (Numbered) list.get(search);
		return answer;
	}

	public Numbered binarySearch(List list, int i){
		// Wraps the bare ID in a Key so the list can be searched without a real element.
		return binarySearch(list, new Key(i));
	}

	protected static class Key implements Numbered {
		protected int u_;
		public Key(int u) { u_ = u; }
		public int getNumericID() { return u_; }
		public Object cast(String type) {
			return APICastHelper.cast(type, this);
		}
	}

}
