/*
 * Keeps an ordered list of probe sets, tagged with a composite type and a tiling type, and answers
 * counts and lookups by list position. The three-argument constructor shares the source's list
 * rather than copying it, so sets added through either composite appear in both.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.ProbeComposite;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.api.APICastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * WARNING: NO THREAD SYNCHRONIZATION.
 */
public class Composite implements ProbeComposite {
    protected CompositeType compositeType_;
    protected TilingType tilingType_;
    protected List indexList_ = new ArrayList();

    public Composite(CompositeType compositeType,
                     TilingType tilingType) {
        compositeType_ = compositeType;
        tilingType_ = tilingType;
    }

    public Composite(CompositeType compositeType,
                     TilingType tilingType,
                     Composite src) {
        this(compositeType, tilingType);
        indexList_ = src.indexList_;
    }

    public CompositeType getCompositeType() {
        return compositeType_;
    }

    public TilingType getTilingType() {
        return tilingType_;
    }

    public int getNumSets() {
        return indexList_.size();
    }

    /**
     * The index is the insertion position; an index out of range throws IndexOutOfBoundsException
     * from the list.
     */
    public com.torlaren.GDACFiles.ProbeSet getProbeSetByIndex(int index) {
        return (com.torlaren.GDACFiles.ProbeSet) indexList_.get(index);
    }

    public com.torlaren.GDACFiles.ProbeSet[] getProbeSets() {
        return (com.torlaren.GDACFiles.ProbeSet[]) indexList_.toArray(
                new com.torlaren.GDACFiles.ProbeSet[indexList_.size()]
        );
    }

    public void addProbeSet(com.torlaren.GDACFiles.ProbeSet unit) {
        indexList_.add(unit);
    }

    public Object cast(String name) {
        return APICastHelper.cast(name, this);
    }

}
