/*
 * Holds the groups of a multi-group probe set in insertion order and serves them by position or by
 * block number. Subclasses add groups through addProbeGroup, usually after getProbeGroupByBlock
 * has returned null. Once loading is done, finish() is passed on to each group that implements
 * Finished.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.ProbeSetUnit;
import com.torlaren.GDACFiles.util.NumberedComparator;
import com.torlaren.api.APICastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A group probe set contains any number of probe groups.
 */
public abstract class GroupProbeSet implements ProbeSetUnit, Finished
{
    protected final NumberedComparator BLOCK_COMPARATOR = new NumberedComparator();

    protected List groups_ = new ArrayList();
    protected Integer unit_, index_;

    public GroupProbeSet(Integer unit, Integer index) {
        unit_ = unit;
        index_ = index;
    }

    public Integer getUnit()
    {
        return unit_;
    }
    public Integer getIndex()
    {
        return index_;
    }

    /**
     * Unboxes index_, so a set built with a null index throws NullPointerException here.
     */
    public int getNumericID() {
        return index_;
    }

    public int getNumGroups() {
        return groups_.size();
    }

    public com.torlaren.GDACFiles.ProbeGroup getProbeGroupByIndex(int groupIndex) {
        return (com.torlaren.GDACFiles.ProbeGroup) groups_.get(groupIndex);
    }

    /**
     * Returns a new array on each call; writing into it does not change groups_.
     */
    public com.torlaren.GDACFiles.ProbeGroup[] getProbeGroups() {
        return (com.torlaren.GDACFiles.ProbeGroup[]) groups_
                .toArray(new com.torlaren.GDACFiles.ProbeGroup[groups_.size()]);
    }

    /**
     * Delegates to NumberedComparator.binarySearch with the block number. Callers treat a null
     * result as meaning no group with that block exists yet.
     */
    public com.torlaren.GDACFiles.ProbeGroup getProbeGroupByBlock(int block) {
        return (com.torlaren.GDACFiles.ProbeGroup) BLOCK_COMPARATOR.binarySearch(groups_, block);
    }

    /**
     * Returns the same array and order as getProbeGroups, which is the order in which groups were
     * added.
     */
    public com.torlaren.GDACFiles.ProbeGroup[] getProbeGroupsByBlock() {
        return getProbeGroups();
    }

    public void addProbeGroup(com.torlaren.GDACFiles.ProbeGroup group) {
        groups_.add(group);
    }

    public Object cast(String interfaceName)
    {
        return APICastHelper.cast(interfaceName, this);
    }

    public void finish() {
        for (Iterator i = groups_.iterator(); i.hasNext();) {
            Object nextObject = i.next();
            if (nextObject instanceof Finished) {
                ((Finished)nextObject).finish();
            }
        }
    }
}
