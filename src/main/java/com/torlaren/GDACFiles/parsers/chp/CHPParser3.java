/*
 * Adds QC units, block units and a called custom sequence to the parse. parse runs the inherited
 * parse, creates qcComposite_, reads the composite sequence data and then the QC units, so the
 * stream must hold those sections in that order after whatever the inherited parse consumes. The
 * header gains a QC unit count, which bounds the loop in readQCData, and a trailing programmatic
 * id. Lookups by composite or tiling type call checkRead, then return the stored QC composite,
 * build a new composite from the read sets, or defer to the superclass.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisComposite;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.CustomSeqBaseCalls;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.QCTypeConverter;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.IOException;
import java.io.InputStream;

public class CHPParser3 extends CHPParser2 {

	/**
	 * Created in parse and holding one set per QC unit; the QC lookups return this object itself
	 * rather than a new composite.
	 */
	protected QCAnalysisComposite qcComposite_;
	protected int numQCUnits_;
	protected String programmaticId_;
	/**
	 * Set by readCompositeData; while it is null, getCustomSeqBaseCalls returns null.
	 */
	protected String calledSeq_;

	public CHPParser3(InputStream stream, ParserTraits traits) {
		super(stream, traits);
	}

	public CHPParser3(InputStream stream) {
		this(stream, new ParserTraits());
	}

	public int getNumQCSets() {
		checkHeaderRead("NumQCSets");
		return numQCUnits_;
	}

	public CellAnalysisComposite getAnalysisCompositeByType(CompositeType compositeType) {
		checkRead();

		CellAnalysisComposite composite = null;

		if (compositeType.equals(CompositeType.MIXED))
		{
			// The MIXED composite has no algorithm or tiling type; it takes every set of
			// composite_ first and then every QC set, so analysis sets come before QC sets in
			// index order.
			AnalysisComposite ac = new AnalysisComposite(null, 
				CompositeType.MIXED, null, getAlgorithm(),
				getAlgVersion(), getAlgParamList());
				
			composite = ac;
			
			for (int i = 0; i < composite_.getNumSets(); i++)
				ac.addSet(composite_.getCellAnalysisSetByIndex(i));

			for (int i = 0; i < qcComposite_.getNumSets(); i++)
				ac.addSet(qcComposite_.getCellAnalysisSetByIndex(i));
		}
		else if (compositeType.equals(CompositeType.QC))
			composite = qcComposite_;
		else
			composite = super.getAnalysisCompositeByType(compositeType);

		return composite;
	}

	public CellAnalysisComposite getAnalysisCompositeByTilingType(TilingType tilingType) {
		checkRead();

		CellAnalysisComposite composite = null;

		if (tilingType.equals(TilingType.BLOCK))
		{
			// The block composite uses getBlockUnitAlgorithmType, which is UNKNOWN in this class.
			UnitAnalysisComposite uac = new UnitAnalysisComposite(
				getBlockUnitAlgorithmType(), CompositeType.ANALYSIS, tilingType,
				getAlgorithm(), getAlgVersion(), getAlgParamList(), true);

			composite = uac;
			copyToComposite(uac, tilingType);
		}
		else if (tilingType.equals(TilingType.STANDARD))
		{
			CustomSeqComposite csc = new CustomSeqComposite(tilingType,
				getAlgorithm(), getAlgVersion(), getAlgParamList());

			// No base call scores are set in this class; CHPParser5 adds them for standard units.
			csc.setCalledSeq(calledSeq_);

			composite = csc;
			copyToComposite(csc, tilingType);
		}
		else if (tilingType.equals(TilingType.QC))
			composite = qcComposite_;
		else
			composite = super.getAnalysisCompositeByTilingType(tilingType);

		return composite;
	}

	public CellAnalysisSet getAnalysisSetByQCType(QCProbeSetType qcType) {
		// This needs parse() to have created qcComposite_.
		checkRead();
		// Relies on qcComposite_, which exists only after parse has run.
		return qcComposite_.getCellAnalysisSetByQCType(qcType);
	}
	
	public CustomSeqBaseCalls getCustomSeqBaseCalls() {
		BaseCalls bcs = null;
		
		if (calledSeq_ != null) {
			// No scores are passed here; CHPParser5 passes baseCallScores_ instead.
			bcs = new BaseCalls(calledSeq_,	null);
		}
		
		return bcs;
	}

	protected void parseHeader() throws IOException, ParseException {
		discardFileID();

		algorithmType_ = readAlgorithmType();
		algorithmParams_ = readAlgorithmParameters();
		rows_ = readRows();
		cols_ = readCols();
		numUnits_ = readNumUnits();
		maxUnitNumber_ = readMaxUnitNumber();
		// The QC unit count sits between the max unit number and the unit number table, so this
		// header cannot be read with CHPParser2's order.
		numQCUnits_ = readNumQCUnits();
		unitNumbers_ = readUnitNumbers();
		readNumAtoms();
		unitTypes_ = readUnitTypes();
		chipType_ = readChipType();
		cellFile_ = readCellFile();
		programmaticId_ = readProgrammaticId();
	}

	protected void parse() throws IOException, ParseException {
		super.parse();

		// The QC composite must exist before readQCData adds to it, and readCompositeData must
		// come first because the called sequence comes before the QC units in the stream.
		qcComposite_ = createQCComposite( );

		readCompositeData();
		readQCData();
	}

	protected String readChipType() throws ParseException, IOException {
		// Stored as a fixed length string of 256 chars, not a length tagged one.

		String str = readFixedLengthString(256);

		return str.trim();
	}

	protected String readProgrammaticId() throws ParseException, IOException {
		return readLengthTaggedString();
	}

	protected int readNumQCUnits() throws ParseException, IOException {
		return readInt();
	}

	protected void readUnitData(int i) throws ParseException, IOException {
		int tilingType = getUnitType(i);

		// Type code 2 marks a block unit; every other code is left to the superclass.
		if (tilingType == 2)
			addAnalysisSet(readBlockUnitData(i));
		else
			super.readUnitData(i);
	}

	protected void readQCData() throws ParseException, IOException {
		for (int i = 0; i < numQCUnits_; i++) {
			CellAnalysisSet qc = readQCData(i);

			// Each QC unit also increments the QC tiling count, keeping that count equal to the
			// number of QC sets added.
			tilingCounts_.increment(TilingType.QC);
			qcComposite_.addSet(qc);
		}
	}

	protected CellAnalysisSet readQCData(int qcIndex) throws ParseException, IOException {
		// A QC unit is an atom count, a QC type code and that many cell records; an unknown type
		// code becomes a ParseException carrying the parser's bad-value message.
		int numAtoms = readInt();
		QCProbeSetType type;

		try {
			type = QCTypeConverter.fileTypeToType(readInt());
		}
		catch (IllegalArgumentException e) {
			throw new ParseException(getParserMessages().getBadValueString());
		}

		QCUnitData qc = new QCUnitData(type);

		for (int i = 0; i < numAtoms; i++)
			qc.addCell(readQCCellData());

		return qc;
	}

	protected GridLocation readQCCellData() throws ParseException, IOException {
        return (GridLocation) read(CellData.TYPE);
	}

	protected AlgorithmType getStandardUnitAlgorithmType() {
		return AlgorithmType.CUSTOMSEQ;
	}

	/**
	 * A block entry is an int, a length-tagged string, a char and three ints, all skipped in that
	 * order.
	 */
	protected void discardBlockUnitBlock() throws ParseException, IOException {
		discardInt();
		discardLengthTaggedString();
		discardChar();
		discardInt();
		discardInt();
		discardInt();
	}

	protected AlgorithmType getBlockUnitAlgorithmType() {
		return AlgorithmType.UNKNOWN;
	}

	protected CellAnalysisSet readBlockUnitData(int unitIndex) throws ParseException, IOException {
		// Block units still carry a block section, which is skipped.

		CommonUnitData cud = new CommonUnitData(new Integer(unitNumbers_.get(unitIndex)),
			getBlockUnitAlgorithmType(), TilingType.BLOCK, new Integer(unitIndex));

		// Exactly one block entry is skipped before the common unit data.
		discardBlockUnitBlock();
		readCommonUnitData(cud, unitIndex);

		return cud;
	}

	// Reads the called sequence, skips the data that follows it and returns the sequence length.
	protected int readCompositeData() throws ParseException, IOException {
		calledSeq_ = readLengthTaggedString();
		int len = 0;

		if (calledSeq_ != null) {
			len = calledSeq_.length();

			// After the sequence come three runs of len items that are all skipped: a
			// len-character string, len CHAR-sized values and len WORD-sized values. A 10-base
			// sequence skips a 10-character string, 10 CHAR-sized values and 10 WORD-sized values.
			discardString(len);
			discard(len * WindowsCPrimitive.CHAR.getSize());
			discard(len * WindowsCPrimitive.WORD.getSize());

			int refBaseLen = readInt();

			// The reference string and the refAcuLen string are present only when their lengths
			// are positive; when refBaseLen is zero or negative, no refAcuLen field is read at
			// all.
			if (refBaseLen > 0) {
				discardString(refBaseLen);

				int refAcuLen = readInt();
				
				if (refAcuLen > 0)
					discardString(refAcuLen);
			}
		}

		// Returns 0 when no sequence was read; CHPParser5 uses this length to size the score data
		// it reads next.
		return len;
	}
}
