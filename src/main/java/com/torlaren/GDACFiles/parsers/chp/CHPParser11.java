/*
 * Extends CHPParser10 with two more unit kinds, standard-variant and universal, on both the
 * reading side and the lookup side. During parsing, readUnitData sends each unit to a reader
 * chosen by its type code, and the returned analysis set is registered with addAnalysisSet; any
 * other code goes to the superclass. After parsing, getAnalysisCompositeByTilingType calls
 * checkRead first, then builds a new composite for the requested tiling type and fills it through
 * copyToComposite. Both the universal unit sets and the universal composite take their algorithm
 * type from getUniversalUnitAlgorithmType.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisComposite;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.IOException;
import java.io.InputStream;

public class CHPParser11 extends CHPParser10 {
    protected void readUnitData(int i) throws ParseException, IOException {
        // Only codes 6 and 7 are handled here; every other code, including ones this class does
        // not know, is passed to CHPParser10.
        int tilingType = getUnitType(i);

        if (tilingType == 6)
            addAnalysisSet(readStandardVariantUnitData(i));
        else if (tilingType == 7)
            addAnalysisSet(readUniversalUnitData(i));
        else
            super.readUnitData(i);
    }

    public CHPParser11(InputStream stream, ParserTraits traits) {
        super(stream, traits);
    }

    public CHPParser11(InputStream stream) {
        this(stream, new ParserTraits());
    }

    public CellAnalysisComposite getAnalysisCompositeByTilingType(TilingType tilingType) {
        checkRead();

        CellAnalysisComposite composite = null;

        // The universal composite takes its algorithm type from getUniversalUnitAlgorithmType, so
        // an override of that method changes this composite and the per-unit sets together.
        if (tilingType.equals(TilingType.UNIVERSAL))
        {
            UnitAnalysisComposite uac = new UnitAnalysisComposite(
                getUniversalUnitAlgorithmType(), CompositeType.ANALYSIS, tilingType,
                getAlgorithm(), getAlgVersion(), getAlgParamList(), true);

            composite = uac;
            copyToComposite(uac, tilingType);
        }
        else if (tilingType.equals(TilingType.STANDARD_VARIANT))
        {
            CustomSeqComposite csc = new CustomSeqComposite(tilingType,
                getAlgorithm(), getAlgVersion(), getAlgParamList());

            // The standard-variant composite gets both the called sequence and the base call
            // scores, the two fields that readCompositeData fills during parse.
            csc.setCalledSeq(calledSeq_);
            csc.setBaseCallScores(baseCallScores_);

            composite = csc;
            copyToComposite(csc, tilingType);
        }
        else
            composite = super.getAnalysisCompositeByTilingType(tilingType);

        return composite;
    }

    /**
     * Returns UNKNOWN here; readUniversalUnitData and the universal composite both read their
     * algorithm type from this method.
     */
    protected AlgorithmType getUniversalUnitAlgorithmType() {
        return AlgorithmType.UNKNOWN;
    }

    protected CellAnalysisSet readUniversalUnitData(int unitIndex) throws ParseException, IOException {
        // Universal units have nothing of their own before the common unit data, so the set is
        // keyed by the unit's number from unitNumbers_ and its index, then filled straight from
        // the stream by readCommonUnitData.
        CommonUnitData cud = new CommonUnitData(new Integer(unitNumbers_.get(unitIndex)),
            getUniversalUnitAlgorithmType(), TilingType.UNIVERSAL, new Integer(unitIndex));

        readCommonUnitData(cud, unitIndex);

        return cud;
    }

    protected CellAnalysisSet readStandardVariantUnitData(int unitIndex) throws ParseException, IOException {
        // Standard-variant units use the standard unit layout; only the tiling type stamped on the
        // set differs.
        return readStandardUnitData(unitIndex, TilingType.STANDARD_VARIANT);
    }
}
