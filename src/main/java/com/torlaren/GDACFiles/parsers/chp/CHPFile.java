package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CHPParser;
import com.torlaren.GDACFiles.CellAnalysisComposite;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.CustomSeqBaseCalls;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.File;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;

import java.io.IOException;

/** Concrete implementation of {@link CHPFile}. */
public class CHPFile extends File implements com.torlaren.GDACFiles.CHPFile {

    protected CHPParser chpParser_;

    /**
     * Create a new instance.
     *
     * @param name The pathname string.
     * @param chip The default chip used to calibrate and interpret the data.
     * @param traits The {@link ParserTraits parsing traits}.
     */
    public CHPFile(String name, String chip, ParserTraits traits) {
        // Parsers for this file always come from a CHPParserFactory.
        super(name, chip, new CHPParserFactory(), traits);
    }

    /**
     * Create a new instance.
     *
     * @param name The pathname string.
     * @param chip The default chip used to calibrate and interpret the data.
     */
    public CHPFile(String name, String chip) {
        // Uses default parsing traits.
        this(name, chip, new ParserTraits());
    }

    /** Get the chip type that applies to the data. */
    public String getChipType() {
        return getCHPParser().getChipType();
    }

    /** Get the height of the chip, in cells. */
    public int getRows() {
        return getCHPParser().getRows();
    }

    /** Get the width of the chip, in cells. */
    public int getCols() {
        return getCHPParser().getCols();
    }

    /** Get the CEL file used to generate the analyzed data. */
    public String getCellFile() {
        return getCHPParser().getCellFile();
    }

    /** Get the algorithm type used to generate the analyzed data. */
    public AlgorithmType getAlgorithmType() {
        return getCHPParser().getAlgorithmType();
    }

    /** Get the algorithm name used to generate the analyzed data. */
    public String getAlgorithm() {
        return getCHPParser().getAlgorithm();
    }

    /** Get the algorithm version used to generate the analyzed data. */
    public String getAlgVersion() {
        return getCHPParser().getAlgVersion();
    }

    /** Get the number of algorithm parameters used to generate the analyzed data. */
    public int getNumAlgParams() {
        return getCHPParser().getNumAlgParams();
    }

    /** Get the algorithm parameters used to generate the analyzed data. */
    public NameValue[] getAlgParams() {
        return getCHPParser().getAlgParams();
    }

    /** Get the file-level chip summaries. */
    public NameValue[] getChipSummaries() {
        return getCHPParser().getChipSummaries();
    }

    /** Get the number of file-level summaries. */
    public int getNumChipSummary() {
        return getCHPParser().getNumChipSummary();
    }

    /** Get the number of unit analysis sets contained in the file. */
    public int getNumSets() {
        return getCHPParser().getNumSets();
    }

    /** Get the number of QC unit analysis sets contained in the file. */
    public int getNumQCSets() {
        return getCHPParser().getNumQCSets();
    }

    /** Get the scalar normalization factor used for expression intensity scale. */
    public float getExpressionIntensityScale() {
        return getCHPParser().getExpressionIntensityScale();
    }

    /** Get a file-level summary by zero-based index. */
    public NameValue getChipSummary(int index) {
        return getCHPParser().getChipSummary(index);
    }

    /** Get a parameter by zero-based index. */
    public NameValue getAlgParam(int index) {
        return getCHPParser().getAlgParam(index);
    }

    /**
     * Get the data subset for the specified composite type.
     *
     * @param type The requested composite type.
     * @return The requested {@link CellAnalysisComposite composite},
     * or <code>null</code> if the requested type does not exist.
     */
    public CellAnalysisComposite getAnalysisCompositeByType(CompositeType type) {
        return getCHPParser().getAnalysisCompositeByType(type);
    }

    /**
     * Get a unit's analysis data by numeric id.
     *
     * @param unitNumber The numeric id of the requested unit.
     * @return The unit's corresponding {@link CellAnalysisSet set}, or <code>null</code>
     * if the requested id does not exist.
     */
    public CellAnalysisSet getAnalysisSetByNumericID(int unitNumber) {
        return getCHPParser().getAnalysisSetByNumericID(unitNumber);
    }

    /**
     * Get a QC unit's analysis data by QC unit type.
     *
     * @param unitType The type of QC unit requested.
     * @return The QC unit's corresponding {@link CellAnalysisSet set}, or <code>null</code>
     * if the requested QC unit type is not found.
     */
    public CellAnalysisSet getAnalysisSetByQCType(QCProbeSetType unitType) {
        return getCHPParser().getAnalysisSetByQCType(unitType);
    }

    /** Get the {@link CustomSeqBaseCalls called sequence made for custom sequence data}. */
    public CustomSeqBaseCalls getCustomSeqBaseCalls() {
        return getCHPParser().getCustomSeqBaseCalls();
    }

    /** Create a new parser and keep it for the accessor methods. */
    protected Parser getParser()
            throws IOException, ParseException {
        Parser parser = super.getParser();
        // The parser is kept as a CHPParser here; a parser of another kind would fail this cast.
        chpParser_ = (CHPParser)parser;
        return parser;
    }

    /** Convenient helper method to cast the object properly. */
    protected CHPParser getCHPParser() {
        // Every accessor goes through here, so each one throws until getParser has run once.
        if (chpParser_ == null) {
            throw new IllegalStateException(getFileMessages().getFileNotAccessedString());
        }
        return chpParser_;
    }

}
