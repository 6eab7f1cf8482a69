/*
 * Parses version 3.0 text CDF files by extending the 2.0 parser with genotype-oriented units and
 * strand-aware blocks. createUnit inspects each unit's tiling type, MutationType and NumberBlocks
 * to pick a genotype, genotype-1 or genotype-control probe set, and falls back to the parent for
 * everything else. Each create method sets currentUnit_ and a matching blockProcessor_ together,
 * so later block and cell lines are routed to the processor that knows the unit's concrete set
 * type. Every block processor derives its strand from the block's Direction attribute via
 * getStrand.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.SectionAttributes;
import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.InputStream;

public class CDFParser3p0 extends CDFParser2p0 {
    /**
     * Handles the blocks of two-block genotype units, where each cell also carries a FEAT value
     * that is stored with the probe.
     */
    protected class Genotype1BlockProcessor extends BlockProcessor {
        protected int featIndex_;

        public Genotype1BlockProcessor () {
            super();
        }

        public void initCells (SectionAttributes attrs)
            throws ParseException {

            super.initCells(attrs);

            // Resolved once per block after the parent's initCells, so each cell row reads FEAT by
            // a cached column index instead of searching the header again.
            featIndex_ = getHeaderIndex("FEAT");
        }

        protected String getFeat (String[] cellDefs)
            throws ParseException {

            return CDFParser3p0.this.getField(cellDefs, featIndex_, "FEAT");
        }

        protected com.torlaren.GDACFiles.ProbeGroup createGroup (SectionAttributes attrs,
                                          String attrLineStart) throws ParseException {

            StrandDirectionType sd = CDFParser3p0.this.getStrand(attrs);
            // The cast relies on createGenotype1Unit having installed this processor together with
            // a Genotype1ProbeSet as currentUnit_.
            return ((Genotype1ProbeSet)currentUnit_).addGroup(blockNumber_, sd);
        }
        protected void addCell (String[] cellDefs, int col, int row,
                                char type) throws ParseException {

            ((Genotype1ProbeSet.Group)group_).addProbe(col, row,
                                                       getX(cellDefs), getY(cellDefs),
                                                       getTBase(cellDefs), type, getFeat(cellDefs));
        }
    }

    /**
     * Handles the blocks of four-block genotype units; groups are keyed by block number, a
     * character and the strand.
     */
    protected class GenotypeBlockProcessor extends BlockProcessor {
        public GenotypeBlockProcessor () {
            super();
        }
        protected com.torlaren.GDACFiles.ProbeGroup createGroup (SectionAttributes attrs,
                                                 String attrLineStart) throws ParseException {

            StrandDirectionType sd = CDFParser3p0.this.getStrand(attrs);

            // The final character of the attribute line start is passed to addGroup as the group's
            // key character; an empty line start would throw StringIndexOutOfBoundsException here.
            char c = attrLineStart.charAt(attrLineStart.length() - 1);

            return ((GenotypeProbeSet)currentUnit_).addGroup(blockNumber_, c, sd);
        }
        protected void addCell (String[] cellDefs, int col, int row,
                                char type) throws ParseException {

            ((GenotypeProbeSet.Group)group_).addProbe(col, row,
                                                      getX(cellDefs), getY(cellDefs),
                                                      getTBase(cellDefs), type);
        }
    }

    protected class GenotypeControlBlockProcessor extends PairListBlockProcessor {
        public GenotypeControlBlockProcessor () {
            super();
        }

        protected com.torlaren.GDACFiles.ProbeGroup createGroup (SectionAttributes attrs,
                                          String attrLineStart) throws ParseException {

            // The strand is stored on the pair-list set before delegating, so the parent's group
            // creation runs with the block's strand already set.
            StrandDirectionType sd = CDFParser3p0.this.getStrand(attrs);

            ((GenotypeControlProbeSet)plps_).setBlockStrand(sd);

            return super.createGroup(attrs, attrLineStart);
        }
    }

    protected class UnknownStrandedBlockProcessor extends UnknownBlockProcessor {
        public UnknownStrandedBlockProcessor () {
            super();
        }

        protected com.torlaren.GDACFiles.ProbeGroup createGroup (SectionAttributes attrs,
                                                 String attrLineStart) throws ParseException {

            StrandDirectionType sd = CDFParser3p0.this.getStrand(attrs);

            // Unknown units are built as stranded sets by createUnknownUnit, so every group gets
            // the block's own Direction.
            return ((StrandedProbeSet)currentUnit_).addGroup(blockNumber_.intValue(), sd);
        }
    }

    public CDFParser3p0 (InputStream input, ParserTraits traits) {
        super(input, traits);
    }

    public CDFParser3p0 (InputStream input) {
        this(input, new ParserTraits());
    }

    protected void createUnit (SectionAttributes attrs, TilingType tilingType,
                               int pScore, String unitName) throws ParseException {
        boolean unitCreated = false;
        // NumberBlocks is required and read for every unit, even ones that end up in the parent's
        // path, so a missing attribute fails the whole unit; trimming lets " 4" match "4".
        String numBlocks = getRequiredAttribute(attrs, "NumberBlocks").trim();

        // Short-circuit evaluation means MutationType is only required for BLOCK-tiled units.
        if (tilingType.equals(TilingType.BLOCK) &&
            getRequiredAttribute(attrs, "MutationType").trim().equals("0")) {

            if (numBlocks.equals("4")) {
                createGenotypeUnit(attrs, tilingType, pScore, unitName);
                unitCreated = true;
            } else if (numBlocks.equals("2")) {
                createGenotype1Unit(attrs, tilingType, pScore, unitName);
                unitCreated = true;
            } else if (numBlocks.equals("1")) {
                createGenotypeControlUnit(attrs, tilingType, pScore, unitName);
                unitCreated = true;
            }
        }

        // Units not claimed above, such as BLOCK tiling with three blocks or a non-zero
        // MutationType, are handed to the 2.0 logic; only units built in this class are registered
        // here with addProbeSet.
        if (!unitCreated) {
            super.createUnit(attrs, tilingType, pScore, unitName);
        } else {
            addProbeSet();
        }
    }

    protected void createGenotypeUnit (SectionAttributes attrs, TilingType tilingType,
                                       int pScore, String unitName) throws ParseException {

        // The composite's current set count is passed as the new set's number.
        currentUnit_ = new GenotypeProbeSet(new Integer(pScore), unitName,
                                            new Integer(composite_.getNumSets()));

        blockProcessor_ = new GenotypeBlockProcessor();
    }

    protected void createGenotype1Unit (SectionAttributes attrs, TilingType tilingType,
                                        int pScore, String unitName) throws ParseException {

        currentUnit_ = new Genotype1ProbeSet(new Integer(pScore), unitName,
                                             new Integer(composite_.getNumSets()));

        blockProcessor_ = new Genotype1BlockProcessor();
    }

    protected void createGenotypeControlUnit (SectionAttributes attrs, TilingType tilingType,
                                              int pScore, String unitName) throws ParseException {

        currentUnit_ = new GenotypeControlProbeSet(new Integer(pScore), unitName,
                                                   new Integer(composite_.getNumSets()));

        blockProcessor_ = new GenotypeControlBlockProcessor();
    }

    protected void createCustomSeqUnit (SectionAttributes attrs, TilingType tilingType,
                                        int pScore, String unitName) throws ParseException {

        // Unlike the genotype units, the unit name is not used; the set is built from the strand
        // and tiling type instead.
        currentUnit_ = new CustomSeqProbeSet(new Integer(pScore), getStrand(attrs), tilingType,
                                             new Integer(composite_.getNumSets()));

        blockProcessor_ = new CustomSeqBlockProcessor();
    }

    protected void createUnknownUnit (SectionAttributes attrs, TilingType tilingType,
                                      int pScore, String unitName) throws ParseException {

        // The literal name "NONE" yields an unnamed stranded set; any other name is kept on a
        // named one.
        if (unitName.equals("NONE")) {
            currentUnit_ = new StrandedProbeSet(new Integer(pScore), ProbeSetType.UNKNOWN,
                                                tilingType, getStrand(attrs), new Integer(composite_.getNumSets()));
        } else {
            currentUnit_ = new StrandedNamedProbeSet(new Integer(pScore), unitName,
                                                     ProbeSetType.UNKNOWN,
                                                     tilingType, getStrand(attrs), new Integer(composite_.getNumSets()));
        }

        blockProcessor_ = new UnknownStrandedBlockProcessor();

    }

    /**
     * Only the text before the first tab is parsed, so "12\t3" gives 12; a tab at position 0 fails
     * the pos > 0 test and the whole value goes to parseToInt.
     */
    protected int getNumAtoms (SectionAttributes attrs) throws ParseException {
        String val = getRequiredAttribute(attrs, "NumAtoms");

        int pos = val.indexOf('\t');

        if (pos > 0) {
            val = val.substring(0, pos);
        }

        return traits_.numbers_.parseToInt(val);
    }

    /**
     * Only a Direction of exactly 1 is SENSE; 0, 2, -1 or any other integer yields ANTISENSE,
     * while non-numeric text fails inside parseToInt.
     */
    protected StrandDirectionType getStrand (SectionAttributes attrs) throws ParseException {
        int strand = traits_.numbers_.parseToInt(getRequiredAttribute(attrs, "Direction"));

        return strand == 1 ? StrandDirectionType.SENSE : StrandDirectionType.ANTISENSE;
    }
}
