/*
 * Builds a "GeneChip Sequence File" byte image per version with SequenceCHP, parses it in memory
 * through CHPParserFactory and checks the fields that version adds along with those it keeps. Each
 * test calls header() with a list of unit types, then one unit writer per type in the same order,
 * then sequence() and, with QC units, qc(). The chain must follow the type list because the bytes
 * hold units in the order they were written. Many values are written as integers times 1000 and
 * expected back divided by 1000, so a 1500 in the writer is a 1.5 here.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.BackgroundCellAnalysisList;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.CustomSeqAnalysisComposite;
import com.torlaren.GDACFiles.CustomSeqAnalysisSet;
import com.torlaren.GDACFiles.ExpressionAnalysisComposite;
import com.torlaren.GDACFiles.ExpressionAnalysisSet;
import com.torlaren.GDACFiles.GenotypeAnalysisSet;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.QCCellAnalysisSet;
import com.torlaren.GDACFiles.QCCellMeasurement;
import com.torlaren.GDACFiles.StandardCellMeasurement;
import com.torlaren.GDACFiles.TilingTypedUnit;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.typecodes.AbsoluteCallType;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.ComparativeCallType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.ExpressionBooleanValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionFloatValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionIntegerValueType;
import com.torlaren.GDACFiles.typecodes.GenotypeCallType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import static com.torlaren.GDACFiles.parsers.chp.SequenceCHP.*;
import static org.junit.Assert.*;

/** What each "GeneChip Sequence File" version from 1 to 12 adds, read the way CHPFile reads it. */
public class CHPParserVersionsTest
{
    /**
     * The factory picks the reader from the version in the bytes; the cast holds for every version
     * built here, including 13 in the last test. read() parses header, units, sequence and QC
     * units in one go.
     */
    private static CHPParser1 parse(SequenceCHP file) throws Exception
    {
        CHPParser1 parser = (CHPParser1)new CHPParserFactory().buildParser(
            new ByteArrayInputStream(file.bytes()), new ParserTraits());
        parser.read();
        return parser;
    }

    /**
     * Indexes first by atom, then by cell within that atom, matching SequenceCHP's layout where
     * atom a holds cells (a, c).
     */
    private static CellMeasurement cell(CellAnalysisSet set, int atom, int cell)
    {
        return (CellMeasurement)set.getCellAnalysisListByIndex(atom).getGridLocationByIndex(cell);
    }

    private static float floatValue(CellAnalysisSet set, ExpressionFloatValueType key)
    {
        return ((ExpressionAnalysisSet)set).getFloatValue(key).floatValue();
    }

    private static int intValue(CellAnalysisSet set, ExpressionIntegerValueType key)
    {
        return ((ExpressionAnalysisSet)set).getIntegerValue(key).intValue();
    }

    @Test
    public void version1UnknownAndStandardUnits() throws Exception
    {
        // The chip name is given with a directory and extension, and the chip type is expected as
        // the bare "TEST". Version 1 writes no algorithm or parameters, so the algorithm type
        // stays UNKNOWN, and cells per atom is always 4 before version 7.
        CHPParser1 chp = parse(new SequenceCHP(1, 4).header("", "", "", "", 0, "C:\\lib\\TEST.1lq", UNKNOWN, STANDARD)
            .common(1).common(2));
        assertEquals("TEST", chp.getChipType());
        assertEquals("C:\\data\\a.CEL", chp.getCellFile());
        assertEquals(10, chp.getRows());
        assertEquals(2, chp.getNumSets());
        assertEquals(AlgorithmType.UNKNOWN, chp.getAlgorithmType());
        CellAnalysisSet standard = chp.getAnalysisSetByNumericID(1);
        assertTrue(standard instanceof CustomSeqAnalysisSet);
        assertEquals(TilingType.STANDARD, standard.getTilingType());
        // Units are numbered 10, 20, ..., so the set with numeric ID 1 is unit 20.
        assertEquals(new Integer(20), ((TilingTypedUnit)standard).getUnit());
        assertEquals(2, standard.getNumLists());
        assertEquals(4, standard.getCellAnalysisListByIndex(1).getNumLocations());
        // common() writes 500 * (a + 1) before each atom, so atom 1 gets 1000, read back as
        // background 1.0.
        assertEquals(1.0f, ((BackgroundCellAnalysisList)standard.getCellAnalysisListByIndex(1)).getBackground(), 0f);
        // intensity(1, 3) = 100 + 10 + 3 = 113, written as 113000 and divided back to 113; stdev
        // 1500 becomes 1.5.
        assertEquals(intensity(1, 3), cell(standard, 1, 3).getIntensity(), 0f);
        assertEquals(1.5f, cell(standard, 1, 3).getStdDev(), 0f);
    }

    @Test
    public void version2AlgorithmAndParameters() throws Exception
    {
        CHPParser1 chp = parse(new SequenceCHP(2, 4)
            .header("CustomSeq", "", "NF=2.0 SF=1.5", "", 0, "TEST.1lq", STANDARD).common(1));
        assertEquals("CustomSeq", chp.getAlgorithm());
        assertEquals(AlgorithmType.CUSTOMSEQ, chp.getAlgorithmType());
        assertEquals(2, chp.getNumAlgParams());
        // The parameter string "NF=2.0 SF=1.5" splits into two name/value pairs and index 1 is SF,
        // so its value is the string "1.5".
        assertEquals("1.5", chp.getAlgParam(1).getValue());
        assertEquals("TEST", chp.getChipType());
        assertEquals(intensity(0, 2), cell(chp.getAnalysisSetByNumericID(0), 0, 2).getIntensity(), 0f);
    }

    @Test
    public void version3BlockAndQCUnitsAndAnEmptyCalledSequence() throws Exception
    {
        // From version 3 the header carries a QC count (here 1) and the file ends with the called
        // sequence and the QC units. Before version 6 a block unit has no genotype flag, so
        // block(0, ...) writes only the block record and its common data.
        CHPParser1 chp = parse(new SequenceCHP(3, 4)
            .header("CustomSeq", "", "NF=2.0", "", 1, "TEST", BLOCK, STANDARD)
            .block(0, 0f, 1).common(1).sequence("").qc(5, 2));
        assertEquals("TEST", chp.getChipType());
        assertEquals(1, chp.getNumQCSets());
        assertEquals(TilingType.BLOCK, chp.getAnalysisSetByNumericID(0).getTilingType());
        assertEquals(AlgorithmType.CUSTOMSEQ, chp.getAnalysisSetByNumericID(1).getAlgorithmType());

        // QC file type 5 is expected to map to TEXT_FEATURES_NEGATIVE; the unit holds the 2 cells
        // qc() wrote.
        QCCellAnalysisSet qc = (QCCellAnalysisSet)chp.getAnalysisSetByQCType(QCProbeSetType.TEXT_FEATURES_NEGATIVE);
        assertEquals(2, qc.getCellAnalysisListByIndex(0).getNumLocations());
        assertEquals(1, chp.getAnalysisCompositeByType(CompositeType.QC).getCellAnalysisSets().length);
        assertEquals(1, chp.getAnalysisCompositeByTilingType(TilingType.QC).getCellAnalysisSets().length);
        // The mixed composite collects all three sets: two tiled units plus the one QC unit.
        assertEquals(3, chp.getAnalysisCompositeByType(CompositeType.MIXED).getCellAnalysisSets().length);

        // An empty called sequence writes only the empty string, so no base-call object is
        // expected and the standard composite reports 0 bases.
        assertNull(chp.getCustomSeqBaseCalls());
        CustomSeqAnalysisComposite standard =
            (CustomSeqAnalysisComposite)chp.getAnalysisCompositeByTilingType(TilingType.STANDARD);
        assertEquals(0, standard.getNumBases());
        assertEquals(1, standard.getCellAnalysisSets().length);
    }

    @Test
    public void version4ExpressionAndStandardAlternateUnits() throws Exception
    {
        // expression(false) before version 7 writes 2 atoms, 3 positive and 1 negative pair, then
        // 250, 1500 and 250000 as scaled integers and a 0 detection code, then per atom a
        // background of 5500 and two cells.
        CHPParser1 chp = parse(new SequenceCHP(4, 4)
            .header("Expression", "", "NF=2.0 SF=1.5", "", 0, "TEST", EXPRESSION, STANDARD_ALTERNATE)
            .expression(false).common(1).sequence(""));
        // The expected 3.0 equals the NF=2.0 and SF=1.5 parameters multiplied together.
        assertEquals(3.0f, chp.getExpressionIntensityScale(), 0f);
        CellAnalysisSet expr = chp.getAnalysisSetByNumericID(0);
        ExpressionAnalysisSet values = (ExpressionAnalysisSet)expr;
        assertEquals(AlgorithmType.EMPIRICAL, expr.getAlgorithmType());
        assertEquals(AbsoluteCallType.PRESENT, values.getDetection());
        assertEquals(2, values.getNumPairs());
        assertEquals(3, intValue(expr, ExpressionIntegerValueType.POSITIVE));
        assertEquals(1, intValue(expr, ExpressionIntegerValueType.NEGATIVE));
        // 250000 / 1000 gives the average difference 250, and 1500 / 1000 gives the log average
        // 1.5.
        assertEquals(250f, floatValue(expr, ExpressionFloatValueType.AVERAGE_DIFF), 0f);
        assertEquals(1.5f, floatValue(expr, ExpressionFloatValueType.LOG_AVERAGE), 0f);
        assertEquals(1.5f, floatValue(expr, ExpressionFloatValueType.POSITIVE_FRACTION), 0f);
        assertEquals(intensity(1, 1), cell(expr, 1, 1).getIntensity(), 0f);
        // Per-atom background 5500 divided by 1000 gives 5.5.
        assertEquals(5.5f, ((BackgroundCellAnalysisList)expr.getCellAnalysisListByIndex(1)).getBackground(), 0f);
        assertEquals(TilingType.STANDARD_ALTERNATE, chp.getAnalysisSetByNumericID(1).getTilingType());

        ExpressionAnalysisComposite composite =
            (ExpressionAnalysisComposite)chp.getAnalysisCompositeByTilingType(TilingType.EXPRESSION);
        assertEquals(3.0f, composite.getIntensityScale(), 0f);
        assertEquals(AlgorithmType.EMPIRICAL, composite.getAlgorithmType());
        assertEquals(1, composite.getCellAnalysisSets().length);
        assertEquals(1, chp.getAnalysisCompositeByTilingType(TilingType.STANDARD_ALTERNATE).getCellAnalysisSets().length);
    }

    @Test
    public void version5BaseCallScores() throws Exception
    {
        // From version 5 each base of the called sequence has a float score, written after the
        // per-base bytes and words.
        CHPParser1 chp = parse(new SequenceCHP(5, 4).header("CustomSeq", "", "NF=2.0", "", 0, "TEST", STANDARD)
            .common(1).sequence("ACG", 0.5f, 0.25f, 1f));
        assertEquals("ACG", chp.getCustomSeqBaseCalls().getBaseCalls());
        // Scores are indexed from 0, so index 1 is the second score, 0.25.
        assertEquals(0.25f, chp.getCustomSeqBaseCalls().getBaseCallScore(1).floatValue(), 0f);
        CustomSeqAnalysisComposite standard =
            (CustomSeqAnalysisComposite)chp.getAnalysisCompositeByTilingType(TilingType.STANDARD);
        assertEquals("ACG", standard.getBaseCalls());
        // The standard composite exposes the same called sequence and scores as the file-level
        // base calls.
        assertEquals(1f, standard.getBaseCallScore(2).floatValue(), 0f);
    }

    @Test
    public void version6GenotypeCalls() throws Exception
    {
        // From version 6 a block unit carries a has-call flag; call code 8 is AB and the
        // confidence is written as 900 and read as 0.9. The second block has no call, so it is
        // expected to be a plain block set, not a genotype set.
        CHPParser1 chp = parse(new SequenceCHP(6, 4).header("Genotyping", "", "NF=2.0", "", 0, "TEST", BLOCK, BLOCK)
            .block(8, 0.9f, 1).block(0, 0f, 1).sequence(""));
        GenotypeAnalysisSet call = (GenotypeAnalysisSet)chp.getAnalysisSetByNumericID(0);
        assertEquals(GenotypeCallType.AB, call.getCall());
        assertEquals(0.9f, call.getConfidence().floatValue(), 0f);
        assertEquals(intensity(0, 1), cell(call, 0, 1).getIntensity(), 0f);
        assertFalse(chp.getAnalysisSetByNumericID(1) instanceof GenotypeAnalysisSet);
        assertEquals(TilingType.BLOCK, chp.getAnalysisSetByNumericID(1).getTilingType());
    }

    @Test
    public void version7ComparisonsAndCellsPerAtom() throws Exception
    {
        // From version 7 the per-unit cells-per-atom value is honoured, here 3, and the algorithm
        // is a length-prefixed string that may be empty. expression(true) adds a pairs-used count
        // of 1 and a comparison block.
        CHPParser1 chp = parse(new SequenceCHP(7, 3).header("", "", "NF=2.0", "", 0, "TEST", EXPRESSION, STANDARD)
            .expression(true).common(1).sequence(""));
        assertEquals("", chp.getAlgorithm());
        CellAnalysisSet expr = chp.getAnalysisSetByNumericID(0);
        ExpressionAnalysisSet values = (ExpressionAnalysisSet)expr;
        // The comparison block is written as 2 increases, 1 decrease, deltas 4 and 5, change code
        // 1, baseline-absent flag 1, then eight scaled integers and a significance of 2.
        assertTrue(values.getCompDataExists());
        assertEquals(ComparativeCallType.INCREASED, values.getChange());
        assertEquals(2, intValue(expr, ExpressionIntegerValueType.INCREASE));
        assertEquals(5, intValue(expr, ExpressionIntegerValueType.NEGATIVE_CHANGE));
        assertEquals(1, intValue(expr, ExpressionIntegerValueType.NUM_PAIRS_USED_IN_AVG_DIFF));
        // Fold change 1500 / 1000 = 1.5, sort score 2 / 1000 = 0.002 and average difference change
        // 2500 / 1000 = 2.5.
        assertEquals(1.5f, floatValue(expr, ExpressionFloatValueType.FOLD_CHANGE), 0f);
        assertEquals(0.002f, floatValue(expr, ExpressionFloatValueType.SORT_SCORE), 0f);
        assertEquals(2.5f, floatValue(expr, ExpressionFloatValueType.AVERAGE_DIFF_CHANGE), 0f);
        assertEquals(Boolean.TRUE, values.getBooleanValue(ExpressionBooleanValueType.BASELINE_IS_ABSENT));
        // Three cells per atom gives 3 locations; cell 2 of atom 0 has intensity 100 + 0 + 2 =
        // 102.
        assertEquals(3, chp.getAnalysisSetByNumericID(1).getCellAnalysisListByIndex(0).getNumLocations());
        assertEquals(intensity(0, 2), cell(chp.getAnalysisSetByNumericID(1), 0, 2).getIntensity(), 0f);
    }

    @Test
    public void version8MaskedAndOutlierFlags() throws Exception
    {
        // From version 8 each cell is followed by masked and outlier bytes. common() masks only
        // cell (0, 0) and expression() masks cell 1 of each atom, so set 0 has (0, 0) masked and
        // (0, 1) not, and set 1 has (1, 1) masked.
        CHPParser1 chp = parse(new SequenceCHP(8, 2).header("Expression", "", "NF=2.0", "", 0, "TEST", STANDARD, EXPRESSION)
            .common(1).expression(false).sequence(""));
        StandardCellMeasurement first = (StandardCellMeasurement)cell(chp.getAnalysisSetByNumericID(0), 0, 0);
        assertTrue(first.getMasked());
        assertFalse(first.getOutlier());
        assertFalse(((StandardCellMeasurement)cell(chp.getAnalysisSetByNumericID(0), 0, 1)).getMasked());
        StandardCellMeasurement mm = (StandardCellMeasurement)cell(chp.getAnalysisSetByNumericID(1), 1, 1);
        assertTrue(mm.getMasked());
        assertEquals(intensity(1, 1), ((CellMeasurement)mm).getIntensity(), 0f);
    }

    @Test
    public void version9BlockHeaders() throws Exception
    {
        // Version 9 adds two strings to the genotype header; call code 7 reads back as BB.
        CHPParser1 chp = parse(new SequenceCHP(9, 2).header("Genotyping", "", "NF=2.0", "", 0, "TEST", BLOCK, STANDARD)
            .block(7, 0.5f, 1).common(1).sequence(""));
        assertEquals(GenotypeCallType.BB, ((GenotypeAnalysisSet)chp.getAnalysisSetByNumericID(0)).getCall());
        assertEquals(intensity(0, 1), cell(chp.getAnalysisSetByNumericID(1), 0, 1).getIntensity(), 0f);
    }

    @Test
    public void version10AlgorithmVersionAndChipSummaries() throws Exception
    {
        // Version 10 adds the algorithm version and chip summaries, and block genotype headers
        // gain two more integers. "RawQ=2.1 Noise=0.5" gives two summaries, and index 1 holds
        // "0.5".
        CHPParser1 chp = parse(new SequenceCHP(10, 2)
            .header("MyAlgo", "6.0", "NF=2.0 SF=1.5", "RawQ=2.1 Noise=0.5", 0, "TEST", EXPRESSION, BLOCK)
            .expression(true).block(6, 0.75f, 1).sequence(""));
        assertEquals("6.0", chp.getAlgVersion());
        assertEquals(2, chp.getNumChipSummary());
        assertEquals("0.5", chp.getChipSummary(1).getValue());
        CellAnalysisSet expr = chp.getAnalysisSetByNumericID(0);
        assertEquals(AlgorithmType.STATISTICAL, expr.getAlgorithmType());
        // With the statistical algorithm the same scaled integers are read under new names: 250000
        // gives signal 250, 250 gives detection p 0.25, 1500 gives log ratio 1.5, 1200 gives its
        // low bound 1.2 and 2 gives change p 0.002.
        assertEquals(250f, floatValue(expr, ExpressionFloatValueType.SIGNAL), 0f);
        assertEquals(0.25f, floatValue(expr, ExpressionFloatValueType.DETECTION_P), 0f);
        assertEquals(1.5f, floatValue(expr, ExpressionFloatValueType.SIGNAL_LOG_RATIO), 0f);
        assertEquals(1.2f, floatValue(expr, ExpressionFloatValueType.SIGNAL_LOG_RATIO_LOW), 0f);
        assertEquals(0.002f, floatValue(expr, ExpressionFloatValueType.CHANGE_P_VALUE), 0f);
        assertEquals(2, intValue(expr, ExpressionIntegerValueType.COMMON_PAIRS));
        // Call code 6 in block(6, ...) reads back as AA.
        assertEquals(GenotypeCallType.AA, ((GenotypeAnalysisSet)chp.getAnalysisSetByNumericID(1)).getCall());

        // This file differs from the first in having an empty algorithm version and no comparison
        // data, and the expression set is expected as EMPIRICAL with an average difference instead
        // of a signal.
        chp = parse(new SequenceCHP(10, 2).header("MyAlgo", "", "NF=2.0", "", 0, "TEST", EXPRESSION)
            .expression(false).sequence(""));
        assertEquals("", chp.getAlgVersion());
        expr = chp.getAnalysisSetByNumericID(0);
        assertEquals(AlgorithmType.EMPIRICAL, expr.getAlgorithmType());
        assertEquals(250f, floatValue(expr, ExpressionFloatValueType.AVERAGE_DIFF), 0f);
    }

    @Test
    public void version11UniversalAndStandardVariantUnits() throws Exception
    {
        // Version 11 adds UNIVERSAL and STANDARD_VARIANT units. The universal unit has two atoms,
        // so atom 1 exists there, and the variant composite carries the called sequence "AC".
        CHPParser1 chp = parse(new SequenceCHP(11, 2).header("CustomSeq", "", "NF=2.0", "", 0, "TEST", UNIVERSAL, STANDARD_VARIANT)
            .common(2).common(1).sequence("AC", 0.5f, 0.75f));
        assertEquals(TilingType.UNIVERSAL, chp.getAnalysisSetByNumericID(0).getTilingType());
        assertEquals(intensity(1, 1), cell(chp.getAnalysisSetByNumericID(0), 1, 1).getIntensity(), 0f);
        assertEquals(1, chp.getAnalysisCompositeByTilingType(TilingType.UNIVERSAL).getCellAnalysisSets().length);
        CustomSeqAnalysisComposite variant =
            (CustomSeqAnalysisComposite)chp.getAnalysisCompositeByTilingType(TilingType.STANDARD_VARIANT);
        assertEquals(1, variant.getCellAnalysisSets().length);
        assertEquals("AC", variant.getBaseCalls());
        assertEquals(0.75f, variant.getBaseCallScore(1).floatValue(), 0f);
    }

    @Test
    public void version12FloatRecordsAndQCBackground() throws Exception
    {
        // From version 12 the expression summary values, the per-atom background and the
        // expression cells are floats, not scaled integers. QC cells also carry a float background
        // of 7.5. Common cells still use the integer layout until version 13.
        CHPParser1 chp = parse(new SequenceCHP(12, 2).header("ExpressionStat", "5.0", "NF=2.0", "", 1, "TEST", EXPRESSION)
            .expression(true).sequence("").qc(9, 1));
        CellAnalysisSet expr = chp.getAnalysisSetByNumericID(0);
        assertEquals(250f, floatValue(expr, ExpressionFloatValueType.SIGNAL), 0f);
        assertEquals(0.25f, floatValue(expr, ExpressionFloatValueType.DETECTION_P), 0f);
        assertEquals(0.002f, floatValue(expr, ExpressionFloatValueType.CHANGE_P_VALUE), 0f);
        // Background 5.5 is written directly as a float, not as 5500.
        assertEquals(5.5f, ((BackgroundCellAnalysisList)expr.getCellAnalysisListByIndex(0)).getBackground(), 0f);
        assertEquals(intensity(1, 0), cell(expr, 1, 0).getIntensity(), 0f);
        // expression() masks cell 1 of each atom.
        assertTrue(((StandardCellMeasurement)cell(expr, 1, 1)).getMasked());
        // QC file type 9 is expected to map to GENEEXP_NEGATIVE.
        QCCellAnalysisSet qc = (QCCellAnalysisSet)chp.getAnalysisSetByQCType(QCProbeSetType.GENEEXP_NEGATIVE);
        QCCellMeasurement qcCell = (QCCellMeasurement)qc.getCellAnalysisListByIndex(0).getGridLocationByIndex(0);
        assertEquals(7.5f, qcCell.getBackground(), 0f);
        // The QC cells are written with atom 0 intensities, so cell 0 is 100.
        assertEquals(intensity(0, 0), qcCell.getIntensity(), 0f);
    }

    @Test
    public void refusesUnknownVersionsAndTruncatedFiles() throws Exception
    {
        try {
            // Only the signature and version 14 are written; this version is rejected with a
            // ParseException.
            parse(new SequenceCHP(14, 2));
            fail();
        } catch (ParseException expected) {
        }
        // Version 13 with a header whose type list names one expression unit, but no unit data
        // follows; a full read must fail with a ParseException rather than return partial results.
        SequenceCHP truncated = new SequenceCHP(13, 2).header("ExpressionStat", "5.0", "", "", 0, "TEST", EXPRESSION);
        try {
            parse(truncated);
            fail();
        } catch (ParseException expected) {
        }
        CHPParser1 header = (CHPParser1)new CHPParserFactory().buildParser(
            new ByteArrayInputStream(truncated.bytes()), new ParserTraits());
        // Reads only the header, so the units and QC sets are not yet loaded.
        header.readHeader();
        try {
            // A QC lookup before the units are read is expected to throw IllegalStateException,
            // even though this header declares no QC units.
            header.getAnalysisSetByQCType(QCProbeSetType.HYB_NEGATIVE);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
