/*
 * Counts occurrences per TilingType. The constructor creates a zero counter for each type
 * TilingType.get returns, increment raises one type's counter, and getTilingTypeCounts returns all
 * counters, those still at zero included, in HashMap order.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.TilingTypeCount;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.api.APICastHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TilingTypeCountSet
{
	protected static class TilingCount implements TilingTypeCount
	{
		public TilingCount(TilingType type)
		{
			type_ = type;
		}
		
		@Override
		public TilingType getTilingType()
		{
			return type_;
		}

		@Override
		public int getNumSets()
		{
			return count_;
		}

		public void increment()
		{
			++count_;
		}

		public Object cast(String key)
		{
			return APICastHelper.cast(key, this);
		}

		protected TilingType type_;
		protected int count_ = 0;
	}

	public TilingTypeCountSet()
	{
		Collection types = TilingType.get();
		for (Iterator iter = types.iterator();iter.hasNext();)
		{
			TilingType type = (TilingType)iter.next();
			counts_.put(type, new TilingCount(type));
		}
	}

	public void increment(TilingType type)
	{
		// A type not returned by TilingType.get at construction has no counter, so get returns
		// null and the call throws NullPointerException.
		TilingCount count = (TilingCount)counts_.get(type);
		count.increment();
	}

	public TilingTypeCount[] getTilingTypeCounts()
	{
		// The array holds the live counter objects, so later increments show through earlier
		// results.
		return (TilingTypeCount[])counts_.values().toArray(new TilingTypeCount[counts_.size()]);
	}
	
	protected Map counts_ = new HashMap();
}
