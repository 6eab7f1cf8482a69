/*
 * Adds lookup of probe sets by instance name on top of UnitComposite. Both lookups scan its
 * indexList_ and cast each element to NamedProbeSetUnit, so every set held must implement that
 * interface.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.NamedProbeComposite;
import com.torlaren.GDACFiles.NamedProbeSetUnit;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class represents probe composite whose probe sets carry instance names,
 * so that they can be searched not only by indexes, but also by names.
 */
public class NamedSetComposite extends UnitComposite implements NamedProbeComposite
{
    public NamedSetComposite(CompositeType type, TilingType tiling)
    {
        super(type, tiling);
    }

    /**
     * Linear scan that stops at the first set whose name equals the argument, and returns null if
     * none match. A set whose name is null throws NullPointerException before a match is found.
     */
    public com.torlaren.GDACFiles.ProbeSet getProbeSetByInstanceName(String name)
    {
        NamedProbeSetUnit set = null;
        for (Iterator i = indexList_.iterator(); set == null && i.hasNext();)
        {
            NamedProbeSetUnit candidate = (NamedProbeSetUnit) i.next();
            if (candidate.getInstanceName().equals(name))
                set = candidate;
        }
        return set;
    }

    /**
     * A TreeMap keyed by name orders the result by name and keeps one set per name. For sets named
     * "b", "a", "b", the array holds "a" and then the later "b".
     */
    public com.torlaren.GDACFiles.ProbeSet[] getProbeSetsByInstanceName()
    {
        Map map = new TreeMap();
        for (Iterator i = indexList_.iterator(); i.hasNext();)
        {
            NamedProbeSetUnit set = (NamedProbeSetUnit) i.next();
            map.put(set.getInstanceName(), set);
        }
        return (com.torlaren.GDACFiles.ProbeSet[]) map.values()
                .toArray(new com.torlaren.GDACFiles.ProbeSet[map.size()]);
    }
}
