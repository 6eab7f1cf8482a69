/*
 * Tests the CHP result facade on XDA files that header() builds in little-endian form through
 * TestFiles.LE. read() writes the GC3 layout as TEST.CDF beside a.CHP, points DataPath and LibPath
 * at the temporary folder, sets the QC filter to all types, and calls Read. Each test then appends
 * a result block for one result type and checks header fields, per-set results after
 * LoadProbeSets, and probe data joined from the layout and, for expression, from the parent CEL.
 * The factory-made CHP reader is used as well, to check that results cannot be read before read()
 * and that other file versions are refused.
 */
package torlaren.gdacfiles;

import com.torlaren.GDACFiles.CHPFile;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.TestFiles;
import com.torlaren.GDACFiles.UniversalAnalysisSet;
import com.torlaren.GDACFiles.parsers.FilesFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/** XDA CHP files of chip TEST, read with the chip's layout and the parent CEL a.CEL. */
public class GDACCHPFileTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the common header: a 10 by 10 grid, the unit count and result type, program, parent
     * CEL path, chip type, algorithm and version, two algorithm parameters, one chip summary entry
     * and a trailing float block. The tests pass result type 0 for expression, 1 for genotyping, 2
     * for resequencing and 3 for universal results.
     */
    private static TestFiles.LE header(int units, int resultType, String algorithm, String version)
    {
        TestFiles.LE out = new TestFiles.LE().i(65, 1).w(10, 10).i(units, 1, resultType)
            .s("prog").s("C:\\data\\a.CEL").s("TEST").s(algorithm).s(version);
        // NF=2.0 and SF=1.5 are the two parameters, so GetAlgParam(1).Value is "1.5".
        out.i(2).s("NF").s("2.0").s("SF").s("1.5");
        out.i(1).s("RawQ").s("2.1");
        return out.i(1).f(100f).f(5f, 6f, 40f);
    }

    private GDACCHPFile read(byte[] chp) throws Exception
    {
        TestFiles.write(tmp.getRoot(), "TEST.CDF", TestFiles.cdfGC3());
        TestFiles.write(tmp.getRoot(), "a.CHP", chp);
        GDACCHPFile file = new GDACCHPFile();
        file.Name = "a.CHP";
        file.DataPath = tmp.getRoot().getPath();
        file.LibPath = tmp.getRoot().getPath();
        // Selecting all QC types is what lets the QC set load next to the result sets.
        file.FilterQCType = GDACFILES_QC_PROBESET_TYPE.getEnumType(GDACFILES_QC_PROBESET_TYPE.ALL_QC_TYPE);
        assertTrue(file.Read());
        return file;
    }

    @Test
    public void readsExpressionWithComparisonAndProbePairs() throws Exception
    {
        // A 10 by 10 CEL is written as a.CEL because the expression test reads PM and MM
        // intensities for the probe pairs from it.
        TestFiles.write(tmp.getRoot(), "a.CEL", TestFiles.celV4(10, 10, "Percentile=75", new int[0][], new int[0][]));
        TestFiles.LE out = header(1, 0, "ExpressionStat", "5.0").b(1).i(1);
        // The block begins with a detection byte of 2, read back as ABSENT_CALL_TYPE. After it
        // come the p-value 0.25, the signal 250 and two 16-bit values. A comparison byte of 1 is
        // read back as INCREASED_CALL_TYPE, and the comparison p-value and the three log-ratio
        // floats follow. It ends with a 16-bit value of 2 for the common pairs.
        out.b(2).f(0.25f).f(250f).w(2, 2).b(1).f(0.002f).f(1.5f).f(1.2f).f(1.8f).w(2);
        GDACCHPFile chp = read(out.bytes());

        assertEquals("TEST", chp.ChipType);
        assertEquals("C:\\data\\a.CEL", chp.CellFile);
        assertEquals("ExpressionStat", chp.Algorithm);
        assertEquals("5.0", chp.AlgVersion);
        assertTrue(chp.AlgType.equals(GDACFILES_ALGORITHM_TYPE.STATISTICAL_ALGORITHM_TYPE));
        assertEquals(10, chp.Rows);
        assertEquals(1, chp.NumProbeSets);
        assertEquals("1.5", chp.GetAlgParam(1).Value);
        assertEquals("RawQ", chp.GetChipSummary(0).Param);

        assertTrue(chp.LoadProbeSets());
        // Two sets load for the one unit in the header: the expression set and the QC set.
        assertEquals(2, chp.NumProbeSetsLoaded);
        assertEquals("gene1_at", chp.GetProbeSetName(0));
        assertTrue(chp.GetExprCompDataExists(0));
        assertEquals(250f, chp.GetExprSignal(0), 0f);
        assertTrue(chp.GetExprDetection(0).equals(GDACFILES_ABS_CALL_TYPE.ABSENT_CALL_TYPE));
        assertEquals(0.25f, chp.GetExprDetectionPValue(0), 0f);
        assertTrue(chp.GetExprChange(0).equals(GDACFILES_COMP_CALL_TYPE.INCREASED_CALL_TYPE));
        assertEquals(0.002f, chp.GetExprChangePValue(0), 0f);
        assertEquals(1.5f, chp.GetExprSignalLogRatio(0), 0f);
        assertEquals(1.2f, chp.GetExprSignalLogRatioLow(0), 0f);
        assertEquals(1.8f, chp.GetExprSignalLogRatioHigh(0), 0f);
        assertEquals(2, chp.GetExprCommonPairs(0));

        GDACProbePair pair = chp.GetProbeSet(0).GetProbePair(1);
        assertEquals(1, pair.PMPosX);
        assertEquals(0, pair.PMPosY);
        // The PM and MM cells of pair 1, (1,0) and (1,1), are checked against three times the
        // TestFiles intensity at those cells, within 0.001.
        assertEquals(TestFiles.intensity(1, 0) * 3f, pair.PMIntensity, 0.001f);
        assertEquals(TestFiles.intensity(1, 1) * 3f, pair.MMIntensity, 0.001f);
        GDACControlProbeSet qc = chp.GetControlProbeSet(0);
        assertTrue(qc.QCType.equals(GDACFILES_QC_PROBESET_TYPE.HYB_NEGATIVE_QC_TYPE));
        // QC probes take their intensity straight from the CEL cell, with no factor applied.
        assertEquals(TestFiles.intensity(3, 4), qc.GetQCProbe(1).Intensity, 0f);
    }

    @Test
    public void readsGenotypeCallsAndProbeSets() throws Exception
    {
        // Two genotype units are written. Each is a call byte, a confidence, and four floats read
        // back as RAS1, RAS2, the BB p-value and the no-call p-value.
        TestFiles.LE out = header(2, 1, "DynamicModel", "1.0").i(2);
        out.b(6).f(0.1f).f(0.2f, 0.3f, 0.4f, 0.5f);
        out.b(8).f(0.9f).f(0.01f, 0.02f, 0.03f, 0.04f);
        GDACCHPFile chp = read(out.bytes());
        assertTrue(chp.AlgType.equals(GDACFILES_ALGORITHM_TYPE.GENOTYPING_ALGORITHM_TYPE));

        chp.FilterProbeSet = GDACFILES_FILTER_PROBESET_TYPE.FILTER_GENOTYPE_PROBESET_TYPE;
        chp.LoadProbeSets();
        assertEquals(2, chp.NumProbeSetsLoaded);
        // The second unit's call byte 8 is read back as GENOTYPE_AB_CALL, and its four trailing
        // floats land in order from 0.01 to 0.04.
        assertTrue(chp.GetGenoCall(1).equals(GDACFILES_GENOTYPE_RESULT_TYPE.GENOTYPE_AB_CALL));
        assertEquals(0.9f, chp.GetGenoConfidence(1), 0f);
        assertEquals(0.01f, chp.GetGenoRAS1(1), 0f);
        assertEquals(0.02f, chp.GetGenoRAS2(1), 0f);
        assertEquals(0.03f, chp.GetGenoBBPValue(1), 0f);
        assertEquals(0.04f, chp.GetGenoNoCallPValue(1), 0f);
        assertEquals("snp1", chp.GetProbeSetName(1));
        GDACGenotypeProbeSet snp = chp.GetGenotypeProbeSet(1);
        assertEquals("snp1", snp.SNPID);
        assertEquals(4, snp.NumGroups);
        // Group 3 is joined from the layout, where its first probe has X position 5.
        assertEquals(5, snp.GetProbeGroupByIndex(3).GetProbeListByIndex(0).GetProbeByIndex(0).PosX);
    }

    @Test
    public void readsUniversalBackgrounds() throws Exception
    {
        // The two floats are per-unit backgrounds. Three sets load: the two units plus the QC set.
        byte[] data = header(2, 3, "Universal", "").i(2).f(12.5f, 7.25f).bytes();
        GDACCHPFile chp = read(data);
        assertTrue(chp.LoadProbeSets());
        assertEquals(3, chp.NumProbeSetsLoaded);

        CHPFile file = new FilesFactory().createCHPFile("a.CHP", tmp.getRoot().getPath());
        file.readHeader();
        // readHeader alone leaves analysis sets unread, so asking for one throws
        // IllegalStateException.
        try {
            file.getAnalysisSetByNumericID(0);
            fail();
        } catch (IllegalStateException expected) {
        }
        file.read();
        assertEquals(7.25f, ((UniversalAnalysisSet)file.getAnalysisSetByNumericID(1)).getBackground(), 0f);
        assertEquals(12.5f, ((UniversalAnalysisSet)file.getAnalysisSetByNumericID(0)).getBackground(), 0f);
    }

    @Test
    public void readsResequencingBaseCalls() throws Exception
    {
        // One resequencing unit with six bases "ACNTAG" and one score per base, so score 5 is 0.75
        // and score 1 is 0.25.
        byte[] data = header(1, 2, "CustomSeq", "").i(1).i(6).raw("ACNTAG").f(0.5f, 0.25f, 0f, 1f, 1f, 0.75f).bytes();
        GDACCHPFile chp = read(data);
        chp.FilterProbeSet = GDACFILES_FILTER_PROBESET_TYPE.FILTER_CUSTOMSEQ_PROBESET_TYPE;
        assertTrue(chp.LoadProbeSets());
        // Under the custom sequence filter no probe sets are loaded, yet the composite still holds
        // the base calls.
        assertEquals(0, chp.NumProbeSetsLoaded);

        GDACCustomSeqComposite seq = chp.GetCustomSeqComposite();
        assertEquals(6, seq.NumBases);
        assertEquals("ACNTAG", seq.GetBaseCalls());
        assertEquals(0.75f, seq.GetBaseCallScore(5), 0f);
        assertEquals(0.25f, seq.GetBaseCallScore(1), 0f);
        // The reference bases come from the layout file, not from the CHP data.
        assertEquals("ACGTAC", seq.GetReferenceBases());
    }

    @Test
    public void takesNamesFromPSI() throws Exception
    {
        // Names in TEST.PSI take precedence over layout names, so set 1 reads "psi_snp" and not
        // "snp1".
        TestFiles.write(tmp.getRoot(), "TEST.PSI", "0\tpsi_gene\n1\tpsi_snp\n");
        byte[] data = header(2, 1, "DynamicModel", "1.0").i(2)
            .b(6).f(0.1f, 0.2f, 0.3f, 0.4f, 0.5f).b(7).f(0.1f, 0.2f, 0.3f, 0.4f, 0.5f).bytes();
        GDACCHPFile chp = read(data);
        chp.LoadProbeSets();
        assertEquals("psi_snp", chp.GetProbeSetName(1));
    }

    @Test
    public void refusesOtherXDAVersions() throws Exception
    {
        // This header differs from header() in its second integer, and read throws ParseException
        // for it.
        TestFiles.write(tmp.getRoot(), "b.CHP", new TestFiles.LE().i(65, 2).bytes());
        CHPFile file = new FilesFactory().createCHPFile("b.CHP", tmp.getRoot().getPath());
        try {
            file.read();
            fail();
        } catch (ParseException expected) {
        }
        try {
            // Asking an unread reader for its chip type throws IllegalStateException.
            new FilesFactory().createCHPFile("b.CHP", tmp.getRoot().getPath()).getChipType();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
