package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CHPParser;
import com.torlaren.GDACFiles.CellAnalysisComposite;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.CustomSeqBaseCalls;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.BinaryParser;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.structs.NameVal;
import com.torlaren.GDACFiles.parsers.structs.TilingTypeCountSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Parser for CHP files in the native XDA format.
 *
 **/
public class CHPParserXDA1 extends BinaryParser implements CHPParser {
	
    /***********************************************************************
     * Protected Fields
     ***********************************************************************/
    
    /******************************
     * FILE HEADER FIELDS
     ******************************/
    
    /** The file version */
    protected int version_;
    
    /** The number of columns in the probe array. */
    protected int cols_;
    
    /** The number of rows in the probe array. */
    protected int rows_;
    
    /** The number of probe sets on this chip. */
    protected int numUnits_;
    
    /** The number of control probe sets on this chip. */
    protected int numQCUnits_;
    
    /** The result type. */
    protected int resultType_;
    
    /** The name of the programmatic method used. */
    protected String progId_;
    
    /** The name of the CEL file from which the analysis results were
     *  derived.
     */
    protected String cellFile_;
    
    /** The name of the chip type. */
    protected String chipType_;
    
    
    /******************************
     * ANALYSIS METADATA FIELDS
     ******************************/
    
    /** The name of the analysis algorithm. */
    protected String algorithm_;
    
    /** The version of the analysis algorithm. */
    protected String algorithmVersion_;
    
    /** The parameters the algorithm ran with. */
    protected List algorithmParameters_;
    
    /** The scale applied to the probe set intensity values. */
    protected float expressionIntensityScale_;
    
    /** Summary data from this chip. Also referred to as "tags". */
    protected List chipSummaries_;
    
    /** The number of background zones. */
    protected int numBackgroundZones_;
    
    /** The smoothing factor applied to the background zones. */
    protected float smoothFactor_;
    
    
    /******************************
     * DATA FIELDS
     ******************************/
    
    /** The background zones */
    protected List backgroundZones_;
    
    /** The expression flag */
    protected int expressionFlag_;
    
    /** The result size */
    protected int resultSize_;
    
    /** Called sequence for resequencing data. */
    protected String calledSeq_;
    
    /** Base call scores for resequencing data. */
    protected float[] baseCallScores_;
    
    
    /** The composite object created for the analysis. */
    protected UnitAnalysisComposite composite_;

    /** Counts of tiling types. */
    protected TilingTypeCountSet tilingCounts_;
    
    
    /***********************************************************************
     * Result Types
     ***********************************************************************/

    protected static final int EXPRESSION_RESULT_TYPE = 0;
    /**
     * Values of resultType_ from the header; parse reads unit data only for these four codes, and
     * any other leaves the composite empty.
     */
    protected static final int GENOTYPING_RESULT_TYPE = 1;
    protected static final int RESQUENCING_RESULT_TYPE = 2;
    protected static final int UNIVERSAL_RESULT_TYPE = 3;
    
    /***********************************************************************
     * Constructors
     ***********************************************************************/
    
    /** Creates a new instance of CHPParserXDA1. */
    public CHPParserXDA1(InputStream in, ParserTraits traits) {
        super(in, traits);
    }
    
    /** Creates a new instance of CHPParserXDA1. */
    public CHPParserXDA1(InputStream in) {
        this(in, new ParserTraits());
    }
    
    /***********************************************************************
     * Interface Methods
     ***********************************************************************/
    
    public String getChipType() {
        checkHeaderRead("ChipType");
        return chipType_;
    }
    
    /**
     * This and the next three getters skip checkHeaderRead and return 0 until the header has been
     * parsed.
     */
    public int getRows() {
        return rows_;
    }
    
    public int getCols() {
        return cols_;
    }
    
    public int getNumSets() {
        return numUnits_;
    }
    
    public int getNumQCSets() {
        return numQCUnits_;
    }
    
    public AlgorithmType getAlgorithmType() {
        checkHeaderRead("AlgorithmType");
        return CHPUtils.getAlgorithmTypeXDA1(
                algorithm_, algorithmVersion_);
    }
    
    public String getAlgorithm() {
        checkHeaderRead("Algorithm");
        return algorithm_;
    }
    
    public String getAlgVersion() {
        checkHeaderRead("AlgVersion");
        return algorithmVersion_;
    }
    
    public int getNumAlgParams() {
        checkHeaderRead("NumAlgParams");
        return algorithmParameters_.size();
    }
    
    /**
     * Builds a new array on each call, in file order.
     */
    public NameValue[] getAlgParams() {
        checkHeaderRead("AlgParams");
        return (NameValue[])algorithmParameters_.toArray(
        new NameValue[algorithmParameters_.size()]);
    }
    
    public int getNumChipSummary() {
        checkHeaderRead("NumChipSummary");
        return chipSummaries_.size();
    }
    
    public NameValue[] getChipSummaries() {
        checkHeaderRead("ChipSummaries");
        return (NameValue[])chipSummaries_.toArray(
                new NameValue[chipSummaries_.size()]);
    }
    
    public String getCellFile() {
        checkHeaderRead("CellFile");
        return cellFile_;
    }
    
    public float getExpressionIntensityScale() {
        checkHeaderRead("ExpressionIntensityScale");
        return expressionIntensityScale_; 
    }
    
    public NameValue getAlgParam(int i) {
        checkHeaderRead("AlgParam");
        // i indexes the parameters in file order; out of range throws IndexOutOfBoundsException.
        return (NameValue)algorithmParameters_.get(i);
    }
    
    public NameValue getChipSummary(int i) {
        checkHeaderRead("ChipSummary(");
        return (NameValue)chipSummaries_.get(i);
    }
    
    public CellAnalysisComposite getAnalysisCompositeByType(
            CompositeType analysisType) 
    {
        // composite_ is built in parse, so the whole file must have been read.
        checkRead();
        
        AnalysisComposite retComp = null;
        // MIXED is a new composite holding the same sets as the analysis composite. ANALYSIS
        // returns composite_ itself, QC a composite built only from the algorithm fields, and any
        // other type gives null.
        if (analysisType.equals(CompositeType.MIXED)) {
            AnalysisComposite mcomp = new AnalysisComposite(
                    null, CompositeType.MIXED, null,
                    getAlgorithm(), getAlgVersion(), algorithmParameters_);
            for(int i = 0;  i < composite_.getNumSets();  i++)
                mcomp.addSet(composite_.getCellAnalysisSetByIndex(i));
            retComp = mcomp;
        }
        else if (analysisType.equals(CompositeType.ANALYSIS))
            retComp = composite_;
        else if (analysisType.equals(CompositeType.QC))
            retComp = new QCAnalysisComposite(
                    getAlgorithm(), getAlgVersion(), algorithmParameters_);
        
        return retComp;
    }
    
    public CellAnalysisSet getAnalysisSetByNumericID(int index) {
        checkRead();
        return composite_.getCellAnalysisSetByNumericID(index);
    }
    
    public CellAnalysisSet getAnalysisSetByQCType(QCProbeSetType controlType) {
        // This parser never builds QC sets, so this always returns null.
        return null;
    }
    
    public CustomSeqBaseCalls getCustomSeqBaseCalls() {
        BaseCalls bc = null;
        // Only resequencing results set calledSeq_; otherwise this returns null.
        if (calledSeq_ != null)
            bc = new BaseCalls(calledSeq_, baseCallScores_);
        return bc;
    }
    
    /***********************************************************************
     * Package Methods
     ***********************************************************************/
    
    protected void parseHeader() throws IOException, ParseException {

        // The leading int is the header size the factory already checked; the version follows it.
        discardInt();
        version_ = readInt();
        // Columns come before rows, and both are read as words.
        cols_ = readWord();
        rows_ = readWord();
        numUnits_ = readInt();
        numQCUnits_ = readInt();
        resultType_ = readInt();
        progId_ = readLengthTaggedString();
        cellFile_ = readLengthTaggedString();
        chipType_ = readLengthTaggedString();
        algorithm_ = readLengthTaggedString();
        algorithmVersion_ = readLengthTaggedString();
        algorithmParameters_ = readNameValues();
        // Computed right after the parameters, since NF and SF come from them.
        expressionIntensityScale_ =
                CHPUtils.calculateExpressionIntensityScale(
                    algorithmParameters_, traits_.numbers_);
        chipSummaries_ = readNameValues();
        numBackgroundZones_ = readInt();
        smoothFactor_ = readFloat();
    }
    
    protected void parse() throws ParseException, IOException {
        // Background zones follow the header directly and must be read before the result data.
        backgroundZones_ = parseBackground();
        
        // create the composite
        composite_ = createComposite();
        
        // read in the result flag
        if (resultType_ == EXPRESSION_RESULT_TYPE)  // expression
            expressionFlag_ = readByte();
        
        // read in the number of genes
        resultSize_ = readInt();
        // Only expression results carry the flag byte before the unit count. The count is stored
        // in resultSize_, while the record loops run numUnits_ times, and unknown result types
        // read no unit data.
        if (resultType_ == EXPRESSION_RESULT_TYPE)  // expression
            parseExpression();
        else if (resultType_ == GENOTYPING_RESULT_TYPE)  // genotyping
            parseGenotype();
        else if (resultType_ == RESQUENCING_RESULT_TYPE)  // resequencing
            parseResequencing();
        else if (resultType_ == UNIVERSAL_RESULT_TYPE)  // universal
            parseUniversal();
    }
  
    /** Parses background zone data. */
    protected List parseBackground() throws IOException, ParseException {
        List zones = new ArrayList();
        // A negative count is rejected before any zone is read.
        if (numBackgroundZones_ < 0)
            throw new IOException(
                    "Invalid number of background zones: " + numBackgroundZones_);
        // read in the background zones
        int zoneSize = XDABackgroundZone.TYPE.getSize();
        // Each zone is a fixed-size record of XDABackgroundZone.TYPE bytes.
        for (int i = 0;  i < numBackgroundZones_;  i++) {
            byte[] zoneData = new byte[zoneSize];
            read(zoneData);
            zones.add(new XDABackgroundZone(zoneData, 0, zoneSize));
        }
        return zones;
    }
    
    /** Parses resequencing data. */
    protected void parseResequencing() throws ParseException, IOException {
        int calledSeqLength = readInt();
        // Checked before the length sizes the arrays; new float[] with a negative length would
        // throw NegativeArraySizeException.
        if (calledSeqLength < 0)
            throw new IOException(
                    "Invalid called sequence length: " + calledSeqLength);
        calledSeq_ = readString(calledSeqLength);
        byte[] scoreBin = new byte[WindowsCPrimitive.FLOAT.getSize()];
        // One 4-byte float score per called base follows the sequence, e.g. a length of 10 reads
        // the sequence then 10 scores, 40 bytes.
        baseCallScores_ = new float[calledSeqLength];
        for (int i = 0;  i < calledSeqLength;  i++) {
            read(scoreBin);
            ByteBuffer scoreBB = wrap(scoreBin);
            baseCallScores_[i] = 
                    ((WindowsCPrimitive.Float)WindowsCPrimitive.FLOAT).
                    getValue(scoreBB);
        }
    }
    
    /** Parses expression data. */
    protected void parseExpression() throws ParseException, IOException {
        // parse the gene data
        WindowsCStruct t = null;
        // Flags 1 and 3 select the comparison layout; every other flag, including 0, selects the
        // plain expression layout.
        if (expressionFlag_ == 1 || expressionFlag_ == 3)
            // AFFY_EXPR_COMP_DATA
            t = ExpressionCompXDAData.TYPE;
        else
            // AFFY_EXPR_DATA
            t = ExpressionXDAData.TYPE; 
        parseXDAData(t);
    }
    
    /** Parses genotype data. */
    protected void parseGenotype() throws ParseException, IOException {
        // parse the call data
        parseXDAData(GenotypeXDAData.TYPE);
    }
    
    /** Parses universal data. */
    protected void parseUniversal() throws ParseException, IOException {
        // parse the probe data
        parseXDAData(UniversalXDAData.TYPE);
    }
    
    /** Parses entries utilizing the specified XDA structure. */
    protected void parseXDAData(WindowsCStruct t) 
            throws ParseException, IOException 
    {
        // One fixed-size record per unit. i is the set's position in file order, and each set
        // takes the algorithm type derived from the header.
        for(int i = 0;  i < numUnits_;  i++) {
            byte[] setBuffer = new byte[t.getSize()];
            read(setBuffer);
            XDAData set = (XDAData)t.get(wrap(setBuffer), traits_);
            set.setIndex(i);
            set.setAlgorithmType(getAlgorithmType());
            composite_.addSet(set);
        }
    }
    
    /**
     * fromCDF is passed as true here, unlike the four-argument overload in CHPUtils.
     */
    protected UnitAnalysisComposite createComposite() {
        return CHPUtils.createComposite(CompositeType.ANALYSIS,
                algorithm_, algorithmVersion_, algorithmParameters_, true);
    }

    protected List readNameValues() throws IOException, ParseException {
        List nvList = new ArrayList();
        // A count of zero or less gives an empty list.
        int numVals = readInt();
        for(int i = 0;  i < numVals;  i++) {
            String name = readLengthTaggedString();
            String value = readLengthTaggedString();
            // A missing value becomes an empty string; a missing name is kept as read.
            if (value == null)
                value = "";
            nvList.add(new NameVal(name, value));
        }
        return nvList;
    }
    
}
