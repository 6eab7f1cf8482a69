package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * This class represents GenotypeControlProbeSet type of probe set. It holds
 * genotype probe pairs in a single probe group whose strand is set on the
 * probe set.
 */
public class GenotypeControlProbeSet extends PairListProbeSet
{
    // strand reported by the single probe group
    StrandDirectionType blockStrand_;

    /**
     * The strand is not stored per group; every group reports the probe set's blockStrand_, which
     * is null until setBlockStrand is called.
     */
    protected class Group extends ProbeGroup implements com.torlaren.GDACFiles.StrandedProbeGroup
    {
        public Group(int block)
        {
            super(block);
        }
        public StrandDirectionType getStrand()
        {
            return blockStrand_;
        }
    }

    public GenotypeControlProbeSet(Integer unit, String name, Integer index)
    {
        super(unit, name, index);
    }

    public TilingType getTilingType()
    {
        return TilingType.BLOCK;
    }

    public ProbeSetType getProbeSetType()
    {
        return ProbeSetType.GENOTYPE_CONTROL;
    }

    public void setBlockStrand(StrandDirectionType strand)
    {
        blockStrand_ = strand;
    }

    /**
     * Replaces the default group so that the single group of this set reports a strand.
     */
    protected ProbeGroup buildGroup(int block)
    {
        return new Group(block);
    }

    protected ProbePair buildProbePair(int atom, char tBase, int posX)
    {
        return new GenotypeProbePair(atom, tBase, posX);
    }
}
