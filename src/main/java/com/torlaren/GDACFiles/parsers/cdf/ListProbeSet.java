/*
 * Base for probe sets with exactly one group, held in group_ and reported as group index 0;
 * subclasses create and fill group_.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.api.APICastHelper;

/**
 * This class represents ListProbeSet type of probe set. This kind of sets
 * contains only one probe group that lists ProbeLists directly.
 */
public abstract class ListProbeSet implements com.torlaren.GDACFiles.ProbeSet, Finished
{
    /**
     * Null until a subclass assigns it. getProbeGroupByBlock and finish dereference it, so they
     * need it set first, while getProbeGroups would return a one-element array holding null.
     */
    ProbeGroup group_;
    Integer index_;

    public ListProbeSet(Integer index) {
        index_ = index;
    }

    public Integer getIndex()
    {
        return index_;
    }

    public int getNumericID() {
        return index_;
    }

    public int getNumGroups() {
        return 1;
    }

    /**
     * Any index except 0 throws IndexOutOfBoundsException, which matches getNumGroups returning 1.
     */
    public com.torlaren.GDACFiles.ProbeGroup getProbeGroupByIndex(int groupIndex) {
        if (groupIndex != 0)
            throw new IndexOutOfBoundsException();
        return group_;
    }

    public com.torlaren.GDACFiles.ProbeGroup[] getProbeGroups() {
        return new com.torlaren.GDACFiles.ProbeGroup[] {group_};
    }

    /**
     * Matches only the single group's block number; any other block gives null.
     */
    public com.torlaren.GDACFiles.ProbeGroup getProbeGroupByBlock(int block) {
        ProbeGroup result = null;
        if (block == group_.getNumericID())
            result = group_;
        return result;
    }

    public com.torlaren.GDACFiles.ProbeGroup[] getProbeGroupsByBlock() {
        return getProbeGroups();
    }

    public Object cast(String interfaceName) {
        return APICastHelper.cast(interfaceName, this);
    }

    public void finish() {
        group_.finish();
    }
}
