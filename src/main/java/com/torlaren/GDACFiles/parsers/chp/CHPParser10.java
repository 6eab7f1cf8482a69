package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.NameValueParser;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/** Binary CHP parser that also reads the algorithm version and chip summaries. */
public class CHPParser10 extends CHPParser9 {

    protected String algorithmVersion_;
    protected List chipSummaries_;

    /**
     * Create a new instance.
     *
     * @param in The {@link InputStream} to use when parsing.
     * @param traits The {@link ParserTraits parsing traits}.
     */
    public CHPParser10(InputStream in, ParserTraits traits) {
        super(in, traits);
    }

    /**
     * Create a new instance.
     *
     * @param in The {@link InputStream} to use when parsing.
     */
    public CHPParser10(InputStream in) {
        this(in, new ParserTraits());
    }

    /** {@inheritDoc} */
    public AlgorithmType getAlgorithmType() {
        checkHeaderRead("AlgorithmType");
        return CHPUtils.getAlgorithmType10(algorithmType_, algorithmVersion_);
    }

    /** {@inheritDoc} */
    public String getAlgVersion() {
        // Unlike the other getters, this one does not check that the header was read, so before
        // parsing it returns null.
        return algorithmVersion_;
    }

    /** {@inheritDoc} */
    public int getNumChipSummary() {
        checkHeaderRead("NumChipSummary");
        return chipSummaries_.size();
    }

    /** {@inheritDoc} */
    public NameValue getChipSummary(int index) {
        checkHeaderRead("ChipSummaries");
        return (NameValue)chipSummaries_.get(index);
    }

    /** {@inheritDoc} */
    public NameValue[] getChipSummaries() {
        checkHeaderRead("ChipSummaries");
        return (NameValue[])chipSummaries_.toArray(new NameValue[chipSummaries_.size()]);
    }

    /** Read all header data. */
    protected void parseHeader()
            throws IOException, ParseException {
        // The field order differs from the base parser; algorithm data and summaries come before
        // the array size.
        discardFileID();
        algorithmType_ = readAlgorithmType();
        algorithmVersion_ = readAlgorithmVersion();
        algorithmParams_ = readAlgorithmParameters();
        chipSummaries_ = readChipSummaries();
        rows_ = readRows();
        cols_ = readCols();
        numUnits_ = readNumUnits();
        maxUnitNumber_ = readMaxUnitNumber();
        numQCUnits_ = readNumQCUnits();
        unitNumbers_ = readUnitNumbers();
        // The atom counts are read only to skip them, just as in the base parser.
        readNumAtoms();
        unitTypes_ = readUnitTypes();
        cellsPerAtom_ = readCellsPerAtom();
        chipType_ = readChipType();
        cellFile_ = readCellFile();
        programmaticId_ = readProgrammaticId();
        expressionIntensityScale_ = calculateExpressionIntensityScale();
    }

    /** Read the algorithm version. */
    protected String readAlgorithmVersion()
            throws ParseException, IOException {
        return readTrimmedString();
    }

    /** Read the chip summary parameters. */
    protected List readChipSummaries()
            throws ParseException, IOException {
        // With no summary string the list stays empty and cannot be changed.
        List result = Collections.EMPTY_LIST;
        String string = readLengthTaggedString();
        if (string != null) {
            // Summaries are name-value pairs split on spaces, with numbers read using the
            // configured locale.
            result = new NameValueParser(' ', traits_.locale_).parseParams(string.trim());
        }
        return result;
    }

    /** Discard unused block unit header data. */
    protected void discardBlockUnitHeader()
            throws ParseException, IOException {
        discardInt();
        discardLengthTaggedString();
        discardLengthTaggedString();
        discardLengthTaggedString();
        discardInt();
        discardInt();
    }

    /**
     * Get the {@link AlgorithmType} when reading an expression unit; without a known type,
     * the presence of an algorithm version selects statistical over empirical.
     */
    protected AlgorithmType getExpressionAlgorithmType() {
        AlgorithmType type = getAlgorithmType();
        // With no type, or one that is neither statistical nor empirical, the version picks the
        // type.
        if ((type == null)
                || (!AlgorithmType.STATISTICAL.equals(type) && !AlgorithmType.EMPIRICAL.equals(type))) {
            // A null or empty version gives EMPIRICAL; any other version gives STATISTICAL.
            type = ((algorithmVersion_ == null) || (algorithmVersion_.length() == 0) ? AlgorithmType.EMPIRICAL :
                        AlgorithmType.STATISTICAL);
        }
        return type;
    }
}
