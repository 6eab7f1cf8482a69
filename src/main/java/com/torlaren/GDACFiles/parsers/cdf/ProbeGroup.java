/*
 * Concrete group of probe lists for one block. Parsing code appends lists with addProbeList and
 * looks them up by atom so it can reuse them. It calls finish() when done, so that each list
 * implementing Finished can complete itself.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.util.NumberedComparator;
import com.torlaren.api.APICastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A probe group is the implementation class for the ProbeGroup interface.
 * Every group has a block number and holds its probe lists, which are looked
 * up by their atom numbers.
 */
public class ProbeGroup implements com.torlaren.GDACFiles.ProbeGroup {
    /**
     * Shared by all groups and used only for atom lookups.
     */
    protected static final NumberedComparator NUMBERED_COMPARATOR = new NumberedComparator();

    protected List lists_ = new ArrayList();
    protected int block_;

    public ProbeGroup(int block) {
        block_ = block;
    }

    public int getNumericID() {
        return block_;
    }

    public int getNumLists() {
        return lists_.size();
    }

    public com.torlaren.GDACFiles.ProbeList getProbeListByIndex(int listIndex) {
        return (com.torlaren.GDACFiles.ProbeList) lists_.get(listIndex);
    }

    public com.torlaren.GDACFiles.ProbeList[] getProbeLists() {
        return (com.torlaren.GDACFiles.ProbeList[]) lists_
                .toArray(new com.torlaren.GDACFiles.ProbeList[lists_.size()]);
    }

    /**
     * Delegates to NumberedComparator.binarySearch with the atom number. PairListProbeSet and the
     * genotype groups create a new pair when this returns null.
     */
    public com.torlaren.GDACFiles.ProbeList getProbeListByAtom(int atom) {
        return (com.torlaren.GDACFiles.ProbeList) NUMBERED_COMPARATOR.binarySearch(lists_, atom);
    }

    public com.torlaren.GDACFiles.ProbeList[] getProbeListsByAtom() {
        return getProbeLists();
    }

    /**
     * Appends without a duplicate check; callers look up the atom first, so there is one list per
     * atom.
     */
    public void addProbeList(com.torlaren.GDACFiles.ProbeList list) {
        lists_.add(list);
    }

    public Object cast(String interfaceName) {
        return APICastHelper.cast(interfaceName, this);
    }

    /**
     * Lists that do not implement Finished are left as they are.
     */
    public void finish() {
        for (Iterator i = lists_.iterator(); i.hasNext();) {
            Object nextObject = i.next();
            if (nextObject instanceof Finished) {
                ((Finished) nextObject).finish();
            }
        }
    }
}
