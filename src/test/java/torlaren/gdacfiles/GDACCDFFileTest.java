/*
 * Tests the CDF layout facade against the GC3 layout from TestFiles, from header counts down to
 * single probe positions and bases. A chip is opened by setting ChipType and LibPath, and the test
 * writes TEST.CDF for chip type TEST, so the file name comes from the chip type. Read must run
 * before LoadProbeSets, and GetProbeSet, GetGenotypeProbeSet, GetCustomSeqProbeSet and
 * GetControlProbeSet index into the loaded list. The same file is then read with the factory-made
 * CDF reader for allele letters, unit numbers and the per-group reference sequence, which the
 * facade does not expose.
 */
package torlaren.gdacfiles;

import com.torlaren.GDACFiles.CDFFile;
import com.torlaren.GDACFiles.CustomSeqProbeGroup;
import com.torlaren.GDACFiles.GenotypeProbeGroup;
import com.torlaren.GDACFiles.ProbeSet;
import com.torlaren.GDACFiles.TestFiles;
import com.torlaren.GDACFiles.TilingTypedUnit;
import com.torlaren.GDACFiles.parsers.FilesFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class GDACCDFFileTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns an unread facade, so each test chooses whether to call Exists, Read or
     * LoadProbeSets.
     */
    private GDACCDFFile open(String chipType)
    {
        GDACCDFFile cdf = new GDACCDFFile();
        cdf.ChipType = chipType;
        cdf.LibPath = tmp.getRoot().getPath();
        return cdf;
    }

    @Test
    public void readsGC3LayoutDownToProbes() throws Exception
    {
        TestFiles.write(tmp.getRoot(), "TEST.CDF", TestFiles.cdfGC3());
        GDACCDFFile cdf = open("TEST");
        assertTrue(cdf.Exists());
        assertTrue(cdf.Read());
        assertEquals(10, cdf.Rows);
        assertEquals(10, cdf.Cols);
        assertEquals(3, cdf.NumProbeSets);
        assertEquals(1, cdf.NumQCProbeSets);

        assertTrue(cdf.LoadProbeSets());
        // Four sets are loaded: the three from NumProbeSets plus the single QC set counted by
        // NumQCProbeSets.
        assertEquals(4, cdf.NumProbeSetsLoaded);

        GDACProbeSet expr = cdf.GetProbeSet(0);
        assertEquals("gene1_at", expr.Name);
        assertEquals(2, expr.NumPairs);
        // Pair index 1 has PM at (1,0) and MM at (1,1), so its two cells share an X and sit on
        // adjacent rows.
        GDACProbePair pair = expr.GetProbePair(1);
        assertEquals(1, pair.PMPosX);
        assertEquals(0, pair.PMPosY);
        assertEquals(1, pair.MMPosX);
        assertEquals(1, pair.MMPosY);

        GDACGenotypeProbeSet snp = cdf.GetGenotypeProbeSet(1);
        assertEquals("snp1", snp.SNPID);
        assertEquals(4, snp.NumGroups);
        // Group 0 is checked as sense and group 2 as antisense among the four groups of snp1.
        assertTrue(snp.GetProbeGroupByIndex(0).Direction.equals(GDACFILES_STRAND_DIRECTION_TYPE.SENSE_DIRECTION));
        assertTrue(snp.GetProbeGroupByIndex(2).Direction.equals(GDACFILES_STRAND_DIRECTION_TYPE.ANTISENSE_DIRECTION));
        GDACProbe pm = snp.GetProbeGroupByIndex(0).GetProbeListByIndex(0).GetProbeByIndex(0);
        assertEquals(2, pm.PosX);
        assertEquals(0, pm.PosY);
        assertEquals('t', pm.PBase);
        assertEquals('a', pm.TBase);

        GDACCustomSeqProbeGroup seq = cdf.GetCustomSeqProbeSet(2).GetProbeGroupByIndex(0);
        assertEquals("seq1", seq.Name);
        assertEquals(2, seq.NumLists);
        // Probe 3 of the first list is at (6,0). Its PBase and TBase differ, 'a' against 'c'.
        GDACProbe aProbe = seq.GetProbeListByIndex(0).GetProbeByIndex(3);
        assertEquals(6, aProbe.PosX);
        assertEquals(0, aProbe.PosY);
        assertEquals('a', aProbe.PBase);
        assertEquals('c', aProbe.TBase);
        // The composite's reference is the full "ACGTAC", while the reader below gives "CT" for
        // the single group of set 2.
        assertEquals("ACGTAC", cdf.GetCustomSeqComposite().GetReferenceBases());

        GDACControlProbeSet qc = cdf.GetControlProbeSet(0);
        assertTrue(qc.QCType.equals(GDACFILES_QC_PROBESET_TYPE.HYB_NEGATIVE_QC_TYPE));
        assertEquals(2, qc.NumQCProbes);
        assertEquals(3, qc.GetQCProbe(1).PosX);
        assertEquals(4, qc.GetQCProbe(1).PosY);

        // With the genotype filter only snp1 is loaded, so it moves from index 1 to index 0 and
        // the count drops from 4 to 1.
        cdf.FilterProbeSet = GDACFILES_FILTER_PROBESET_TYPE.FILTER_GENOTYPE_PROBESET_TYPE;
        cdf.LoadProbeSets();
        assertEquals(1, cdf.NumProbeSetsLoaded);
        assertEquals("snp1", cdf.GetGenotypeProbeSet(0).SNPID);

        // Alleles and UnitNumbers through the reader the facade wraps.
        CDFFile file = new FilesFactory().createCDFFile("TEST.CDF", tmp.getRoot().getPath());
        file.read();
        ProbeSet genotype = file.getProbeSetByInstanceName("snp1");
        assertEquals('A', ((GenotypeProbeGroup)genotype.getProbeGroupByIndex(0)).getAllele());
        assertEquals('B', ((GenotypeProbeGroup)genotype.getProbeGroupByIndex(1)).getAllele());
        assertEquals(new Integer(20), ((TilingTypedUnit)genotype).getUnit());
        // Unit numbers and numeric IDs differ: ID 0 is unit 10, snp1 is unit 20 and ID 2 is unit
        // 30.
        assertEquals(new Integer(10), ((TilingTypedUnit)file.getProbeSetByNumericID(0)).getUnit());
        assertEquals(new Integer(30), ((TilingTypedUnit)file.getProbeSetByNumericID(2)).getUnit());
        assertEquals("CT", ((CustomSeqProbeGroup)file.getProbeSetByNumericID(2).getProbeGroupByIndex(0)).getReferenceSeq());
    }

    @Test
    public void missingChipDoesNotExist()
    {
        // Nothing named NOPE.CDF is written, so Exists is false with no Read attempted.
        assertFalse(open("NOPE").Exists());
    }
}
