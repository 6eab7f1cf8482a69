/*
 * Writes a version 13 file with one expression, one block and one standard unit plus a QC unit,
 * then reads it twice: first through CHPFile from FilesFactory, then through the GDACCHPFile
 * facade, which also needs the PSI, CDF and CEL files written beside it. In version 13 cells are
 * bare points and genotype results carry RAS values, so the checks cover those along with
 * expression, QC and base calls.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CHPFile;
import com.torlaren.GDACFiles.ExpressionAnalysisSet;
import com.torlaren.GDACFiles.GenotypeRASAnalysisSet;
import com.torlaren.GDACFiles.QCCellAnalysisSet;
import com.torlaren.GDACFiles.TestFiles;
import com.torlaren.GDACFiles.parsers.FilesFactory;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.ExpressionFloatValueType;
import com.torlaren.GDACFiles.typecodes.GenotypeCallType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;

import torlaren.gdacfiles.GDACCHPFile;
import torlaren.gdacfiles.GDACFILES_COMP_CALL_TYPE;
import torlaren.gdacfiles.GDACFILES_GENOTYPE_RESULT_TYPE;
import torlaren.gdacfiles.GDACFILES_QC_PROBESET_TYPE;
import torlaren.gdacfiles.GDACProbe;
import torlaren.gdacfiles.GDACProbePair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.torlaren.GDACFiles.parsers.chp.SequenceCHP.*;
import static org.junit.Assert.*;

/** A version 13 "GeneChip Sequence File" of chip TEST, read by name and through the facade. */
public class SequenceCHPFileTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsVersion13ExpressionGenotypeAndQC() throws Exception
    {
        // block(8, 0.95f, 4) writes call code 8, confidence 0.95 and RAS values 1.25 and 2.5 as
        // floats. qc(3, 2) writes two QC cells with background 7.5.
        TestFiles.write(tmp.getRoot(), "a.CHP", new SequenceCHP(13, 2)
            .header("ExpressionStat", "5.0", "NF=2.0 SF=1.5", "RawQ=2.1", 1, "TEST", EXPRESSION, BLOCK, STANDARD)
            .expression(true).block(8, 0.95f, 4).common(1).sequence("ACGTAC", 1f, 1f, 0.5f, 1f, 1f, 1f).qc(3, 2).bytes());

        CHPFile file = new FilesFactory().createCHPFile("a.CHP", tmp.getRoot().getPath());
        file.read();
        assertEquals("TEST", file.getChipType());
        assertEquals(3, file.getNumSets());
        assertEquals(3.0f, file.getExpressionIntensityScale(), 0f);
        ExpressionAnalysisSet expr = (ExpressionAnalysisSet)file.getAnalysisSetByNumericID(0);
        assertEquals(AlgorithmType.STATISTICAL, expr.getAlgorithmType());
        assertEquals(250f, expr.getFloatValue(ExpressionFloatValueType.SIGNAL).floatValue(), 0f);
        assertEquals(0.002f, expr.getFloatValue(ExpressionFloatValueType.CHANGE_P_VALUE).floatValue(), 0f);
        GenotypeRASAnalysisSet snp = (GenotypeRASAnalysisSet)file.getAnalysisSetByNumericID(1);
        assertEquals(GenotypeCallType.AB, snp.getCall());
        assertEquals(0.95f, snp.getConfidence().floatValue(), 0f);
        assertEquals(1.25f, snp.getRas1(), 0f);
        assertEquals(2.5f, snp.getRas2(), 0f);
        assertEquals(AlgorithmType.GENOTYPING, snp.getAlgorithmType());
        QCCellAnalysisSet qc = (QCCellAnalysisSet)file.getAnalysisSetByQCType(QCProbeSetType.HYB_NEGATIVE);
        assertEquals(2, qc.getCellAnalysisListByIndex(0).getNumLocations());
        // Four sets in the mixed composite: the three tiled units plus the QC unit.
        assertEquals(4, file.getAnalysisCompositeByType(CompositeType.MIXED).getCellAnalysisSets().length);
        assertEquals("ACGTAC", file.getCustomSeqBaseCalls().getBaseCalls());
        // Scores are indexed from 0, so index 2 is the third score, 0.5.
        assertEquals(0.5f, file.getCustomSeqBaseCalls().getBaseCallScore(2).floatValue(), 0f);

        // The PSI file maps unit indices to probe set names, so unit 0 is "psi_gene" and unit 1 is
        // "psi_snp".
        TestFiles.write(tmp.getRoot(), "TEST.PSI", "0\tpsi_gene\n1\tpsi_snp\n2\tpsi_seq\n");
        TestFiles.write(tmp.getRoot(), "TEST.CDF", TestFiles.cdfGC3());
        TestFiles.write(tmp.getRoot(), "a.CEL", TestFiles.celV4(10, 10, "Percentile=75", new int[0][], new int[0][]));
        GDACCHPFile chp = new GDACCHPFile();
        chp.Name = "a.CHP";
        chp.DataPath = tmp.getRoot().getPath();
        chp.LibPath = tmp.getRoot().getPath();
        // With every QC type allowed, the QC unit is loaded as control probe set 0.
        chp.FilterQCType = GDACFILES_QC_PROBESET_TYPE.getEnumType(GDACFILES_QC_PROBESET_TYPE.ALL_QC_TYPE);
        assertTrue(chp.Read());
        assertEquals("5.0", chp.AlgVersion);
        assertEquals(1, chp.NumChipSummary);
        assertTrue(chp.LoadProbeSets());
        assertEquals(4, chp.NumProbeSetsLoaded);
        assertEquals("psi_gene", chp.GetProbeSetName(0));
        assertEquals("psi_snp", chp.GetProbeSetName(1));
        assertEquals(250f, chp.GetExprSignal(0), 0f);
        assertEquals(0.25f, chp.GetExprDetectionPValue(0), 0f);
        assertTrue(chp.GetExprChange(0).equals(GDACFILES_COMP_CALL_TYPE.INCREASED_CALL_TYPE));
        // expression() gives atom a its cells at (a, 0) and (a, 1), so pair 1 has PM at (1, 0) and
        // MM at y 1.
        GDACProbePair pair = chp.GetProbeSet(0).GetProbePair(1);
        assertEquals(1, pair.PMPosX);
        assertEquals(0, pair.PMPosY);
        assertEquals(1, pair.MMPosY);
        assertTrue(chp.GetGenoCall(1).equals(GDACFILES_GENOTYPE_RESULT_TYPE.GENOTYPE_AB_CALL));
        assertEquals(1.25f, chp.GetGenoRAS1(1), 0f);
        assertEquals("snp1", chp.GetGenotypeProbeSet(1).SNPID);
        assertTrue(chp.GetControlProbeSet(0).QCType.equals(GDACFILES_QC_PROBESET_TYPE.HYB_NEGATIVE_QC_TYPE));
        assertEquals(2, chp.GetControlProbeSet(0).NumQCProbes);
        GDACProbe qcProbe = chp.GetControlProbeSet(0).GetQCProbe(1);
        // QC cell 1 was written with intensity(0, 1) = 101 and background 7.5.
        assertEquals(intensity(0, 1), qcProbe.Intensity, 0f);
        assertEquals(7.5f, qcProbe.Background, 0f);
        assertEquals("ACGTAC", chp.GetCustomSeqComposite().GetBaseCalls());
    }
}
