package com.torlaren.GDACFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Writes the tests' input files: text from strings, binary little-endian through {@link LE}.
 */
public class TestFiles
{
    public static File write(File dir, String name, String text) throws IOException
    {
        // ISO-8859-1 writes one byte per char for chars up to 0xFF, so the strings come out byte
        // for byte.
        return write(dir, name, text.getBytes(StandardCharsets.ISO_8859_1));
    }

    public static File write(File dir, String name, byte[] data) throws IOException
    {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    /** Joins lines with CR LF, the files' usual line end. */
    public static String lines(String... lines)
    {
        // The last line also gets CR LF. With no arguments the result is a lone CR LF.
        return String.join("\r\n", lines) + "\r\n";
    }

    /**
     * Cell line column order: X, Y, QUAL, EXPOS, PBASE, TBASE, ATOM.
     */
    static final String CELL_HEADER = "CellHeader=X\tY\tQUAL\tEXPOS\tPBASE\tTBASE\tATOM";

    /**
     * A GC3.0 chip layout of chip TEST (10 x 10): QC unit of type 3 (HYB_NEGATIVE); expression
     * unit 10 (gene1_at, pairs PM 0,0/MM 0,1 and PM 1,0/MM 1,1); genotype unit 20 (snp1, four
     * blocks at x 2 to 5, alleles A B A B); custom-seq unit 30 (seq1, atoms at x 6 and 7).
     */
    public static String cdfGC3()
    {
        return lines(
            "[CDF]", "Version=GC3.0", "",
            "[Chip]", "Name=TEST", "Rows=10", "Cols=10", "NumberOfUnits=3", "NumQCUnits=1",
            "ChipReference=ACGTAC", "",
            "[QC1]", "Type=3", "NumberCells=2", "CellHeader=X\tY\tATOM", "Cell1=1\t2\t0", "Cell2=3\t4\t1", "",
            "[Unit1]", "Name=NONE", "Direction=1", "NumAtoms=2", "NumCells=4", "UnitNumber=10",
            "UnitType=3", "NumberBlocks=1", "MutationType=0", "",
            "[Unit1_Block1]", "Name=gene1_at", "BlockNumber=1", "NumAtoms=2", "NumCells=4", CELL_HEADER,
            "Cell1=0\t1\tgene1_at\t0\tA\tA\t0", "Cell2=0\t0\tgene1_at\t0\tT\tA\t0",
            "Cell3=1\t1\tgene1_at\t1\tC\tC\t1", "Cell4=1\t0\tgene1_at\t1\tG\tC\t1", "",
            "[Unit2]", "Name=snp1", "Direction=1", "NumAtoms=4", "NumCells=8", "UnitNumber=20",
            "UnitType=2", "NumberBlocks=4", "MutationType=0", "",
            "[Unit2_Block1]", "Name=snp1", "BlockNumber=1", "NumAtoms=1", "NumCells=2", "Direction=1", CELL_HEADER,
            "Cell1=2\t1\tsnp1-A\t5\tA\tA\t0", "Cell2=2\t0\tsnp1-A\t5\tT\tA\t0", "",
            "[Unit2_Block2]", "Name=snp1", "BlockNumber=2", "NumAtoms=1", "NumCells=2", "Direction=1", CELL_HEADER,
            "Cell1=3\t0\tsnp1-B\t5\tC\tG\t0", "Cell2=3\t1\tsnp1-B\t5\tG\tG\t0", "",
            "[Unit2_Block3]", "Name=snp1", "BlockNumber=3", "NumAtoms=1", "NumCells=2", "Direction=2", CELL_HEADER,
            "Cell1=4\t0\tsnp1-A\t5\tA\tT\t0", "Cell2=4\t1\tsnp1-A\t5\tT\tT\t0", "",
            "[Unit2_Block4]", "Name=snp1", "BlockNumber=4", "NumAtoms=1", "NumCells=2", "Direction=2", CELL_HEADER,
            "Cell1=5\t1\tsnp1-B\t5\tC\tC\t0", "Cell2=5\t0\tsnp1-B\t5\tG\tC\t0", "",
            "[Unit3]", "Name=NONE", "Direction=2", "NumAtoms=2", "NumCells=5", "UnitNumber=30",
            "UnitType=1", "NumberBlocks=1", "MutationType=0", "",
            "[Unit3_Block1]", "Name=seq1", "BlockNumber=1", "NumAtoms=2", "NumCells=5", "Direction=2", CELL_HEADER,
            "Cell1=6\t0\tseq1\t0\tA\tC\t0", "Cell2=6\t1\tseq1\t0\tC\tC\t0",
            "Cell3=6\t2\tseq1\t0\tG\tC\t0", "Cell4=6\t3\tseq1\t0\tT\tC\t0",
            "Cell5=7\t0\tseq1\t1\tA\tT\t1", "");
    }

    /** A DAT line of chip TEST from scanner SCN-007, scanned 05/25/01 10:20:44. */
    public static final String DAT_LINE = "[0..65535]  TEST:CLS=3    RWS=2    XIN=3  YIN=3  VE=17        2.0 "
        + "05/25/01 10:20:44 SCN-007  \u0014  \u0014 TEST.1sq \u0014  \u0014  \u0014 ";

    /**
     * Distinct values per cell, so swapped x and y show up. For example, intensity(1, 0) = 110 and
     * intensity(0, 1) = 101. stdev(3, 4) = 3 + 1 = 4.0 and pixels(3, 4) = 12.
     */
    public static float intensity(int x, int y) { return 100 + 10 * x + y; }
    public static float stdev(int x, int y) { return x + 0.25f * y; }
    public static int pixels(int x, int y) { return 9 + x; }

    /**
     * A binary version 4 CEL file: cell (x, y) holds {@link #intensity}, {@link #stdev} and
     * {@link #pixels}; the corners are UL 1,2 UR 30,2 LR 30,20 LL 1,20, the cell margin 2;
     * outliers and masks are {x, y} pairs.
     */
    public static byte[] celV4(int cols, int rows, String params, int[][] outliers, int[][] masks)
    {
        // The header text inside the binary file uses LF line ends, not CR LF.
        String header = "Cols=" + cols + "\nRows=" + rows + "\nTotalX=" + cols + "\nTotalY=" + rows
            + "\nOffsetX=0\nOffsetY=0\nGridCornerUL=1 2\nGridCornerUR=30 2\nGridCornerLR=30 20"
            + "\nGridCornerLL=1 20\nAxis-invertX=0\nAxisInvertY=0\nswapXY=0\nDatHeader=" + DAT_LINE
            + "\nAlgorithm=Percentile\nAlgorithmParameters=" + params + "\n";
        // 64 and 4, then cols, rows and the cell count cols * rows, each an INT. Then the header,
        // algorithm name and parameters as length-prefixed strings.
        LE out = new LE().i(64, 4, cols, rows, cols * rows).s(header).s("Percentile").s(params);
        // The outlier and mask counts here must equal the number of pairs written after the cells.
        out.i(2, outliers.length, masks.length, 0);
        // Rows outer, columns inner, so cells are in row-major order. Each cell takes 4 + 4 + 2 =
        // 10 bytes, so a 2 x 1 grid takes 20.
        for (int y = 0; y < rows; y++)
            for (int x = 0; x < cols; x++)
                out.f(intensity(x, y), stdev(x, y)).w(pixels(x, y));
        // Each coordinate keeps only its low 16 bits.
        for (int[] p : outliers) out.w(p[0], p[1]);
        for (int[] p : masks) out.w(p[0], p[1]);
        return out.bytes();
    }

    /**
     * A DAT scanner image of chip TEST, cols x rows pixels, pixel (col, row) = 1000 + 10 * row + col,
     * min 1000, max 1099, pixel size 3, scan speed 17, scanned 05/25/01 10:20:44 on SCN-007;
     * corners UL 1,2 UR 30,2 LR 30,20 LL 1,20, cell margin 4.
     */
    public static byte[] dat(int type, int cols, int rows)
    {
        // A type byte, cols and rows as words, the pixel count, min 1000 and max 1099 as INTs,
        // then two doubles. The true maximum pixel 1000 + 10 * (rows-1) + (cols-1) stays within
        // 1099 only while cols and rows are at most 10.
        LE out = new LE().b(type).w(cols, rows).i(cols * rows, 1000, 1099).d(1010.5, 12.25);
        // Fixed widths 9+9+7+7+6+7+4+18+220 = 287 bytes. A value longer than its width throws, so
        // "CLS=" + cols fits only up to 5 digits.
        out.fixed("CLS=" + cols, 9).fixed("RWS=" + rows, 9).fixed("XIN=3", 7).fixed("YIN=3", 7)
            .fixed("VE=17", 6).fixed("", 7).fixed("2.0", 4).fixed("05/25/01 10:20:44", 18)
            .fixed(" SCN-007 \u0014 \u0014 TEST.1sq \u0014 ", 220);
        // Two doubles, an INT, the eight corner words, margin 4, then 154 NULs: 8+8+4+16+2+154 =
        // 192 bytes.
        out.d(0, 0).i(0).w(1, 2, 30, 2, 30, 20, 1, 20).w(4).fixed("", 154);
        // One word per pixel, row-major, after the fixed-size header.
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < cols; col++)
                out.w(1000 + 10 * row + col);
        return out.bytes();
    }

    /** A little-endian byte writer. */
    public static class LE
    {
        /**
         * The fixed 64 KiB buffer bounds every generated file. Writing past it throws
         * BufferOverflowException; a V4 CEL at 10 bytes per cell holds a few thousand cells.
         */
        private ByteBuffer buf_ = ByteBuffer.allocate(1 << 16).order(ByteOrder.LITTLE_ENDIAN);

        public LE i(int... values) { for (int v : values) buf_.putInt(v); return this; }
        /**
         * Values are cut to 16 bits, and b() below cuts them to 8.
         */
        public LE w(int... values) { for (int v : values) buf_.putShort((short)v); return this; }
        public LE b(int... values) { for (int v : values) buf_.put((byte)v); return this; }
        public LE f(float... values) { for (float v : values) buf_.putFloat(v); return this; }
        public LE d(double... values) { for (double v : values) buf_.putDouble(v); return this; }
        /** Raw characters, no length. */
        public LE raw(String s) { buf_.put(s.getBytes(StandardCharsets.ISO_8859_1)); return this; }
        /** An INT length, then the characters. */
        public LE s(String s) { return i(s.length()).raw(s); }
        /** A fixed field of size bytes, padded with NULs. */
        public LE fixed(String s, int size)
        {
            byte[] b = new byte[size];
            byte[] t = s.getBytes(StandardCharsets.ISO_8859_1);
            // Text longer than size throws IndexOutOfBoundsException. Shorter text leaves the
            // remaining bytes NUL.
            System.arraycopy(t, 0, b, 0, t.length);
            buf_.put(b);
            return this;
        }

        public byte[] bytes()
        {
            // Copies only what has been written so far, not the whole 64 KiB.
            byte[] out = new byte[buf_.position()];
            System.arraycopy(buf_.array(), 0, out, 0, out.length);
            return out;
        }
    }
}
