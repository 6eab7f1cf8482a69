/*
 * Reads CEL files from a temporary folder, as text versions 2 and 3 and binary version 4, and
 * checks header fields, algorithm parameters, DAT details, cell values, masks and outliers. One
 * case converts version 2 to 3 and re-reads the rewritten file; another checks refusals. Each read
 * helper writes the bytes, creates the object through FilesFactory, then calls read().
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.CELFile;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.StandardCellMeasurement;
import com.torlaren.GDACFiles.TestFiles;
import com.torlaren.GDACFiles.parsers.FilesFactory;

import java.io.FileNotFoundException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class CELFileTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private CELFile create(String name)
    {
        return new FilesFactory().createCELFile(name, tmp.getRoot().getPath());
    }

    private CELFile read(String name, byte[] data) throws Exception
    {
        TestFiles.write(tmp.getRoot(), name, data);
        CELFile file = create(name);
        file.read();
        return file;
    }

    private CELFile read(String name, String text) throws Exception
    {
        return read(name, text.getBytes("ISO-8859-1"));
    }

    /**
     * Looks a cell up by x and y and casts it to reach its standard deviation, pixel count and
     * flags.
     */
    private static StandardCellMeasurement cell(CELFile file, int x, int y)
    {
        return (StandardCellMeasurement)file.getMeasurementByLocation(x, y);
    }

    /**
     * A version 2 file: the first line packs size, corners and axis inversion, with AXIS-INVERT=0
     * 1 setting invertY; the DAT line follows, then one tab-separated row per cell.
     */
    private static final String V2 = TestFiles.lines(
        "COLS/ROWS=2 2  TotalX=2 TotalY=2  OffsetX=0 OffsetY=0  CORNERS=1 1, 9 1, 9 9, 1 9  AXIS-INVERT=0 1 swapXY=0",
        TestFiles.DAT_LINE,
        "X\tY\tMEAN\tSTDV\tNPIXELS",
        "0\t0\t100.0\t1.0\t9", "1\t0\t110.0\t1.5\t9", "0\t1\t101.0\t2.0\t8", "1\t1\t111.0\t2.5\t7");

    @Test
    public void readsV3WithModifiedRows() throws Exception
    {
        // Intensity rows carry leading spaces, and the empty entry between ;; in the parameters is
        // not counted, leaving two parameters.
        CELFile file = read("b.CEL", TestFiles.lines(
            "[CEL]", "Version=3", "",
            "[HEADER]", "Cols=2", "Rows=2", "TotalX=2", "TotalY=2", "OffsetX=0", "OffsetY=0",
            "GridCornerUL=1 1", "GridCornerUR=9 1", "GridCornerLR=9 9", "GridCornerLL=1 9",
            "Axis-invertX=0", "AxisInvertY=1", "swapXY=0", "DatHeader=" + TestFiles.DAT_LINE,
            "Algorithm=Percentile", "AlgorithmParameters=Percentile:75;;CellMargin:3;", "",
            "[INTENSITY]", "NumberCells=4", "CellHeader=X\tY\tMEAN\tSTDV\tNPIXELS",
            "  0\t  0\t100.0\t1.0\t9", "  1\t  0\t110.0\t1.5\t9", "  0\t  1\t101.0\t2.0\t8", "  1\t  1\t111.0\t2.5\t7", "",
            "[MASKS]", "NumberCells=1", "CellHeader=X\tY", "1\t1", "",
            "[OUTLIERS]", "NumberCells=1", "CellHeader=X\tY", "1\t0", "",
            "[MODIFIED]", "NumberCells=1", "CellHeader=X\tY\tORIGMEAN", "0\t1\t99.0", ""));
        assertEquals(3, file.getFileVersion());
        assertEquals("TEST", file.getChipType());
        assertTrue(file.getInvertY());
        // The margin 3 can only come from the CellMargin entry of AlgorithmParameters, as the DAT
        // line holds none.
        assertEquals(new Integer(3), file.getCellMargin());
        assertEquals(2, file.getNumAlgParams());
        assertEquals("3", file.getAlgParam(1).getValue());
        assertEquals(9, file.getLowerRight().getPosX());
        assertEquals("SCN-007", file.getDATInformation().getScannerID());
        // Cell 0,1 keeps its INTENSITY value 101.0; the 99.0 listed under MODIFIED does not
        // replace it.
        assertEquals(101.0f, cell(file, 0, 1).getIntensity(), 0f);
        assertEquals(7, cell(file, 1, 1).getPixels());
        // Cell 1,1 is listed under MASKS and cell 1,0 under OUTLIERS.
        assertTrue(cell(file, 1, 1).getMasked());
        assertTrue(cell(file, 1, 0).getOutlier());
        assertFalse(cell(file, 0, 1).getOutlier());
    }

    @Test
    public void readsV2() throws Exception
    {
        CELFile file = read("c.CEL", V2);
        assertEquals(2, file.getFileVersion());
        assertEquals("TEST", file.getChipType());
        assertEquals(9, file.getUpperRight().getPosX());
        assertTrue(file.getInvertY());
        // A version 2 file names no algorithm.
        assertNull(file.getAlgorithm());
        assertEquals(2.5f, cell(file, 1, 1).getStdDev(), 0f);
        assertEquals(110.0f, cell(file, 1, 0).getIntensity(), 0f);
    }

    @Test
    public void readsV4ParametersAsNameColonValue() throws Exception
    {
        // Two columns by one row, no outliers or masks; the parameters are split at ; and each
        // entry at :.
        CELFile file = read("d.CEL", TestFiles.celV4(2, 1, "Percentile:75;CellMargin:2",
            new int[0][], new int[0][]));
        assertEquals(2, file.getNumAlgParams());
        assertEquals("CellMargin", file.getAlgParam(1).getName());
        assertEquals("2", file.getAlgParam(1).getValue());
        assertEquals(TestFiles.DAT_LINE, file.getDATInformation().getLine());
        assertEquals("SCN-007", file.getDATInformation().getScannerID());
        // intensity(1, 0) is 100 + 10 * 1 + 0 = 110.
        assertEquals(TestFiles.intensity(1, 0), file.getMeasurementByLocation(1, 0).getIntensity(), 0f);
    }

    @Test
    public void convertsV2ToVersion3() throws Exception
    {
        CELFile file = read("c.CEL", V2);
        // The converted file is written back as c.CEL, so a fresh object reads version 3 from disk
        // with the values carried over.
        assertTrue(file.convertToVersion3());

        CELFile back = create("c.CEL");
        back.read();
        assertEquals(3, back.getFileVersion());
        // The version 2 file had no parameters, so the converted one has none.
        assertEquals(0, back.getNumAlgParams());
        assertTrue(back.getInvertY());
        assertEquals(9, back.getLowerRight().getPosY());
        assertEquals(TestFiles.DAT_LINE, back.getDATInformation().getLine());
        assertEquals(111.0f, cell(back, 1, 1).getIntensity(), 0f);
        assertEquals(8, cell(back, 0, 1).getPixels());
    }

    @Test
    public void refusesBadInput() throws Exception
    {
        try {
            // The same leading 64 as celV4 writes, but version 5 in place of 4.
            read("v5.CEL", new TestFiles.LE().i(64, 5, 1, 1, 1).bytes());
            fail();
        } catch (ParseException expected) {
        }
        try {
            // A CDF text file is refused when read as a CEL file.
            read("cdf.CEL", TestFiles.lines("[CDF]", "Version=GC3.0"));
            fail();
        } catch (ParseException expected) {
        }
        try {
            // A missing file fails read() with FileNotFoundException, and exists() reports false.
            create("none.CEL").read();
            fail();
        } catch (FileNotFoundException expected) {
        }
        assertFalse(create("none.CEL").exists());
        TestFiles.write(tmp.getRoot(), "c.CEL", V2);
        CELFile file = create("c.CEL");
        // After readHeader alone, cell lookups throw IllegalStateException.
        file.readHeader();
        try {
            file.getMeasurementByLocation(0, 0);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
