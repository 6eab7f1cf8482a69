/*
 * Collects the section names, header keys, column header lines and algorithm parameter delimiters
 * of the text CEL format in one place, so readers and writers share identical spellings; the
 * private constructor keeps the class from being instantiated.
 */
package com.torlaren.GDACFiles.parsers.cel;

public class CEL3Strings {
    private CEL3Strings() { }

    //
    // Protected statics
    //

    protected static final String GRID_CORNER           = "GridCorner";

    //
    // Public statics
    //

    public static final String HEADER_HEADER        = "HEADER";
    public static final String INTENSITY_HEADER     = "INTENSITY";
    public static final String MASKS_HEADER         = "MASKS";
    public static final String OUTLIERS_HEADER      = "OUTLIERS";
    public static final String MODIFIED_HEADER      = "MODIFIED";
    public static final String SUBGRIDS_HEADER      = "SUBGRIDS";

    public static final String HEADER_COLS          = "Cols";
    public static final String HEADER_ROWS          = "Rows";
    public static final String HEADER_TOTALX        = "TotalX";
    public static final String HEADER_TOTALY        = "TotalY";
    public static final String HEADER_OFFSET_X      = "OffsetX";
    public static final String HEADER_OFFSET_Y      = "OffsetY";

    /**
     * The four corner keys are formed by appending a corner suffix to GRID_CORNER, so this one is
     * "GridCornerUL" and the others follow the same pattern.
     */
    public static final String HEADER_GRID_CORNER_UL = GRID_CORNER + "UL";
    public static final String HEADER_GRID_CORNER_UR = GRID_CORNER + "UR";
    public static final String HEADER_GRID_CORNER_LR = GRID_CORNER + "LR";
    public static final String HEADER_GRID_CORNER_LL = GRID_CORNER + "LL";

    public static final String HEADER_INVERT_X      = "Axis-invertX";
    public static final String HEADER_INVERT_Y      = "AxisInvertY";
    public static final String HEADER_SWAP_XY       = "swapXY";

    public static final String HEADER_DAT_HEADER    = "DatHeader";
    public static final String HEADER_ALGORITHM     = "Algorithm";
    public static final String HEADER_ALGORITHM_PARAMS = "AlgorithmParameters";

    public static final String GRID_X               = "X";
    public static final String GRID_Y               = "Y";
    public static final String GRID_NUM_CELLS       = "NumberCells";
    public static final String GRID_CELL_HEADER     = "CellHeader";

    /**
     * Cell header lines are tab-separated and all start with this "X\tY" prefix, so the columns
     * stay aligned with the grid coordinates.
     */
    public static final String GRID_HEADER          = GRID_X + '\t' + GRID_Y;

    /**
     * Expands to "X\tY\tMEAN\tSTDV\tNPIXELS", giving five tab-separated columns per intensity row.
     */
    public static final String INTENSITY_CELL_HEADER = 
        GRID_HEADER + "\tMEAN\tSTDV\tNPIXELS";

    public static final String MODIFIED_ORIGMEAN = "ORIGMEAN";
    /**
     * Expands to "X\tY\tORIGMEAN", giving three columns per modified row.
     */
    public static final String MODIFIED_CELL_HEADER = 
        GRID_HEADER + "\t" + MODIFIED_ORIGMEAN;

    public static final String ALG_PARAM_CELL_MARGIN = "CellMargin";
    /**
     * Both delimiters are declared as char rather than String, so they can be used directly in
     * char comparisons or indexOf(char) while scanning the parameter text.
     */
    public static final char ALG_PARAM_DELIM = ';';
    public static final char ALG_PARAM_NV_DELIM = ':';
}
