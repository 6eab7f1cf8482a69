/*
 * Reads a text version 2 CEL file made of one header line of key=value fields, a DAT line and a
 * cells section. Header getters call checkHeaderRead and so depend on parseHeader having run,
 * while the measurement getters call checkRead. Values this format does not carry come back as
 * fixed answers: version 2, a null algorithm and cell margin, and zero algorithm parameters,
 * masked cells and outliers. parseHeader extracts columns, rows, four corners and scan flags from
 * the first line with regular expressions, and parseCells then passes the same reader to
 * CellSection together with the rows*cols cell count.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.CellMeasurementList;
import com.torlaren.GDACFiles.DATInfo;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.CharParser;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.structs.GridCoords;
import com.torlaren.GDACFiles.parsers.structs.GridLoc;
import com.torlaren.GDACFiles.parsers.structs.JGridCoords;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  Parser for version 2 CEL files.
 */

public class CELParser2 extends CharParser implements CELParser {

    //
    // Constructor
    //

    public CELParser2(InputStream is, ParserTraits tr) {
        super(is, tr);
    }

    public CELParser2(InputStream is) {
        this(is, new ParserTraits());
    }

    //
    // General methods
    //

    public String getChipType() { 
        checkHeaderRead("ChipType");
        return chipType_;
    }

    public int getRows() { 
        checkHeaderRead("Rows");
        return rows_;
    }

    public int getCols() { 
        checkHeaderRead("Cols");
        return cols_;
    }

    public Integer getCellMargin() {
        checkHeaderRead("CellMargin");
        // A null margin means this format records none, unlike the version 3 algorithm parameters.
        return null;
    }

    public GridLocation getUpperLeft() {
        checkHeaderRead("UpperLeft");
        return corners_.getUpperLeft();
    }

    public GridLocation getUpperRight() {
        checkHeaderRead("UpperRight");
        return corners_.getUpperRight();
    }

    public GridLocation getLowerLeft() {
        checkHeaderRead("LowerLeft");
        return corners_.getLowerLeft();
    }

    public GridLocation getLowerRight() {
        checkHeaderRead("LowerRight");
        return corners_.getLowerRight();
    }

    public int getFileVersion() {
        checkHeaderRead("FileVersion");
        return 2;
    }

    public String getAlgorithm() {
        checkHeaderRead("Algorithm");
        return null;
    }

    public int getNumAlgParams() {
        checkHeaderRead("NumAlgParams");
        return 0;
    }

    public int getNumMasked() {
        checkHeaderRead("NumMasked");
        return 0;
    }

    public int getNumOutliers() {
        checkHeaderRead("NumOutliers");
        return 0;
    }

    public int getNumProbes() {
        checkHeaderRead("NumProbes");
        return numCells_;
    }

    public DATInfo getDATInformation() {
        checkHeaderRead("DATInformation");
        return datInformation_;
    }

    public boolean getInvertX() {
        checkHeaderRead("InvertX");
        return axisInvertX_;
    }

    public boolean getInvertY() {
        checkHeaderRead("InvertY");
        return axisInvertY_;
    }

    public boolean getSwapXY() {
        checkHeaderRead("SwapXY");
        return swapXY_;
    }

    public NameValue getAlgParam(int idx) {
        checkHeaderRead("AlgParams");
        // With no parameters every index is out of range, so each call throws, which is consistent
        // with the empty array that getAlgParams returns.
        throw new ArrayIndexOutOfBoundsException();
    }

    public NameValue[] getAlgParams() {
        checkHeaderRead("AlgParams");
        return new NameValue[0];
    }

    //
    // Cell measurement information.
    //

    public CellMeasurement getMeasurementByLocation(int x, int y) {
        checkRead();
        return cells_.getMeasurementByLocation(x, y);
    }

    public CellMeasurementList getMeasurements() {
        checkRead();
        return cells_.getMeasurements();
    }

    //
    // Protected methods.
    //

    protected void parseHeader() throws IOException, ParseException {
        // All three header patterns are searched with find on this one line, so each field group
        // can appear anywhere in it and in any order.
        String line = rd_.readLine();

        if (line == null) {
            throwFileTooShort();
        }
    
        Matcher m = COLS_ROWS.matcher(line);

        if (!m.find()) {
            throwMissingField("COLS/ROWS");
        }

        String tmp = m.group(1);
        // Group 1 is the column count and group 2 the row count; "COLS/ROWS=640 480 " gives cols
        // 640, rows 480 and numCells_ 307200.
        cols_ = traits_.numbers_.parseToInt(tmp);

        tmp = m.group(2);
        rows_ = traits_.numbers_.parseToInt(tmp);

        numCells_ = rows_ * cols_;

        m = CORNERS.matcher(line);

        if (!m.find()) {
            throwMissingField("Corners");
        }

        GridLocation[] gls = new GridLocation[4];

        for (int i = 0; i < 4; ++i) {
            // Corner i takes its x from group 2i+1 and its y from group 2i+2, so for example i = 2
            // reads groups 5 and 6.
            String vs = m.group(2 * i + 1);
            int x;
            int y;

            if (vs == null) {
                throwMissingField("Corner X");
            }

            x = traits_.numbers_.parseToInt(vs);
            vs = m.group(2 * i + 2);

            if (vs == null) {
                throwMissingField("Corner Y");
            }

            y = traits_.numbers_.parseToInt(vs);
            gls[i] = new GridLoc(x, y);
        }

        // The corners are passed in the order they appear after CORNERS=.
        corners_ = new JGridCoords(gls[0], gls[1], gls[2], gls[3]);
        m = SCAN_DIR.matcher(line);

        if (!m.find()) {
            throwMissingField("Sacn Orientation");
        }

        // The pattern admits only 0 or 1 for each flag, and only "1" sets a flag to true.
        axisInvertX_ = m.group(1).equals("1");
        axisInvertY_ = m.group(2).equals("1");
        swapXY_ = m.group(3).equals("1");
        // The second line is the DAT header line; the chip type is taken from it rather than from
        // the first line.
        line = rd_.readLine();

        if (line == null) {
            throwFileTooShort();
        }

        datInformation_ = new DATLine(line);
        chipType_ = datInformation_.getChipType();
    }

    /**
     * Only the cells are read here; the header values must already be in place because parseCells
     * asks for rows and columns through checked getters.
     */
    protected void parse() throws IOException, ParseException {
        parseCells();
    }

    protected void parseCells() throws IOException, ParseException {
        // The first cell line is read here and handed to CellSection together with the reader,
        // which continues from that point.
        String line = rd_.readLine();

        if (line == null) {
            throwFileTooShort();
        }

        // getRows and getCols go through checkHeaderRead, so this step fails unless the header has
        // been parsed.
        cells_ = new CellSection(getRows(), getCols(), traits_);
        cells_.parse(rd_, line, numCells_);
    }

    //
    // Protected members.
    //

    protected static final Pattern COLS_ROWS = 
        Pattern.compile("COLS/ROWS=([0-9]+)\\s+([0-9]+)\\s+");

    /**
     * Matches four "x y" pairs separated by commas, such as "CORNERS=10 20, 600 20, 600 610, 10
     * 610", where each comma may be followed by optional whitespace.
     */
    protected static final Pattern CORNERS =
        Pattern.compile("CORNERS=([0-9]+)\\s+([0-9]+)" + ",\\s*([0-9]+)" +
                        "\\s+([0-9]+)" + ",\\s*([0-9]+)\\s+([0-9]" + 
                        "+),\\s*([0-9]+)\\s+([0-9]+)");

    /**
     * Matches text such as "AXIS-INVERT=0 1 swapXY=0", which gives groups "0", "1" and "0".
     */
    protected static final Pattern SCAN_DIR =
        Pattern.compile("AXIS-INVERT=\\s*([01])\\s+([01])\\s+" + 
                        "swapXY=\\s*([01])");

    /**
     * A single reader is shared by parseHeader and parseCells, so the cell section resumes exactly
     * where header reading stopped.
     */
    protected BufferedReader rd_ = createBufferedReader();
    protected int rows_;
    protected int cols_;
    protected GridCoords corners_;
    protected String chipType_;
    protected int numCells_;
    protected CellSection cells_;
    protected boolean axisInvertX_;
    protected boolean axisInvertY_;
    protected boolean swapXY_;
    protected DATInfo datInformation_;
}
