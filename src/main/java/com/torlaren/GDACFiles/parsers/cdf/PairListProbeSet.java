/*
 * Single-group probe set filled record by record through addProbe. The group is built on first
 * use, and one probe pair per atom is found or created. Both steps go through the buildGroup and
 * buildProbePair hooks, which subclasses override.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.NamedProbeSetUnit;

/**
 * This class represents probe set as a flat list of probe pairs held in a
 * single probe group.
 */
public abstract class PairListProbeSet extends ListProbeSet implements NamedProbeSetUnit
{
    protected Integer unit_;
    protected String name_;

    public PairListProbeSet(Integer unit, String name, Integer index)
    {
        super(index);
        unit_ = unit;
        name_ = name;
    }

    public String getInstanceName()
    {
        return name_;
    }

    public Integer getUnit()
    {
        return unit_;
    }

    public void addProbe(int block, int atom, int posX, int posY, int index, char tBase,
      char alleleFlag)
    {
        // The group is created from the first call's block only; later block arguments are
        // ignored. So addProbe(3, ...) followed by addProbe(5, ...) puts both probes in group 3.
        if (group_ == null)
            group_ = buildGroup(block);
        ProbePair pair = (ProbePair) group_.getProbeListByAtom(atom);
        if (pair == null)
        {
            pair = buildProbePair(atom, tBase, posX);
            group_.addProbeList(pair);
        }
        pair.setProbe(posY, index, alleleFlag);
    }

    protected ProbeGroup buildGroup(int block)
    {
        return new ProbeGroup(block);
    }
    /**
     * Must return a ProbePair, since addProbe casts the lists it finds to ProbePair.
     */
    protected abstract ProbePair buildProbePair(int atom, char tBase, int posX);
}
