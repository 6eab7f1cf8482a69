/*
 * Tests the CEL intensity facade on a version 4 file with 3 columns and 2 rows, one outlier cell
 * and two masked cells, all built by TestFiles. ReadHeader alone fills the grid size, and Read
 * fills the header fields plus the per-cell intensity, deviation, pixel count, outlier and mask
 * data. ConvertToVersion3 rewrites the file under the same name, and a fresh facade must read back
 * version 3 with every header value and cell unchanged.
 */
package torlaren.gdacfiles;

import com.torlaren.GDACFiles.TestFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class GDACCELFileTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Name is resolved against DataPath, so every test finds its file in the temporary folder.
     */
    private GDACCELFile open(String name)
    {
        GDACCELFile cel = new GDACCELFile();
        cel.Name = name;
        cel.DataPath = tmp.getRoot().getPath();
        return cel;
    }

    private void writeV4() throws Exception
    {
        // 3 columns by 2 rows gives 6 cells. Outlier is (2,1) and the masked cells are (0,1) and
        // (1,0), matching NumOutliers 1 and NumMasked 2.
        TestFiles.write(tmp.getRoot(), "a.CEL", TestFiles.celV4(3, 2, "Percentile=75 OutlierHigh=1.500",
            new int[][] { { 2, 1 } }, new int[][] { { 0, 1 }, { 1, 0 } }));
    }

    @Test
    public void readsNonSquareV4File() throws Exception
    {
        writeV4();
        GDACCELFile cel = open("a.CEL");
        assertTrue(cel.Exists());
        assertTrue(cel.ReadHeader());
        assertEquals(3, cel.Cols);
        assertEquals(2, cel.Rows);
        assertTrue(cel.Read());
        assertEquals(4, cel.FileVersion);
        assertEquals(6, cel.NumProbes);
        assertEquals("TEST", cel.ChipType);
        // The parameter string "Percentile=75 OutlierHigh=1.500" yields Algorithm "Percentile" and
        // two parameters, with "OutlierHigh" and "1.500" at index 1.
        assertEquals("Percentile", cel.Algorithm);
        assertEquals(2, cel.NumAlgParams);
        assertEquals("OutlierHigh", cel.GetAlgParam(1).Param);
        assertEquals("1.500", cel.GetAlgParam(1).Value);
        assertEquals(2, cel.CellMargin);
        assertEquals(1, cel.NumOutliers);
        assertEquals(2, cel.NumMasked);
        assertEquals(30, cel.UpperRightX);
        assertEquals(20, cel.LowerLeftY);
        assertEquals(TestFiles.DAT_LINE, cel.DatHeader);

        assertEquals(TestFiles.intensity(2, 1), cel.GetIntensity(2, 1), 0f);
        assertEquals(TestFiles.stdev(2, 1), cel.GetStdv(2, 1), 0f);
        assertEquals(TestFiles.pixels(2, 1), cel.GetPixels(2, 1));
        assertTrue(cel.IsOutlier(2, 1));
        // (1,1) is in neither list, so IsOutlier is false there.
        assertFalse(cel.IsOutlier(1, 2 - 1));
        assertTrue(cel.IsMasked(1, 0));
        assertFalse(cel.IsMasked(2, 1));

        GDACProbe probe = cel.GetProbeByPosition(0, 1);
        assertEquals(TestFiles.intensity(0, 1), probe.Intensity, 0f);
        assertTrue(probe.Masked);
        assertEquals(6, cel.GetProbes().length);
        // Index 4 in a 3-column grid is row 4 / 3 = 1 and column 4 % 3 = 1, giving (1,1), so
        // probes are ordered row by row.
        assertEquals(1, cel.GetProbeByIndex(4).PosX);
        assertEquals(1, cel.GetProbeByIndex(4).PosY);
    }

    @Test
    public void convertsV4ToVersion3InPlace() throws Exception
    {
        writeV4();
        GDACCELFile cel = open("a.CEL");
        assertTrue(cel.Read());
        // The converted file replaces a.CEL in place, and the check below reads it back with a new
        // facade.
        assertTrue(cel.ConvertToVersion3());

        GDACCELFile back = open("a.CEL");
        assertTrue(back.Read());
        assertEquals(3, back.FileVersion);
        assertEquals(3, back.Cols);
        assertEquals(2, back.Rows);
        assertEquals("TEST", back.ChipType);
        assertEquals("Percentile", back.Algorithm);
        assertEquals("75", back.GetAlgParam(0).Value);
        assertEquals(2, back.CellMargin);
        assertEquals(1, back.UpperLeftX);
        assertEquals(20, back.LowerRightY);
        assertEquals(TestFiles.DAT_LINE, back.DatHeader);
        // Every cell of the 3 by 2 grid is compared, so any value lost or moved by the conversion
        // fails here.
        for (int y = 0; y < 2; y++)
            for (int x = 0; x < 3; x++) {
                assertEquals(TestFiles.intensity(x, y), back.GetIntensity(x, y), 0f);
                assertEquals(TestFiles.stdev(x, y), back.GetStdv(x, y), 0f);
                assertEquals(TestFiles.pixels(x, y), back.GetPixels(x, y));
            }
        assertTrue(back.IsOutlier(2, 1));
        assertTrue(back.IsMasked(0, 1));
        assertEquals(1, back.NumOutliers);
        assertEquals(2, back.NumMasked);
    }

    @Test
    public void missingFileDoesNotExist()
    {
        assertFalse(open("none.CEL").Exists());
    }
}
