/*
 * Reads CDF chip layouts from a temporary folder, in the GC1.0 and GC2.0 text forms and the binary
 * XDA form, through FilesFactory and CDFFile, and checks chip size, units, probe positions, QC
 * types and refusals. Both read helpers write the bytes, create the file object, then call read();
 * one case calls readHeader() alone to show which queries stay unavailable.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.CDFFile;
import com.torlaren.GDACFiles.GenotypeProbeGroup;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.ProbeComposite;
import com.torlaren.GDACFiles.ProbeOnChip;
import com.torlaren.GDACFiles.ProbeSet;
import com.torlaren.GDACFiles.QCProbeSet;
import com.torlaren.GDACFiles.TBaseProbe;
import com.torlaren.GDACFiles.TestFiles;
import com.torlaren.GDACFiles.TilingTypedUnit;
import com.torlaren.GDACFiles.parsers.FilesFactory;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class CDFFileTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private CDFFile read(String name, byte[] data) throws Exception
    {
        TestFiles.write(tmp.getRoot(), name, data);
        // The factory takes the file name and its directory separately; parsing happens in read()
        // below.
        CDFFile file = new FilesFactory().createCDFFile(name, tmp.getRoot().getPath());
        file.read();
        return file;
    }

    private CDFFile read(String text) throws Exception
    {
        // Text layouts become bytes as ISO-8859-1, the same charset TestFiles.write uses for
        // strings.
        return read("chip.cdf", text.getBytes("ISO-8859-1"));
    }

    /**
     * Two GC1.0 units: expression unit 10 with one PM/MM pair at x 3, and a control unit whose
     * number is the argument, so one layout serves the accepted case (11) and the refused one (5).
     */
    private static String gc1(String secondUnitNumber)
    {
        return TestFiles.lines(
            "[CDF]", "Version=GC1.0", "",
            "[Chip]", "Name=OLD", "Rows=4", "Cols=5", "NumberOfUnits=2", "",
            "[Unit1]", "Name=NONE", "NumAtoms=1", "NumCells=2", "UnitNumber=10", "UnitType=3", "NumberBlocks=1", "",
            "[Unit1_Block1]", "Name=g_at", "BlockNumber=1", "NumAtoms=1", "NumCells=2",
            "CellHeader=X\tY\tQUAL\tEXPOS\tPBASE\tTBASE\tATOM",
            "Cell1=3\t1\tg_at\t0\tA\tA\t0", "Cell2=3\t0\tg_at\t0\tT\tA\t0", "",
            "[Unit2]", "Name=ctrl", "NumAtoms=1", "NumCells=1", "UnitNumber=" + secondUnitNumber,
            "UnitType=4", "NumberBlocks=1", "",
            "[Unit2_Block1]", "Name=ctrl", "BlockNumber=1", "NumAtoms=1", "NumCells=1",
            "CellHeader=X\tY\tQUAL\tEXPOS\tPBASE\tTBASE\tATOM",
            "Cell1=4\t2\tctrl\t0\tG\tC\t0", "");
    }

    @Test
    public void readsGC1ExpressionAndControlUnits() throws Exception
    {
        CDFFile file = read(gc1("11"));
        assertEquals("OLD", file.getChipType());
        assertEquals(4, file.getRows());
        assertEquals(5, file.getCols());
        assertEquals(2, file.getNumSets());
        assertEquals(0, file.getNumQCSets());

        ProbeSet expr = file.getProbeSetByInstanceName("g_at");
        assertEquals(TilingType.EXPRESSION, expr.getTilingType());
        // Of the cells at 3,1 (A over A) and 3,0 (T over A), the perfect match is the one whose
        // PBASE differs from TBASE, so its y is 0.
        ProbeOnChip pm = (ProbeOnChip)((com.torlaren.GDACFiles.TypedProbeList)expr.getProbeGroupByIndex(0)
            .getProbeListByIndex(0)).getProbeByType(com.torlaren.GDACFiles.typecodes.ProbeType.PERFECT_MATCH);
        assertEquals(3, pm.getPosX());
        assertEquals(0, pm.getPosY());

        ProbeSet control = file.getProbeSetByInstanceName("ctrl");
        // UnitType=4 in GC1.0 gives a CONTROL unit, and its number 11 is carried onto the probe
        // set.
        assertEquals(new Integer(11), ((TilingTypedUnit)control).getUnit());
        TBaseProbe probe = (TBaseProbe)control.getProbeGroupByIndex(0).getProbeListByIndex(0).getProbeByIndex(0);
        assertEquals('G', probe.getPBase());
        assertEquals('C', probe.getTBase());
        assertEquals(1, file.getProbeCompositeByTilingType(TilingType.CONTROL).getNumSets());
    }

    @Test
    public void refusesUnitNumbersThatDoNotRise() throws Exception
    {
        try {
            // Unit number 5 follows 10, so the numbers fall and the read must end in
            // ParseException.
            read(gc1("5"));
            fail();
        } catch (ParseException expected) {
        }
    }

    @Test
    public void readsGC2QCUnits() throws Exception
    {
        // QC2 lists its columns as ATOM, Y, X, so its second cell "0 1 2" lies at x 2, y 1:
        // columns are matched by header name, not by place.
        CDFFile file = read(TestFiles.lines(
            "[CDF]", "Version=GC2.0", "",
            "[Chip]", "Name=MID", "Rows=4", "Cols=4", "NumberOfUnits=0", "NumQCUnits=2", "",
            "[QC1]", "Type=10", "NumberCells=1", "CellHeader=X\tY\tATOM", "Cell1=1\t3\t0", "",
            "[QC2]", "Type=1", "NumberCells=2", "CellHeader=ATOM\tY\tX", "Cell1=0\t2\t0", "Cell2=0\t1\t2", ""));
        assertEquals(2, file.getNumQCSets());
        // Only QC2 (Type=1) has a second cell, so type 1 reads as CHECKERBOARD_NEGATIVE and QC1's
        // type 10 as GENEEXP_POSITIVE.
        QCProbeSet checker = (QCProbeSet)file.getProbeSetByQCType(QCProbeSetType.CHECKERBOARD_NEGATIVE);
        ProbeOnChip probe = (ProbeOnChip)checker.getProbeGroupByIndex(0).getProbeListByIndex(0).getProbeByIndex(1);
        assertEquals(2, probe.getPosX());
        assertEquals(1, probe.getPosY());
        assertNotNull(file.getProbeSetByQCType(QCProbeSetType.GENEEXP_POSITIVE));
        assertEquals(2, file.getProbeCompositeByType(CompositeType.QC).getNumSets());
    }

    /**
     * Writes a 20-byte XDA unit header in XDAUnitHeaderType order, with numAtoms 1 and
     * cellsPerAtom 2 fixed.
     */
    private static void unit(TestFiles.LE out, int type, int direction, int blocks, int cells, int number)
    {
        out.w(type).b(direction).i(1, blocks, cells, number).b(2);
    }

    /**
     * Writes an 82-byte block header: numAtoms 1, the cell count, cellsPerAtom 2, the direction,
     * first and last atom 0, and the name NUL-padded to 64 bytes.
     */
    private static void block(TestFiles.LE out, int cells, int direction, String name)
    {
        out.i(1, cells).b(2, direction).i(0, 0).fixed(name, 64);
    }

    /**
     * Writes a 14-byte probe record in XDAProbeInfoType order.
     */
    private static void cell(TestFiles.LE out, int atom, int x, int y, int index, char pBase, char tBase)
    {
        out.i(atom).w(x, y).i(index).b(pBase, tBase);
    }

    @Test
    public void readsXDALayout() throws Exception
    {
        // Header: a leading int 67, then 1 (the refusal case puts 2 there), 6 cols by 3 rows, 3
        // units and 1 QC unit, then the reference sequence after its int length.
        TestFiles.LE out = new TestFiles.LE().i(67, 1).w(6, 3).i(3, 1).s("ACGT");
        // One 64-byte name per unit, in unit order.
        out.fixed("x_at", 64).fixed("rs1", 64).fixed("NONE", 64);
        out.i(0).i(0, 0, 0);
        // QC unit: spatial normalization negative (17) with one probe.
        out.w(17).i(1).w(5, 2).b(25, 1, 0);
        // Expression unit 7: one block, one pair.
        unit(out, 1, 1, 1, 2, 7);
        block(out, 2, 1, "x_at");
        cell(out, 0, 0, 1, 0, 'A', 'A');
        cell(out, 0, 0, 0, 0, 'T', 'A');
        // Genotype unit 8: four blocks, the allele is the last character of the block name.
        unit(out, 2, 1, 4, 4, 8);
        String[] alleles = { "rs1-A", "rs1-B", "rs1-A", "rs1-B" };
        for (int b = 0; b < 4; b++) {
            // Blocks 1 and 2 take direction 1 and blocks 3 and 4 direction 2; each holds one cell
            // at x 1 to 4, y 0.
            block(out, 1, b < 2 ? 1 : 2, alleles[b]);
            cell(out, 0, 1 + b, 0, 3, 'T', 'A');
        }
        // Universal unit 9, read as an unknown stranded unit.
        unit(out, 4, 2, 1, 1, 9);
        block(out, 1, 2, "u");
        cell(out, 0, 5, 1, 0, 'G', 'C');
        CDFFile file = read("xda.cdf", out.bytes());

        // Nothing written above is a chip name, and getChipType gives null.
        assertNull(file.getChipType());
        assertEquals(6, file.getCols());
        assertEquals(3, file.getRows());
        assertEquals("ACGT", file.getReferenceSeq());

        QCProbeSet qc = (QCProbeSet)file.getProbeSetByQCType(QCProbeSetType.SPATIAL_NORMALIZATION_NEGATIVE);
        ProbeOnChip qcProbe = (ProbeOnChip)qc.getProbeGroupByIndex(0).getProbeListByIndex(0).getProbeByIndex(0);
        assertEquals(5, qcProbe.getPosX());
        assertEquals(2, qcProbe.getPosY());

        ProbeSet expr = file.getProbeSetByInstanceName("x_at");
        assertEquals(new Integer(7), ((TilingTypedUnit)expr).getUnit());
        ProbeOnChip mm = (ProbeOnChip)((com.torlaren.GDACFiles.TypedProbeList)expr.getProbeGroupByIndex(0)
            .getProbeListByIndex(0)).getProbeByType(com.torlaren.GDACFiles.typecodes.ProbeType.MISMATCH);
        // The A over A cell at 0,1 is the mismatch, as in the GC1.0 case.
        assertEquals(1, mm.getPosY());

        // Genotype unit 8 is found by its table name rs1, although its blocks are named rs1-A and
        // rs1-B.
        ProbeSet snp = file.getProbeSetByInstanceName("rs1");
        assertEquals(new Integer(8), ((TilingTypedUnit)snp).getUnit());
        assertEquals(4, snp.getNumGroups());
        // Block index 3 is named rs1-B, so its allele is B.
        assertEquals('B', ((GenotypeProbeGroup)snp.getProbeGroupByIndex(3)).getAllele());

        // XDA unit type 4 gives UNIVERSAL here, where GC1.0's UnitType=4 gave CONTROL.
        ProbeComposite universal = file.getProbeCompositeByTilingType(TilingType.UNIVERSAL);
        ProbeSet unknown = universal.getProbeSetByIndex(0);
        assertEquals(new Integer(9), ((TilingTypedUnit)unknown).getUnit());
        TBaseProbe probe = (TBaseProbe)unknown.getProbeGroupByIndex(0).getProbeListByIndex(0).getProbeByIndex(0);
        assertEquals('G', probe.getPBase());
        assertEquals('C', probe.getTBase());
    }

    @Test
    public void refusesBadInput() throws Exception
    {
        try {
            // GC9.0 is not a version the text parser accepts.
            read(TestFiles.lines("[CDF]", "Version=GC9.0", ""));
            fail();
        } catch (ParseException expected) {
        }
        try {
            // The binary header with 2 after the leading 67 is refused.
            read("xda9.cdf", new TestFiles.LE().i(67, 2).bytes());
            fail();
        } catch (ParseException expected) {
        }
        TestFiles.write(tmp.getRoot(), "TEST.CDF", TestFiles.cdfGC3());
        CDFFile file = new FilesFactory().createCDFFile("TEST.CDF", tmp.getRoot().getPath());
        // Only the header is read: the chip type is available, while the composite query below
        // throws IllegalStateException.
        file.readHeader();
        assertEquals("TEST", file.getChipType());
        try {
            file.getProbeCompositeByType(CompositeType.ANALYSIS);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
