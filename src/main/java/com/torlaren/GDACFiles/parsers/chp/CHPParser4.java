/*
 * Adds expression units, standard-alternate units, and an intensity scale taken from the algorithm
 * parameters. parseHeader runs the inherited header read and then computes
 * expressionIntensityScale_, so the scale depends on algorithmParams_ already being parsed.
 * readUnitData sends type code 3 to the expression reader and code 5 to the standard-alternate
 * reader. An expression unit is a unit record that reports an atom count, followed by that many
 * atom records. Composite lookups build an ExpressionComposite carrying the scale, or a custom
 * sequence composite for standard-alternate units.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisComposite;
import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.IOException;
import java.io.InputStream;

public class CHPParser4 extends CHPParser3 {
	/**
	 * Stays 1.0 until parseHeader replaces it.
	 */
	protected float expressionIntensityScale_ = 1.0f;

	public CHPParser4(InputStream stream, ParserTraits traits) {
		super(stream, traits);
	}

	public CHPParser4(InputStream stream) {
		this(stream, new ParserTraits());
	}

	public float getExpressionIntensityScale() {
		// There is no read check here, so before parsing this returns the 1.0 default.
		return expressionIntensityScale_;
	}

	public CellAnalysisComposite getAnalysisCompositeByTilingType(TilingType tilingType) {
		checkRead();

		CellAnalysisComposite composite = null;

		if (tilingType.equals(TilingType.EXPRESSION))
		{
			ExpressionComposite expr = new ExpressionComposite(
				getExpressionAlgorithmType(), CompositeType.ANALYSIS,
				tilingType, getAlgorithm(), getAlgVersion(), getAlgParamList(),
				expressionIntensityScale_);

			composite = expr;
			copyToComposite(expr, tilingType);
		}
		else if (tilingType.equals(TilingType.STANDARD_ALTERNATE))
		{
			CustomSeqComposite csc = new CustomSeqComposite(tilingType,
				getAlgorithm(), getAlgVersion(), getAlgParamList());

			csc.setCalledSeq(calledSeq_);

			composite = csc;
			copyToComposite(csc, tilingType);
		}
		else
			composite = super.getAnalysisCompositeByTilingType(tilingType);

		return composite;
	}

	protected void parseHeader() throws IOException, ParseException {
		super.parseHeader();
		expressionIntensityScale_ = calculateExpressionIntensityScale();
	}

	protected void readUnitData(int i) throws ParseException, IOException {
		int tilingType = getUnitType(i);

		if (tilingType == 3)
			addAnalysisSet(readExpressionUnitData(i));
		else if (tilingType == 5)
			addAnalysisSet(readStandardAlternateUnitData(i));
		else
			super.readUnitData(i);
	}

	protected AlgorithmType getExpressionAlgorithmType() {
		return AlgorithmType.EMPIRICAL;
	}

	protected CellAnalysisSet readExpressionUnitData(int unitIndex) throws ParseException, IOException {
		// The set is keyed by the probe set number from unitNumbers_, with the unit index stored
		// alongside it.
		int probeSetNumber = unitNumbers_.get(unitIndex);
		ExpressionUnitData eud = new ExpressionUnitData(new Integer(probeSetNumber),
			getExpressionAlgorithmType(), new Integer(unitIndex));

		// The unit record decides how many atom records follow; subclasses change the record types
		// through readExpressionUnitRecord and readExpressionAtomData without changing this loop.
		int numAtoms = readExpressionUnitRecord(eud);
		
		for (int i = 0; i < numAtoms; i++)
			eud.addAtom(readExpressionAtomData());

		return eud;
	}

	protected int readExpressionUnitRecord(ExpressionUnitData eud) throws ParseException, IOException {
		ExpressionUnitRecord eur = (ExpressionUnitRecord) read(ExpressionUnitRecord.TYPE);

        eur.loadValues(eud);
		return eur.getNumAtoms();
	}

	protected CellAnalysisList readExpressionAtomData() throws ParseException, IOException {
		return (CellAnalysisList) read(ExpressionAtomData.TYPE);
	}
	
	protected CellAnalysisSet readStandardAlternateUnitData(int unitIndex) throws ParseException, IOException {
		return readStandardUnitData(unitIndex, TilingType.STANDARD_ALTERNATE);
	}

	protected int getNumCellsPerAtom(int unitIndex) {
		// Atoms have four cells by default and two for expression units, which have type code 3.
		int ret = 4;

		if (getUnitType(unitIndex) == 3)
			ret = 2;

		return ret;
	}
	
	protected float calculateExpressionIntensityScale() throws ParseException {
		// The scale is parsed from the parameter list using the traits' number format.
		return CHPUtils.calculateExpressionIntensityScale(algorithmParams_, traits_.numbers_);
	}
}
