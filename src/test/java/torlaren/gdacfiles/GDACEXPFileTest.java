/*
 * Tests the EXP experiment text facade on sample, fluidics and scanner sections built from
 * tab-separated lines. Read maps keys onto fields: Solution Lot fills ReagentLot, Scan Date and
 * Hybridize Date become dates, and Number of Scans becomes an int. Fluidics lines after Protocol
 * and before Hybridize Date are kept word for word as protocol steps. A version other than 1 is
 * refused.
 */
package torlaren.gdacfiles;

import com.torlaren.GDACFiles.EXPFile;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.TestFiles;
import com.torlaren.GDACFiles.parsers.FilesFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class GDACEXPFileTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Only the Version value changes between tests, so a failure in refusesOtherVersions comes
     * from that line alone.
     */
    private static String exp(String version)
    {
        return TestFiles.lines(
            "Torlaren GeneChip Experiment Information", "Version\t" + version, "",
            "[Sample Info]", "Chip Type\tTEST", "Chip Lot\tL1", "Operator\tkim", "Sample Type\tblood",
            "Description\tfirst", "Project\tp1", "Comments\tnone", "Solution Type\tsol", "Solution Lot\tsl",
            "Extra Key\tdropped", "",
            "[Fluidics]", "Station\t2", "Module\t3", "Protocol\tEukGE-WS2",
            "Wash A1 Temperature\t25", "Number of Wash A1 Cycles\t10", "Stain Temperature\t35", "Holding",
            "Hybridize Date\t05/25/01 10:20", "",
            "[Scanner]", "Pixel Size\t3", "Filter\t570", "Scan Date\t05/26/01 11:00", "Scanner ID\tSCN-007",
            "Number of Scans\t2", "Scanner Type\tGS3000", "");
    }

    @Test
    public void readsSampleFluidicsAndScanner() throws Exception
    {
        TestFiles.write(tmp.getRoot(), "a.EXP", exp("1"));
        GDACEXPFile exp = new GDACEXPFile();
        exp.Name = "a.EXP";
        exp.DataPath = tmp.getRoot().getPath();
        assertTrue(exp.Exists());
        assertTrue(exp.Read());
        assertEquals("TEST", exp.ChipType);
        assertEquals("kim", exp.Operator);
        // ReagentLot is filled from the "Solution Lot" line, and "sl" differs from the "Chip Lot"
        // value "L1".
        assertEquals("sl", exp.ReagentLot);
        assertEquals("EukGE-WS2", exp.Protocol);
        assertEquals("2", exp.Station);
        assertEquals("3", exp.Module);
        assertTrue(exp.HybridizeDate.contains("2001"));
        assertEquals("570", exp.ScanFilter);
        assertEquals("SCN-007", exp.ScannerID);
        assertEquals(2, exp.NumberOfScans);
        assertEquals("GS3000", exp.ScannerType);
        // The four steps include "Holding", which has no tab, and each step keeps its tab and
        // value.
        assertEquals(4, exp.NumProtocolSteps);
        assertEquals("Number of Wash A1 Cycles\t10", exp.GetProtocolStep(1));
        assertArrayEquals(new String[] { "Wash A1 Temperature\t25", "Number of Wash A1 Cycles\t10",
            "Stain Temperature\t35", "Holding" }, exp.GetProtocolSteps());
    }

    @Test
    public void refusesOtherVersions() throws Exception
    {
        // With Version 2 the reader throws ParseException, while the facade's Exists depends only
        // on whether the file is there.
        TestFiles.write(tmp.getRoot(), "b.EXP", exp("2"));
        EXPFile file = new FilesFactory().createEXPFile("b.EXP", tmp.getRoot().getPath());
        try {
            file.read();
            fail();
        } catch (ParseException expected) {
        }
        GDACEXPFile exp = new GDACEXPFile();
        exp.Name = "none.EXP";
        exp.DataPath = tmp.getRoot().getPath();
        assertFalse(exp.Exists());
    }
}
