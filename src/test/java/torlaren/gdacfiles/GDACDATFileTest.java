/*
 * Tests the DAT image facade and the factory-built DAT reader on a 4 by 3 pixel image from
 * TestFiles. ReadHeader fills scan settings, grid corners and the scan date, and Read fills the
 * pixel values. Factory properties set the time zones and locale used to show the scan date, and
 * an unknown property key is rejected. A wrong file type fails readHeader, and pixel access before
 * a full read fails as well.
 */
package torlaren.gdacfiles;

import com.torlaren.GDACFiles.DATFile;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.TestFiles;
import com.torlaren.GDACFiles.parsers.FilesFactory;

import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class GDACDATFileTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private GDACDATFile open(String name)
    {
        GDACDATFile dat = new GDACDATFile();
        dat.Name = name;
        dat.DataPath = tmp.getRoot().getPath();
        return dat;
    }

    @Test
    public void readsHeaderAndPixels() throws Exception
    {
        // 4 pixels per row and 3 rows. The first argument to TestFiles.dat selects the file type,
        // and refusesOtherFileTypes changes only that value.
        TestFiles.write(tmp.getRoot(), "a.DAT", TestFiles.dat(0xFC, 4, 3));
        GDACDATFile dat = open("a.DAT");
        assertTrue(dat.Exists());
        assertTrue(dat.ReadHeader());
        assertEquals("TEST", dat.ChipType);
        assertEquals(4, dat.NumPixelsPerRow);
        assertEquals(3, dat.NumRows);
        assertEquals(1000, dat.MinData);
        assertEquals(1099, dat.MaxData);
        assertEquals(3, dat.PixelSize);
        assertEquals(17, dat.ScanSpeed);
        assertEquals("SCN-007", dat.ScannerID);
        assertEquals(4, dat.CellMargin);
        assertEquals(30, dat.UpperRightX);
        assertEquals(20, dat.LowerLeftY);
        assertTrue(dat.ScanDate.contains("2001"));

        assertTrue(dat.Read());
        // Pixel values here are 1000 + 10 * row + column, so row 2, column 3 is 1023 and row 1 is
        // 1010 to 1013.
        assertEquals(1000 + 10 * 2 + 3, dat.GetIntensity(3, 2));
        assertArrayEquals(new int[] { 1010, 1011, 1012, 1013 }, dat.GetLineIntensities(1));
    }

    @Test
    public void scanDateFollowsParseAndCreationTimeZones() throws Exception
    {
        TestFiles.write(tmp.getRoot(), "a.DAT", TestFiles.dat(0xFC, 4, 3));
        torlaren.gdacfiles.stdjava.GDACFactory factory = new torlaren.gdacfiles.stdjava.GDACFactory();
        Properties props = new Properties();
        props.setProperty("com.torlaren.GDACFiles.parsers.file.parse.timezone", "GMT");
        props.setProperty("com.torlaren.GDACFiles.parsers.file.creation.timezone", "GMT+02:00");
        props.setProperty("com.torlaren.GDACFiles.parsers.file.creation.locale", "en_US");
        // Properties take effect on DAT files created after setProperties, which is why a new
        // reader is made after each change.
        factory.setProperties(props);
        torlaren.gdacfiles.file.DATFile dat = factory.createDATFile();
        dat.setPath("a.DAT", "", tmp.getRoot().getPath(), "");
        assertTrue(dat.ReadHeader());
        // With the parse zone at GMT and the creation zone at GMT+02:00 in en_US, the scan date
        // reads 12:20PM.
        assertEquals("May 25 2001 12:20PM", dat.getScanDate());

        props.setProperty("com.torlaren.GDACFiles.parsers.file.parse.timezone", "GMT+01:00");
        factory.setProperties(props);
        dat = factory.createDATFile();
        dat.setPath("a.DAT", "", tmp.getRoot().getPath(), "");
        dat.ReadHeader();
        // Moving only the parse zone to GMT+01:00 moves the shown time back one hour, from 12:20PM
        // to 11:20AM.
        assertEquals("May 25 2001 11:20AM", dat.getScanDate());

        props.setProperty("com.torlaren.GDACFiles.parsers.file.unknown", "x");
        try {
            // A key outside the known set makes setProperties throw IllegalArgumentException.
            factory.setProperties(props);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void refusesOtherFileTypes() throws Exception
    {
        TestFiles.write(tmp.getRoot(), "b.DAT", TestFiles.dat(0xFD, 4, 3));
        DATFile file = new FilesFactory().createDATFile("b.DAT", tmp.getRoot().getPath());
        try {
            // The file type value of b.DAT is not accepted, so readHeader throws ParseException.
            file.readHeader();
            fail();
        } catch (ParseException expected) {
        }
        assertFalse(open("none.DAT").Exists());
        TestFiles.write(tmp.getRoot(), "a.DAT", TestFiles.dat(0xFC, 4, 3));
        file = new FilesFactory().createDATFile("a.DAT", tmp.getRoot().getPath());
        file.readHeader();
        try {
            // Only the header was read, so pixel access throws IllegalStateException.
            file.getIntensity(0, 0);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
