/*
 * Reads a binary XDA version 1 chip description file into in-memory probe set composites.
 * parseHeader reads the grid size, the unit counts and the reference sequence. parse relies on
 * those counts: it reads the unit names, skips the offset tables, and reads all QC units followed
 * by all regular units. For each regular unit, createUnit picks a probe set class and a matching
 * block processor from the unit header's tiling type and block count, and stores them in
 * currentUnit_ and blockProcessor_. The inner processor classes read that shared state while
 * filling the unit block by block, and each finished unit goes into composite_ and tilingCounts_,
 * which the getters answer from after calling checkHeaderRead or checkRead.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.CDFParser;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.ProbeComposite;
import com.torlaren.GDACFiles.ProbeSetUnit;
import com.torlaren.GDACFiles.TilingTypeCount;
import com.torlaren.GDACFiles.parsers.BinaryParser;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.structs.TilingTypeCountSet;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.ProbeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a XDA v.1 CDF file.
 */
public class CDFParserXDA1 extends BinaryParser implements CDFParser {
    /**
     * Unit being built; a create*Unit method sets it, and the block processor and addProbeSet read
     * it, so it is replaced for every regular unit.
     */
    protected ProbeSetUnit currentUnit_ = null;
    /**
     * Processor matching the class of currentUnit_; it is replaced for every unit because each
     * processor casts currentUnit_ to its own probe set type.
     */
    protected BlockProcessor blockProcessor_;
    protected int numCols_;
    protected int numRows_;
    protected int numUnits_;
    protected int numQCUnits_;
    protected String referenceSequence_;
    /**
     * Names indexed by unit position, filled by parse before readUnit looks them up.
     */
    protected String[] unitNames_;
    protected TilingTypeCountSet tilingCounts_ = new TilingTypeCountSet();
    /**
     * Holds every regular unit in read order; its tiling type is left null because it mixes all
     * tilings.
     */
    protected UnitComposite composite_ = new UnitComposite(CompositeType.ANALYSIS, null);
    protected QCComposite qcComposite_ = new QCComposite();

    public CDFParserXDA1(InputStream stream, ParserTraits traits) {
        super(stream, traits);
    }

    public CDFParserXDA1(InputStream stream) {
        this(stream, new ParserTraits());
    }

    /**
     * parseHeader reads no chip type field, so this yields null once the header check passes.
     */
    public String getChipType() {
        checkHeaderRead("ChipType");
        return null;
    }

    public int getRows() {
        checkHeaderRead("Rows");
        return numRows_;
    }

    public int getCols() {
        checkHeaderRead("Cols");
        return numCols_;
    }

    public int getNumSets() {
        checkHeaderRead("NumSets");
        return numUnits_;
    }

    public int getNumQCSets() {
        checkHeaderRead("NumQCSets");
        return numQCUnits_;
    }

    public String getReferenceSeq() {
        checkHeaderRead("ReferenceSeq");
        return referenceSequence_;
    }

    public TilingTypeCount[] getTilingTypeCounts() {
        checkRead();
        return tilingCounts_.getTilingTypeCounts();
    }

    public ProbeComposite getProbeCompositeByType(CompositeType type) {
        checkRead();
        return ProbeCompositeUtils.getProbeCompositeByType(type, composite_, qcComposite_);
    }

    public ProbeComposite getProbeCompositeByTilingType(TilingType type) {
        checkRead();
        return ProbeCompositeUtils.getProbeCompositeByTilingType(type, composite_, qcComposite_);
    }

    public com.torlaren.GDACFiles.ProbeSet getProbeSetByInstanceName(String instanceName) {
        checkRead();
        return ProbeCompositeUtils.getProbeSetByInstanceName(instanceName, composite_);
    }

    public com.torlaren.GDACFiles.ProbeSet getProbeSetByQCType(QCProbeSetType type) {
        checkRead();
        return qcComposite_.getProbeSetByQCType(type);
    }

    public com.torlaren.GDACFiles.ProbeSet getProbeSetByNumericID(int numericID) {
        checkRead();
        return composite_.getProbeSetByNumericID(numericID);
    }

    /**
     * The field order here is the file layout: two ints skipped, column and row counts as words,
     * the two unit counts as ints, then a length-tagged reference string. Negative counts are
     * rejected before any loop can use them.
     */
    protected void parseHeader() throws ParseException, IOException {
        discardInt();    //skip magic number
        discardInt();    //skip version number
        numCols_ = readWord();
        numRows_ = readWord();
        numUnits_ = readInt();
        numQCUnits_ = readInt();
        if (numUnits_ < 0 || numQCUnits_ < 0)
            throw new ParseException(getParserMessages().getBadValueString());
        referenceSequence_ = readLengthTaggedString();
    }


    /**
     * Depends on the counts set by parseHeader, which must run first; the check is repeated so the
     * loops and skip sizes below never use a negative count.
     */
    protected void parse() throws ParseException, IOException {
        if (numUnits_ < 0 || numQCUnits_ < 0)
            throw new ParseException(getParserMessages().getBadValueString());
        List names = new ArrayList();
        for (int i = 0; i < numUnits_; i++)
            names.add(readString(64));
        unitNames_ = (String[]) names.toArray(new String[names.size()]);
        // The QC offset table comes before the unit offset table, with one int per unit in each.
        // Units are read one after another afterwards, so both tables are skipped by size; with a
        // 4-byte int and 10 QC units, 40 bytes are dropped here.
        discard((WindowsCPrimitive.INT.getSize()) * numQCUnits_);//offsets not used
        discard((WindowsCPrimitive.INT.getSize()) * numUnits_);
        // QC units precede regular units in the stream, so this call order must match the file.
        readQCUnits();
        readUnits();
    }

    protected void readQCUnits() throws IOException, ParseException {
        for (int unitIndex = 0; unitIndex < numQCUnits_; unitIndex++) {
            com.torlaren.GDACFiles.QCProbeSet ps = readQCUnit(unitIndex);
            qcComposite_.addProbeSet(ps);
        }
    }

    /**
     * Builds one QC probe set: the header bytes give the QC type and probe count, then one
     * fixed-size probe record per probe supplies an X/Y position.
     */
    protected com.torlaren.GDACFiles.QCProbeSet readQCUnit(int unitIndex) throws IOException, ParseException {
        byte[] headerArray = new byte[XDAQCUnitHeader.TYPE.getSize()];
        byte[] infoArray = new byte[XDAQCProbeInfo.TYPE.getSize()];
        // Both views are created over the arrays before the arrays are filled; each later read
        // into an array refills the bytes that its view is queried from.
        XDAQCUnitHeader header = (XDAQCUnitHeader) XDAQCUnitHeader.TYPE.get(wrap(headerArray), traits_);
        XDAQCProbeInfo info = (XDAQCProbeInfo) XDAQCProbeInfo.TYPE.get(wrap(infoArray), traits_);
        read(headerArray);
        QCProbeSetType type = null;
        try {
            type = header.getQCType();
        }
        catch (IllegalArgumentException iae) {
            throw new ParseException(getParserMessages().getBadValueString());
        }
        QCProbeSet unit = new QCProbeSet(type, new Integer(unitIndex));
        int numProbes = header.getNumProbes();
        // infoArray and info are reused for every probe, so each read must come before the
        // coordinates are taken; a count of zero yields a QC set with no probes.
        for (int i = 0; i < numProbes; i++) {
            read(infoArray);
            unit.addProbe(info.getPosX(), info.getPosY());
        } //end probes loop
        return unit;
    }

    protected void readUnits() throws ParseException, IOException {
        for (int unitIndex = 0; unitIndex < numUnits_; unitIndex++) {
            // readUnit leaves the finished unit in currentUnit_, which addProbeSet then registers,
            // so these two calls must stay in this order.
            readUnit(unitIndex);
            addProbeSet();
        }
    }


    /**
     * Counts the unit under its own tiling type and appends it to composite_, where its position
     * equals the unit index.
     */
    protected void addProbeSet() {
        tilingCounts_.increment(currentUnit_.getTilingType());
        composite_.addProbeSet(currentUnit_);
    }

    /**
     * Reads the fixed-size unit header and attaches the name from unitNames_. createUnit then
     * chooses the unit class and processor, and each block is handed to that processor.
     */
    protected void readUnit(int unitIndex) throws ParseException, IOException {
        byte[] headerArray = new byte[XDAUnitHeader.TYPE.getSize()];
        read(headerArray);
        XDAUnitHeader header = (XDAUnitHeader) XDAUnitHeader.TYPE.get(wrap(headerArray), traits_);
        // Names come from the separate name table rather than from the header record, so
        // unitNames_ must already hold at least unitIndex + 1 entries.
        header.setName(unitNames_[unitIndex]);
        //create and initialize ProbeSetUnit
        createUnit(header, unitIndex);
        //process all blocks of unit
        int blockCount = header.getNumBlocks();
        // Every block is parsed into currentUnit_; a header with zero blocks leaves the unit with
        // no groups.
        for (int blockIndex = 0; blockIndex < blockCount; blockIndex++) {
            //refers to currentUnit_
            blockProcessor_.parse(blockIndex);
        }
    }

    /**
     * Chooses the unit class from tiling type and block count: EXPRESSION with 1 block is
     * expression, STANDARD with any block count is custom sequencing, BLOCK with 4 blocks is
     * genotype and BLOCK with 1 block is genotype control. Every other combination, such as
     * EXPRESSION with 2 blocks or BLOCK with 3, falls through to createUnknownUnit.
     */
    protected void createUnit(UnitHeader header, int unitIndex) throws ParseException, IOException {
        TilingType tileType = null;
        try {
            tileType = header.getTilingType();
        }
        catch (IllegalArgumentException iae) {
            // An unrecognized tiling code is reported as a parse error.
            throw new ParseException(getParserMessages().getBadValueString());
        }
        boolean created = false;
        //expression tiling
        if (tileType.equals(TilingType.EXPRESSION)
                && header.getNumBlocks() == 1) {
            createExpressionUnit(
                    header,
                    unitIndex
            );
            created = true;
        }
        //custom sequencing tiling
        else if (tileType.equals(TilingType.STANDARD)) {
            createCustomSeqUnit(
                    header,
                    unitIndex
            );
            created = true;
        }
        //genotype or genotype control tiling
        else if (header.getTilingType().equals(TilingType.BLOCK)) {
            //genotype tiling
            if (header.getNumBlocks() == 4) {
                createGenotypeUnit(
                        header,
                        unitIndex
                );
                created = true;
            }
            //genotype control tiling
            else if (header.getNumBlocks() == 1) {
                createGenotypeControlUnit(
                        header,
                        unitIndex
                );
                created = true;
            }
        }
        if (!created) {
            createUnknownUnit(header, unitIndex);
        }
    }

    protected void createExpressionUnit(UnitHeader header, int unitIndex) throws ParseException {
        // The name "NONE" is stored as a null instance name rather than as literal text.
        String name = header.getName();
        currentUnit_ = new ExpressionProbeSet(
                new Integer(header.getUnitNumber()),
                name.equals("NONE") ? null : name,
                new Integer(unitIndex)
        );
        blockProcessor_ = new ExpressionBlockProcessor();
    }

    protected void createGenotypeUnit(UnitHeader header, int unitIndex) throws ParseException {
        currentUnit_ = new GenotypeProbeSet(
                new Integer(header.getUnitNumber()),
                header.getName(),
                new Integer(unitIndex)
        );
        blockProcessor_ = new GenotypeBlockProcessor();
    }

    protected void createGenotypeControlUnit(UnitHeader header, int unitIndex) throws ParseException {
        currentUnit_ = new GenotypeControlProbeSet(
                new Integer(header.getUnitNumber()),
                header.getName(),
                new Integer(unitIndex)
        );
        blockProcessor_ = new GenotypeControlBlockProcessor();
    }

    protected void createCustomSeqUnit(UnitHeader header, int unitIndex) throws ParseException {
        currentUnit_ = new CustomSeqProbeSet(
                new Integer(header.getUnitNumber()),
                header.getDirection(),
                header.getTilingType(),
                new Integer(unitIndex)
        );
        blockProcessor_ = new CustomSeqBlockProcessor();
    }

    /**
     * Units of unrecognized shape keep their tiling type and direction and get UNKNOWN as probe
     * set type; the name "NONE" selects the unnamed class.
     */
    protected void createUnknownUnit(UnitHeader header, int unitIndex) throws ParseException {
        if (header.getName().equals("NONE")) {
            currentUnit_ = new StrandedProbeSet(
                    new Integer(header.getUnitNumber()),
                    ProbeSetType.UNKNOWN,
                    header.getTilingType(),
                    header.getDirection(),
                    new Integer(unitIndex)
            );
        }
        else {
            currentUnit_ = new StrandedNamedProbeSet(
                    new Integer(header.getUnitNumber()),
                    header.getName(),
                    ProbeSetType.UNKNOWN,
                    header.getTilingType(),
                    header.getDirection(),
                    new Integer(unitIndex)
            );
        }
        blockProcessor_ = new UnknownStrandedBlockProcessor();
    }

    /**
     * Reads one block of the current unit: its header, then the number of cell records the header
     * gives, while counting distinct atoms. Atoms must arrive in non-decreasing order, and all
     * cells of one atom must share the same index, so atomCount_ ends up as the number of runs of
     * equal atom numbers.
     */
    protected abstract class BlockProcessor {
        protected int cellCount_ = 0;
        protected int atomCount_ = 0;
        protected com.torlaren.GDACFiles.ProbeGroup group_;
        protected BlockHeader header_;
        /**
         * Atom number and index of the previously read cell, which each new cell is compared
         * against.
         */
        protected int prevAtom_;
        protected int prevExpos_;

        public BlockProcessor() {
        }

        /**
         * initCells runs first so counters from an earlier block or unit do not carry over.
         * createGroup runs after readHeader because subclasses take the group name or direction
         * from header_.
         */
        public void parse(int blockIndex) throws ParseException, IOException {
            initCells();
            header_ = readHeader();
            group_ = createGroup(blockIndex);
            int numCells = header_.getNumCells();
            for (int i = 0; i < numCells; i++) {
                //the first cell initializes the atom tracking
                parseCell();
            }  //end cells loop
            // Example: cell atoms 0, 0, 1, 1, 2 give atomCount_ 3, which must equal the header's
            // atom count or parsing fails; a block with zero cells leaves atomCount_ at 0.
            if (atomCount_ != header_.getNumAtoms()) throwBadValue();
        }

        protected BlockHeader readHeader() throws IOException, ParseException {
            byte[] headerArray = new byte[
                    XDABlockHeader.TYPE.getSize()
            ];
            read(headerArray);
            return (BlockHeader) XDABlockHeader.TYPE.get(
                            wrap(headerArray),
                            traits_
                    );
        }

        protected void initCells() {
            cellCount_ = 0;
            atomCount_ = 0;
        }

        public ProbeInfo readCell() throws ParseException, IOException {
            byte[] cellArray = new byte[
                    XDAProbeInfo.TYPE.getSize()
            ];
            read(cellArray);
            return (ProbeInfo) XDAProbeInfo.TYPE.get(
                            wrap(cellArray),
                            traits_
                    );
        }


        /**
         * The first cell of a block seeds prevAtom_ and prevExpos_ without checks; each later cell
         * is validated against the one before it before being added.
         */
        public ProbeInfo parseCell() throws ParseException, IOException {
            ProbeInfo probe = readCell();
            if (cellCount_ == 0) {
                addInitialCell(probe);
            }
            else {
                checkAndAddCell(probe);
            }
            cellCount_++;
            return probe;
        }

        protected abstract com.torlaren.GDACFiles.ProbeGroup createGroup(int index) throws ParseException;

        protected abstract void addCell(ProbeInfo probe) throws ParseException;

        protected void addInitialCell(ProbeInfo probe) throws ParseException {
            prevAtom_ = probe.getAtomNumber();
            prevExpos_ = probe.getIndex();
            atomCount_++;
            addCell(probe);
        }

        /**
         * The previous values are updated only after checkAtom and addCell return, so a rejected
         * cell leaves them unchanged.
         */
        protected void checkAndAddCell(ProbeInfo probe) throws ParseException {
            int atom = probe.getAtomNumber();
            int expos = probe.getIndex();
            checkAtom(atom, expos);
            if (atom != prevAtom_) {
                atomCount_++;
            }
            addCell(probe);
            prevAtom_ = atom;
            prevExpos_ = expos;
        }

        /**
         * Rejects a decreasing atom number, and a repeated atom whose index differs from the
         * previous cell's. Example: previous atom 2 with index 7, then atom 2 with index 8, fails,
         * while atom 3 with any index passes here.
         */
        protected void checkAtom(int atom,
                                 int expos) throws ParseException {
            if (atom < prevAtom_) throwBadValue();
            else if (atom == prevAtom_ &&
                    expos != prevExpos_)
                throwBadValue();

        }

        protected void throwBadValue() throws ParseException {
            throw new ParseException(
                    getParserMessages().getBadValueString()
            );
        }
    }

    protected class ExpressionBlockProcessor extends PairListBlockProcessor {

        public ExpressionBlockProcessor() {
            super();
        }

    }

    /**
     * Custom sequencing blocks put each block into its own named group of probe quartets.
     */
    protected class CustomSeqBlockProcessor extends BlockProcessor {

        public CustomSeqBlockProcessor() {
            super();
        }

        /**
         * Adds that a new atom must also raise the index: previous atom 2 with index 7, then atom
         * 3 with index 7, fails.
         */
        protected void checkAtom(int atom,
                                 int expos) throws ParseException {
            super.checkAtom(atom, expos);
            if (atom != prevAtom_ &&
                    expos <= prevExpos_)
                throwBadValue();
        }

        protected com.torlaren.GDACFiles.ProbeGroup createGroup(int index) throws ParseException {
            String name = header_.getName();
            CustomSeqProbeSet unit = (CustomSeqProbeSet) currentUnit_;
            // addGroup returns the existing group when this block index was already added, so the
            // block name only counts the first time.
            return unit.addGroup(index, name);
        }

        protected void addCell(ProbeInfo probe) throws ParseException {
            CustomSeqProbeSet.Group group = (CustomSeqProbeSet.Group) group_;
            group.addProbe(
                    probe.getAtomNumber(),
                    probe.getIndex(),
                    probe.getPosX(),
                    probe.getPosY(),
                    probe.getTBase(),
                    probe.getPBase()
            );
        }

    }

    protected class GenotypeBlockProcessor extends BlockProcessor {
        public GenotypeBlockProcessor() {
            super();
        }

        protected com.torlaren.GDACFiles.ProbeGroup createGroup(int index) throws ParseException {
            StrandDirectionType direction = header_.getDirection();
            String name = header_.getName();
            // The allele is the last character of the block name, so an empty name throws
            // StringIndexOutOfBoundsException.
            char allele = name.charAt(name.length() - 1);
            GenotypeProbeSet unit = (GenotypeProbeSet) currentUnit_;
            return unit.addGroup(index, allele, direction);
        }


        protected void addCell(ProbeInfo probe) throws ParseException {
            GenotypeProbeSet.Group group = (GenotypeProbeSet.Group) group_;
            group.addProbe(
                    probe.getAtomNumber(),
                    probe.getIndex(),
                    probe.getPosX(),
                    probe.getPosY(),
                    probe.getTBase(),
                    probe.getPBase()
            );
        }

    }

    /**
     * The unit's strand is set from each block header as the block starts; plps_ is already bound
     * because parse calls initCells before createGroup.
     */
    protected class GenotypeControlBlockProcessor extends PairListBlockProcessor {

        public GenotypeControlBlockProcessor() {
            super();
        }

        protected com.torlaren.GDACFiles.ProbeGroup createGroup(int index) throws ParseException {
            ((GenotypeControlProbeSet) plps_).
                    setBlockStrand(header_.getDirection());
            return super.createGroup(index);
        }

    }

    /**
     * Blocks of pair-list units add their cells straight to the unit, with no group object.
     */
    protected class PairListBlockProcessor extends BlockProcessor {
        protected PairListProbeSet plps_;

        public PairListBlockProcessor() {
            super();
        }

        /**
         * Binds plps_ to the unit at the start of every block, before the counters reset, so it
         * refers to the unit being read.
         */
        public void initCells() {
            plps_ = (PairListProbeSet) currentUnit_;
            super.initCells();
        }

        protected com.torlaren.GDACFiles.ProbeGroup createGroup(int index) throws ParseException {
            // Pair-list units keep no per-block group, so group_ stays null and addCell below does
            // not use it.
            return null;
        }

        protected void addCell(ProbeInfo probe) throws ParseException {
            // Every cell goes to group 0 of the unit, whatever block it came from.
            plps_.addProbe(
                    0,
                    probe.getAtomNumber(),
                    probe.getIndex(),
                    probe.getPosX(),
                    probe.getPosY(),
                    probe.getTBase(),
                    probe.getPBase()
            );
        }
    }

    protected class UnknownStrandedBlockProcessor extends BlockProcessor {
        public UnknownStrandedBlockProcessor() {
            super();
        }


        /**
         * Groups are keyed by block index and carry the block's strand direction.
         */
        protected com.torlaren.GDACFiles.ProbeGroup createGroup(int index) throws ParseException {
            StrandedProbeSet unit = (StrandedProbeSet) currentUnit_;
            return unit.addGroup(index, header_.getDirection());
        }

        protected void addCell(ProbeInfo probe) throws ParseException {
            // Each cell becomes an on-chip probe of UNKNOWN probe type, filed under its atom
            // number in the block's group.
            TBaseProbeOnChip pc = new TBaseProbeOnChip(
                    probe.getPosX(),
                    probe.getPosY(),
                    ProbeType.UNKNOWN,
                    probe.getPBase(),
                    probe.getTBase());
            ProbeSet.Group group = (ProbeSet.Group) group_;
            group.addProbe(
                    probe.getAtomNumber(),
                    pc
            );
        }
    }

}
