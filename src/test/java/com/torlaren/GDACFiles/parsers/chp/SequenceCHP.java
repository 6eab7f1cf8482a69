package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.TestFiles;

/**
 * Writes "GeneChip Sequence File" CHP files of versions 1 to 13 the way the CHPParser readers lay
 * them out: the header, the units in order, then (version 3 on) the called sequence and the QC units.
 * Units are numbered 10, 20, ...; atom a of a unit holds cells (a, c) with intensity
 * {@link #intensity}(a, c), stdev 1.5 and 9 pixels.
 */
public class SequenceCHP
{
    /**
     * Tiling type codes written into the header's unit-type table.
     */
    public static final int UNKNOWN = 0, STANDARD = 1, BLOCK = 2, EXPRESSION = 3,
        STANDARD_ALTERNATE = 5, STANDARD_VARIANT = 6, UNIVERSAL = 7;

    public static float intensity(int atom, int cell) { return 100 + 10 * atom + cell; }

    protected final int v_;
    protected final int cellsPerAtom_;
    public final TestFiles.LE out = new TestFiles.LE();

    public SequenceCHP(int version, int cellsPerAtom)
    {
        v_ = version;
        // Below version 7 the file has no per-unit count, so the argument is ignored and 4 is
        // used.
        cellsPerAtom_ = (version >= 7) ? cellsPerAtom : 4;
        out.raw("GeneChip Sequence File").i(version);
    }

    /** The header; the atom-count and unit-type tables are sized one past the units. */
    public SequenceCHP header(String algorithm, String algVersion, String params, String summaries,
                              int numQC, String chip, int... types)
    {
        // Version 10 on: four length-prefixed strings; 7 to 9: algorithm and parameters only; 2 to
        // 6: two fixed 260-byte fields; version 1: none.
        if (v_ >= 10) out.s(algorithm).s(algVersion).s(params).s(summaries);
        else if (v_ >= 7) out.s(algorithm).s(params);
        else if (v_ >= 2) out.fixed(algorithm, 260).fixed(params, 260);
        int n = types.length;
        // The first 10 reads back as getRows; n is the unit count.
        out.i(10, 10, n, n + 1);
        if (v_ >= 3) out.i(numQC);
        for (int u = 0; u < n; u++) out.i(10 * (u + 1));
        // One zero per unit plus one extra, matching the header table sizes.
        for (int u = 0; u <= n; u++) out.i(0);
        out.i(types).i(0);
        // Per-unit cells per atom exist only from version 7.
        for (int u = 0; v_ >= 7 && u < n; u++) out.i(cellsPerAtom_);
        out.fixed(chip, 256).fixed("C:\\data\\a.CEL", 256);
        // The program string follows the CEL name only from version 3.
        if (v_ >= 3) out.s("prog.1");
        return this;
    }

    /** A cell of a unit's atom: ints scaled by 1000 up to version 7, with masked and outlier flags from 8, points in 13. */
    protected void cell(int x, int y, float intensity, boolean masked)
    {
        if (v_ >= 13) {
            out.w(x, y);
            return;
        }
        // Intensity and stdev are thousandths: intensity(1, 3) = 113 is written as 113000, stdev
        // 1.5 as 1500, then 9 pixels.
        out.i(x, y, Math.round(intensity * 1000), 1500, 9);
        // Masked byte then outlier byte; outlier is always 0 here.
        if (v_ >= 8) out.b(masked ? 1 : 0, 0);
    }

    /** Two strings, then atoms of cellsPerAtom cells; the first cell is masked. */
    public SequenceCHP common(int atoms)
    {
        out.s("unit").s("").i(atoms);
        for (int a = 0; a < atoms; a++) {
            out.i(500 * (a + 1));
            for (int c = 0; c < cellsPerAtom_; c++)
                cell(a, c, intensity(a, c), a == 0 && c == 0);
        }
        return this;
    }

    /**
     * A block unit with one block and the given atoms; with a call (6 AA, 7 BB, 8 AB), the genotype
     * result precedes the common data.
     */
    public SequenceCHP block(int call, float confidence, int atoms)
    {
        if (v_ >= 6) out.i(1);
        out.i(1).s("blk").b(0).i(0, 0, 0);
        if (v_ >= 6) {
            // The result flag is set only for a nonzero call, and the result fields follow only
            // then.
            out.b(call != 0 ? 1 : 0);
            if (call != 0) {
                out.i(0).s("hdr");
                if (v_ >= 9) out.s("a").s("b");
                // These two ints appear only in versions 10 to 12.
                if (v_ >= 10 && v_ < 13) out.i(0, 0);
                if (v_ >= 13)
                    out.i(0).f(0f).b(call).f(confidence, 0.1f, 0.2f, 0.3f, 1.25f, 2.5f);
                else
                    out.b(call).i(Math.round(confidence * 1000));
            }
        }
        return common(atoms);
    }

    /**
     * An expression unit of two atoms: 3 positive and 1 negative pair, average ratio 0.25, log
     * average 1.5, average difference 250, called present; atom a has its pairs at (a, 0) and
     * (a, 1). With a comparison: 2 increases, 1 decrease, deltas 4 and 5, increased, baseline
     * absent, pair ratios 0.5 and 0.25, ratio delta 1.8, difference delta 2.5, difference ratio
     * 1.5, log ratio delta 0.75, score ratio delta 1.2, significance 0.002.
     */
    public SequenceCHP expression(boolean comparison)
    {
        if (v_ >= 13) out.i(2, 2, 3).f(0.25f, 250f).i(0);
        else {
            out.i(2, 2);
            if (v_ >= 7) out.i(1);
            out.i(3, 1, 0, 0);
            // From 12 the ratio, log average and difference are floats; before that 250, 1500 and
            // 250000 thousandths.
            if (v_ >= 12) out.f(0.25f, 1.5f, 250f);
            else out.i(250, 1500, 250000);
            out.i(0);
        }
        for (int a = 0; a < 2; a++) {
            if (v_ >= 12) out.f(5.5f).i(2);
            else out.i(5500, 2);
            for (int c = 0; c < 2; c++) {
                // Version 12 gives expression cells their own float layout; common units keep
                // cell()'s scaled ints until 13.
                if (v_ >= 12 && v_ < 13) out.i(a, c).f(intensity(a, c), 1.5f).i(9).b(c, 0);
                else cell(a, c, intensity(a, c), c == 1);
            }
        }
        if (v_ >= 7) {
            out.i(comparison ? 1 : 0);
            if (comparison && v_ >= 13)
                out.i(2, 1).b(1).i(1800, 0, 1500, 1200).f(0.002f);
            else if (comparison) {
                out.i(2, 1, 4, 5, 1).b(1, 0).i(500, 250, 1800, 0, 2500, 1500, 750, 1200);
                // The significance is a float from 12, else the int 2 meaning 0.002.
                if (v_ >= 12) out.f(0.002f);
                else out.i(2);
            }
        }
        return this;
    }

    /** The called sequence with its scores (version 5 on), after the units. */
    public SequenceCHP sequence(String called, float... scores)
    {
        out.s(called);
        // An empty called sequence writes only its empty string and nothing after it.
        if (called.length() > 0) {
            // The bases follow the prefixed string raw, then one byte and one word per base and an
            // int 0.
            out.raw(called);
            for (int i = 0; i < called.length(); i++) out.b('A');
            for (int i = 0; i < called.length(); i++) out.w(0);
            out.i(0);
            // The caller passes one score per base.
            if (v_ >= 5) out.f(scores);
        }
        return this;
    }

    /** A QC unit of the given file type with cells (c, 9); from version 12 with background 7.5. */
    public SequenceCHP qc(int fileType, int cells)
    {
        // Cell count comes before the file type that selects the QC probe-set type.
        out.i(cells, fileType);
        for (int c = 0; c < cells; c++) {
            if (v_ >= 12) out.i(c, 9).f(intensity(0, c), 1.5f).i(9).f(7.5f);
            else out.i(c, 9, Math.round(intensity(0, c) * 1000), 1500, 9);
        }
        return this;
    }

    public byte[] bytes()
    {
        return out.bytes();
    }
}
