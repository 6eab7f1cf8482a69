/*
 * Builds a genotype probe set with block tiling from parsed probe records, where each block
 * becomes a stranded group that carries one allele character. The set-level addProbe finds or
 * creates the group for a block and passes the probe to it. The group then finds or creates the
 * GenotypeProbePair for the probe's atom and records the probe on it. Groups and pairs are reused
 * by number, so repeated records for the same block and atom accumulate on one object.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.GenotypeProbeGroup;
import com.torlaren.GDACFiles.NamedProbeSetUnit;
import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * This class represents GenotypeProbeSet type of probe set. This type of set
 * contains a number of probe groups, each with a strand and an allele, holding
 * genotype probe pairs by atom.
 */
public class GenotypeProbeSet extends GroupProbeSet implements NamedProbeSetUnit
{
    protected String instanceName_;

    /**
     * The allele is one value for the whole group, fixed when the group is built; it is not
     * derived from the probe records.
     */
    protected static class Group extends StrandedProbeGroup implements GenotypeProbeGroup
    {
        protected char allele_;

        public Group(int block, char allele, StrandDirectionType strand)
        {
            super(block, strand);
            allele_ = allele;
        }

        public char getAllele()
        {
            return allele_;
        }

        public void addProbe(int atom, int posX, int posY, int index, char tBase, char alleleFlag)
        {
            // The first probe seen for an atom fixes the pair's tBase and posX. Later probes with
            // the same atom add to that pair, and their own tBase and posX are not stored.
            GenotypeProbePair pair = (GenotypeProbePair) getProbeListByAtom(atom);
            if (pair == null)
            {
                pair = new GenotypeProbePair(atom, tBase, posX);
                addProbeList(pair);
            }
            pair.setProbe(posY, index, alleleFlag);
        }
    }

    public GenotypeProbeSet(Integer unit, String name, Integer index)
    {
        super(unit, index);
        instanceName_ = name;
    }

    public TilingType getTilingType()
    {
        return TilingType.BLOCK;
    }

    public ProbeSetType getProbeSetType()
    {
        return ProbeSetType.GENOTYPE;
    }

    public String getInstanceName()
    {
        return instanceName_;
    }

    /**
     * Only the first call for a block sets allele and strand. A later call with block 4 but
     * another allele returns the existing block-4 group unchanged. The cast fails if a group of
     * another class already holds that block.
     */
    public Group addGroup(int block, char allele, StrandDirectionType strand)
    {
        Group group = (Group) getProbeGroupByBlock(block);
        if (group == null)
        {
            group = new Group(block, allele, strand);
            addProbeGroup(group);
        }
        return group;
    }

    public void addProbe(int block, char allele, StrandDirectionType strand,
      int atom, int posX, int posY, int index, char tBase, char alleleFlag)
    {
        addGroup(block, allele, strand).addProbe(atom, posX, posY, index, tBase, alleleFlag);
    }
}
