package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.GenotypeProbeList;
import com.torlaren.GDACFiles.NamedProbeSetUnit;
import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * This class represents Genotype1ProbeSet type of probe set. Its probe groups
 * are stranded and hold probe pairs flagged as belonging to the A or the B
 * allele. The alleles themselves are taken from the tBase of the "AH" and "BH"
 * probes.
 */
public class Genotype1ProbeSet extends GroupProbeSet implements NamedProbeSetUnit
{
    protected String instanceName_;

    // alleles taken from the tBase of the "AH" and "BH" probes
    protected char aAllele_, bAllele_;

    /**
     * Inner, non-static class, so getAllele reads the enclosing set's current alleles rather than
     * a copy taken at construction.
     */
    protected class Pair extends GenotypeProbePair implements GenotypeProbeList
    {
        // first letter of the allele code, 'A' selects the A allele, anything else the B allele
        protected char alleleFlag_;
        public Pair(int atom, char tBase, int posX, char alleleFlag)
        {
            super(atom, tBase, posX); 
            alleleFlag_ = alleleFlag;
        }
        /**
         * Because the alleles are read on each call, the result depends on whether the "AH"/"BH"
         * probes have been added by then.
         */
        public char getAllele()
        {
            return alleleFlag_ == 'A' ? aAllele_ : bAllele_;
        }
    }

    public class Group extends StrandedProbeGroup {
        public Group(int block, StrandDirectionType strand) {
            super(block, strand);
        }
        /**
         * The first probe seen for an atom decides the pair's allele flag from allele.charAt(0); a
         * null or empty allele throws before the pair is created.
         */
        public void addProbe(int atom, int posX, int posY, int index, char tBase, char alleleFlag,
          String allele)
        {
            ProbePair pair = (ProbePair) getProbeListByAtom(atom);
            if (pair == null)
            {
                pair = new Pair(atom, tBase, posX, allele.charAt(0));
                addProbeList(pair);
            }
            // Runs for every probe, including the one that just created the pair.
            pair.setProbe(posY, index, alleleFlag);
            // A later "AH" or "BH" probe overwrites the allele set by an earlier one, so the last
            // probe added wins.
            if (allele.equals("AH"))
                aAllele_ = tBase;
            else if (allele.equals("BH"))
                bAllele_ = tBase;
        }
    }

    public Genotype1ProbeSet(Integer unit, String name, Integer index) {
        super(unit, index);
        instanceName_ = name;
    }

    public TilingType getTilingType()
    {
        return TilingType.BLOCK;
    }

    public ProbeSetType getProbeSetType()
    {
        return ProbeSetType.GENOTYPE1;
    }

    public String getInstanceName()
    {
        return instanceName_;
    }

    /**
     * Returns the existing group for the block, so a different strand on a later call is ignored.
     */
    public Group addGroup(int block, StrandDirectionType strand) {
        Group group = (Group) getProbeGroupByBlock(block);
        if (group == null) {
            group = new Group(block, strand);
            addProbeGroup(group);
        }
        return group;
    }

    /**
     * Creates the group on first use, then adds the probe to it.
     */
    public void addProbe(int block, StrandDirectionType strand, int atom, int posX, int posY,
      int index, char tBase, char alleleFlag, String allele) {
        addGroup(block, strand).addProbe(atom, posX, posY, index, tBase, alleleFlag, allele);
    }
}
