package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CHPParser;
import com.torlaren.GDACFiles.CellAnalysisComposite;
import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.CustomSeqBaseCalls;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.TilingTypeCount;
import com.torlaren.GDACFiles.UnitCellAnalysisSet;
import com.torlaren.GDACFiles.parsers.BinaryParser;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.structs.TilingTypeCountSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.List;

/**
 * Concrete implementation of {@link CHPParser} for binary files.
 * This parser is deliberately kept quite simple. Methods are
 * protected (as opposed to private) to allow subclasses to override them
 * when behavior differs for new file version.
 */
public class CHPParser1 extends BinaryParser implements CHPParser {

    protected int rows_;
    protected int cols_;
    protected int numUnits_;
    protected int maxUnitNumber_;
    protected IntBuffer unitNumbers_;
    protected IntBuffer unitTypes_;
    protected String chipType_;
    protected String cellFile_;
    protected UnitAnalysisComposite composite_;
    protected TilingTypeCountSet tilingCounts_; // number of sets per tiling type

    /**
     * Create a new instance.
     *
     * @param in The {@link InputStream} to use when parsing.
     * @param traits The {@link ParserTraits parsing traits}.
     */
    public CHPParser1(InputStream in, ParserTraits traits) {
        super(in, traits);
    }

    /**
     * Create a new instance.
     *
     * @param in The {@link InputStream} to use when parsing.
     */
    public CHPParser1(InputStream in) {
        this(in, new ParserTraits());
    }

    /** {@inheritDoc} */
    public String getChipType() {
        checkHeaderRead("ChipType");
        return chipType_;
    }

    /** {@inheritDoc} */
    public int getRows() {
        checkHeaderRead("Rows");
        return rows_;
    }

    /** {@inheritDoc} */
    public int getCols() {
        checkHeaderRead("Cols");
        return cols_;
    }

    /** {@inheritDoc} */
    public String getCellFile() {
        checkHeaderRead("CellFile");
        return cellFile_;
    }

    /** {@inheritDoc} */
    public AlgorithmType getAlgorithmType() {
        checkHeaderRead("AlgorithmType");
        return AlgorithmType.UNKNOWN;
    }

    /** {@inheritDoc} */
    public String getAlgorithm() {
        checkHeaderRead("Algorithm");
        return null;
    }

    /** {@inheritDoc} */
    public String getAlgVersion() {
        checkHeaderRead("AlgVersion");
        return null;
    }

    /** {@inheritDoc} */
    public int getNumAlgParams() {
        checkHeaderRead("NumAlgParams");
        return 0;
    }

    /** {@inheritDoc} */
    public NameValue[] getAlgParams() {
        checkHeaderRead("AlgParams");
        return new NameValue[0];
    }

    /** {@inheritDoc} */
    public NameValue getAlgParam(int index) {
        checkHeaderRead("AlgParams");
        throw new IndexOutOfBoundsException();
    }

    /** {@inheritDoc} */
    public int getNumChipSummary() {
        checkHeaderRead("NumChipSummary");
        return 0;
    }

    /** {@inheritDoc} */
    public int getNumSets() {
        checkHeaderRead("NumSets");
        return numUnits_;
    }

    /** {@inheritDoc} */
    public int getNumQCSets() {
        checkHeaderRead("NumQCSets");
        return 0;
    }

    /** {@inheritDoc} */
    public float getExpressionIntensityScale() {
        return 1;
    }

    /** {@inheritDoc} */
    public TilingTypeCount[] getTilingTypeCounts() {
        checkRead();
        return tilingCounts_.getTilingTypeCounts();
    }

    /** {@inheritDoc} */
    public NameValue getChipSummary(int index) {
        checkHeaderRead("ChipSummaries");
        throw new IndexOutOfBoundsException();
    }

    /** {@inheritDoc} */
    public NameValue[] getChipSummaries() {
        checkHeaderRead("ChipSummaries");
        return new NameValue[0];
    }

    /** {@inheritDoc} */
    public CellAnalysisComposite getAnalysisCompositeByType(CompositeType type) {
        checkRead();
        AnalysisComposite composite = null;
        // MIXED wraps the analysis sets in a new composite that shares their list, so sets added
        // later show up in both.
        if (type.equals(CompositeType.MIXED)) {
            composite = new AnalysisComposite(null, CompositeType.MIXED, null, composite_);
        } else if (type.equals(CompositeType.ANALYSIS)) {
            composite = composite_;
        } else if (type.equals(CompositeType.QC)) {
            // QC gives a new composite on each call; any other type returns null.
            composite = createQCComposite();
        }
        return composite;
    }

    /** {@inheritDoc} */
    public CellAnalysisComposite getAnalysisCompositeByTilingType(TilingType tilingType) {
        checkRead();
        AnalysisComposite composite = null;
        if (tilingType.equals(TilingType.QC)) {
            composite = createQCComposite();
        } else {
            if (tilingType.equals(TilingType.UNKNOWN)) {
                // Composites built here are fresh, but copyToComposite fills them with the same
                // set objects held by composite_.
                composite = new UnitAnalysisComposite(AlgorithmType.UNKNOWN, CompositeType.ANALYSIS, tilingType,
                                                  getAlgorithm(), getAlgVersion(), getAlgParamList(), true);
            } else if (tilingType.equals(TilingType.STANDARD)) {
                composite = new UnitAnalysisComposite(getStandardUnitAlgorithmType(), CompositeType.ANALYSIS, tilingType,
                                                      getAlgorithm(), getAlgVersion(), getAlgParamList(), true);
            } else {
                composite = new UnitAnalysisComposite(null, CompositeType.ANALYSIS, tilingType,
                                                      getAlgorithm(), getAlgVersion(), getAlgParamList(), true);
            }
            copyToComposite(composite, tilingType);
        }
        return composite;
    }

    /** {@inheritDoc} */
    public CellAnalysisSet getAnalysisSetByNumericID(int unitId) {
        checkRead();
        return composite_.getCellAnalysisSetByNumericID(unitId);
    }

    /** {@inheritDoc} */
    public CellAnalysisSet getAnalysisSetByQCType(QCProbeSetType qcType) {
        checkRead();
        return null;
    }

    /** {@inheritDoc} */
    public CustomSeqBaseCalls getCustomSeqBaseCalls() {
        checkRead();
        return null;
    }

    /** Called by {@link #parse()} to create the results composite. */
    protected UnitAnalysisComposite createComposite() {
        return CHPUtils.createComposite(CompositeType.ANALYSIS,
            getAlgorithm(), getAlgVersion(), getAlgParamList());
    }

    /** Called by {@link #getAnalysisCompositeByType} to create QC results array. */
    protected QCAnalysisComposite createQCComposite() {
        return new QCAnalysisComposite(getAlgorithm(), getAlgVersion(), getAlgParamList());
    }

    /** Read header data. */
    protected void parseHeader()
            throws IOException, ParseException {
        // The order of these reads follows the file layout; moving or dropping one shifts every
        // later field.
        discardFileID();
        rows_ = readRows();
        cols_ = readCols();
        numUnits_ = readNumUnits();
        maxUnitNumber_ = readMaxUnitNumber();
        unitNumbers_ = readUnitNumbers();
        // The atom counts must still be read to move past them, even though this parser keeps none
        // of them.
        readNumAtoms();
        unitTypes_ = readUnitTypes();
        chipType_ = readChipType();
        cellFile_ = readCellFile();
    }

    /** Read all remaining file data. */
    protected void parse()
            throws IOException, ParseException {
        composite_ = createComposite();
        tilingCounts_ = new TilingTypeCountSet();
        readUnitData();
    }

    /** Read and discard the file identifier and the integer that follows it. */
    protected void discardFileID()
            throws IOException, ParseException {
        // Skips the identifier text plus one more byte, its length measured in the configured
        // charset.
        discardString(traits_.charset_.encode("GenChip Sequence File").limit() + 1);
        discardInt();
    }

    /** Read the array rows. */
    protected int readRows()
            throws ParseException, IOException {
        return readInt();
    }

    /** Read the array columns. */
    protected int readCols()
            throws ParseException, IOException {
        return readInt();
    }

    /** Read the unit count. */
    protected int readNumUnits()
            throws ParseException, IOException {
        return readInt();
    }

    /** Read the maximum unit number. */
    protected int readMaxUnitNumber()
            throws ParseException, IOException {
        return readInt();
    }

    /** Read the unit numbers. */
    protected IntBuffer readUnitNumbers()
            throws ParseException, IOException {
        return readIntBuffer(numUnits_);
    }

    /** Read unit atom counts. */
    protected IntBuffer readNumAtoms()
            throws ParseException, IOException {
        return readIntBuffer(maxUnitNumber_);
    }

    /** Read unit types. */
    protected IntBuffer readUnitTypes()
            throws ParseException, IOException {
        // More units than the maximum unit number would make the skip below negative, so the file
        // is rejected.
        if (maxUnitNumber_ < numUnits_) {
            throw new ParseException(getParserMessages().getBadValueString());
        }
        IntBuffer unitTypes = readIntBuffer(numUnits_); // only read actual unit types
        // Skips the rest of the unit type block, which is sized by the maximum unit number, so the
        // reads after it line up.
        discard(WindowsCPrimitive.INT.getSize() * (maxUnitNumber_ - numUnits_)); // unused
        return unitTypes;
    }

    /** Read the chip type. */
    protected String readChipType()
            throws ParseException, IOException {
        // The stored name may be a path ending in a four-character extension; both are removed,
        // e.g. "C:\\x\\Chip.1lq" becomes "Chip".
        String chipType = readFixedLengthString(256).trim();
        int pathTerminator = chipType.lastIndexOf('\\');
        // A backslash at position 0 counts as no path, and that single leading character is then
        // kept in the name.
        if (pathTerminator > 0) {
            chipType = chipType.substring(pathTerminator + 1, chipType.length() - 4);
        } else {
            chipType = chipType.substring(0, chipType.length() - 4);
        }
        return chipType;
    }

    /** Read the CEL filename. */
    protected String readCellFile()
            throws ParseException, IOException {
        return readFixedLengthString(256).trim();
    }

    /** Read each unit's data. */
    protected void readUnitData()
            throws ParseException, IOException {
        for (int i = 0; i < numUnits_; i++) {
            readUnitData(i);
        }
    }

    /** Read all of a unit's data. */
    protected void readUnitData(int unitIndex)
            throws ParseException, IOException {
        int type = getUnitType(unitIndex);
        CellAnalysisSet set;
        // Unit type 0 reads as unknown and 1 as standard tiling; any other value stops the parse.
        if (type == 0) {
            set = readUnknownUnitData(unitIndex);
        } else if (type == 1) {
            set = readStandardUnitData(unitIndex);
        } else {
            throw new ParseException(getParserMessages().getBadValueString());
        }
        addAnalysisSet(set);
    }

    /** Called by {@link #readUnitData(int)} to add a new {@link CellAnalysisSet set}. */
    protected void addAnalysisSet(CellAnalysisSet set) {
        // Counts are bumped per set, so they match the number of sets added to the composite.
        tilingCounts_.increment(set.getTilingType());
        composite_.addSet(set);
    }

    /** Read data for a unit of an unknown type. */
    protected CellAnalysisSet readUnknownUnitData(int unitIndex)
            throws ParseException, IOException {
        CommonUnitData set = new CommonUnitData(new Integer(unitNumbers_.get(unitIndex)),
            AlgorithmType.UNKNOWN, TilingType.UNKNOWN, new Integer(unitIndex));
        readCommonUnitData(set, unitIndex);
        return set;
    }

    /** Return the {@link AlgorithmType} to use for standard unit sets. */
    protected AlgorithmType getStandardUnitAlgorithmType() {
        return AlgorithmType.UNKNOWN;
    }

    /** Read data for a standard tiling unit. */
    protected CellAnalysisSet readStandardUnitData(int unitIndex)
            throws ParseException, IOException {
        return readStandardUnitData(unitIndex, TilingType.STANDARD);
    }

    /** Read data for a standard tiling unit. */
    protected CellAnalysisSet readStandardUnitData(int unitIndex, TilingType tilingType)
            throws ParseException, IOException {
        CustomSeqUnitData set = new CustomSeqUnitData(new Integer(unitNumbers_.get(unitIndex)),
            getStandardUnitAlgorithmType(), tilingType, new Integer(unitIndex));
        readCommonUnitData(set, unitIndex);
        return set;
    }

    /** Read the header and data for a unit. */
    protected void readCommonUnitData(CommonUnitData set, int unitIndex)
            throws ParseException, IOException {
        // Two length-tagged strings lead each unit and are not kept.
        discardLengthTaggedString();
        discardLengthTaggedString();
        int numAtoms = readInt();
        for (int i = 0; i < numAtoms; i++) {
            // The cell count per atom comes from getNumCellsPerAtom rather than the file;
            // subclasses change it per unit.
            set.addAtom(readAtomData(getNumCellsPerAtom(unitIndex)));
        }
    }

    /** Read atom header and intensities. */
    protected CellAnalysisList readAtomData(int numCells)
            throws ParseException, IOException {
        // The background is stored as an integer scaled by 1000, e.g. 12345 becomes 12.345.
        float background = readInt() / 1000f;
        AtomData result = new AtomData(background);
        for (int i = 0; i < numCells; i++) {
            result.addCell(readCellData());
        }
        return result;
    }

    /** Read applicable cell data. */
    protected GridLocation readCellData()
            throws ParseException, IOException {
        return (GridLocation)read(CellData.TYPE);
    }

    /**
     * Read a String that is a fixed number of bytes in
     * length but might be padded with nul-terminators.
     */
    protected String readFixedLengthString(int length)
            throws ParseException, IOException {
        String result = readString(length);
        // remove nul-terminators
        int terminator = result.indexOf('\000');
        // A nul at index 0 is not treated as a terminator, so a string that starts with a nul
        // keeps its full padded length.
        if (terminator > 0) {
            result = result.substring(0, terminator);
        }
        return result;
    }

    /** Read a block of integers. */
    protected IntBuffer readIntBuffer(int length)
            throws ParseException, IOException {
        int intSize = WindowsCPrimitive.INT.getSize();
        // Rejects negative counts and counts whose byte size would pass Integer.MAX_VALUE, e.g.
        // with four-byte ints anything above 536870911.
        if ((length < 0) || (length > Integer.MAX_VALUE / intSize)) {
            throw new ParseException(getParserMessages().getBadValueString());
        }
        byte[] buffer = new byte[length * intSize];
        read(buffer);
        return ByteBufferFactory.createByteBuffer(buffer).asIntBuffer();
    }

    /** Get the number of cells contained by each atom. Must override this if different than normal. */
    protected int getNumCellsPerAtom(int unitIndex) {
        // Four cells per atom unless a subclass overrides this.
        return 4;
    }

    /** Called by {@link #getAnalysisCompositeByTilingType} to make a copy of existing sets. */
    protected void copyToComposite(AnalysisComposite toComposite, TilingType tilingType) {
        // Keeps only sets whose tiling type matches and adds the same objects, without copying
        // them.
        for (int i = 0; i < composite_.getNumSets(); i++) {
            UnitCellAnalysisSet set = (UnitCellAnalysisSet)composite_.getCellAnalysisSetByIndex(i);
            if (set.getTilingType().equals(tilingType)) {
                toComposite.addSet(set);
            }
        }
    }

    /** Get the algorithm parameters for the data. */
    protected List getAlgParamList() {
        // Null here means an empty parameter list in composites built from it.
        return null;
    }

    /** Get the type of unit for a given unit index. */
    protected int getUnitType(int unitIndex) {
        return unitTypes_.get(unitIndex);
    }
}
