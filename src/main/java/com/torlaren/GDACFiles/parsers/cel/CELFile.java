/*
 * Presents a CEL file on disk through the CEL file interface by forwarding each query to the
 * parser that the base File obtains via CELParserFactory. getParser caches that parser as
 * celParser_, and until it has run every query fails with IllegalStateException. convertToVersion3
 * rewrites a file of any other version: the factory converts the current parser, CELWriter3 writes
 * the result to a temporary file beside the original, that file replaces the original by rename or
 * by copy, and both parser fields then switch to the converted parser.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.CellMeasurementList;
import com.torlaren.GDACFiles.DATInfo;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.WriteException;
import com.torlaren.GDACFiles.parsers.File;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CELFile extends File implements com.torlaren.GDACFiles.CELFile {
    //
    // Protected members.
    //

    protected CELParser celParser_;

    //
    // Constructors 
    //

    public CELFile(String path, String name, ParserTraits tr) {
        super(path, name, new CELParserFactory(), tr);
    }
    
    public CELFile(String path, String name) {
        this(path, name, new ParserTraits());
    }

    //
    // CELParser interface methods.
    //

    public String getChipType() { 
        return getCELParser().getChipType();
    }

    public int getRows() { 
        return getCELParser().getRows();
    }

    public int getCols() { 
        return getCELParser().getCols();
    }

    public GridLocation getUpperLeft() {
        return getCELParser().getUpperLeft();
    }

    public GridLocation getLowerLeft() {
        return getCELParser().getLowerLeft();
    }

    public GridLocation getUpperRight() {
        return getCELParser().getUpperRight();
    }

    public GridLocation getLowerRight() {
        return getCELParser().getLowerRight();
    }

    public Integer getCellMargin() {
        return getCELParser().getCellMargin();
    }

    public int getFileVersion() {
        return getCELParser().getFileVersion();
    }

    public String getAlgorithm() {
        return getCELParser().getAlgorithm();
    }

    public int getNumAlgParams() {
        return getCELParser().getNumAlgParams();
    }

    public int getNumProbes() { 
        return getCELParser().getNumProbes();
    }

    public int getNumMasked() {
        return getCELParser().getNumMasked();
    }

    public int getNumOutliers() {
        return getCELParser().getNumOutliers();
    }

    public DATInfo getDATInformation() {
        return getCELParser().getDATInformation();
    }

    public boolean getInvertX() {
        return getCELParser().getInvertX();
    }

    public boolean getInvertY() {
        return getCELParser().getInvertY();
    }

    public boolean getSwapXY() {
        return getCELParser().getSwapXY();
    }

    public NameValue getAlgParam(int index) {
        return getCELParser().getAlgParam(index);
    }

    public NameValue[] getAlgParams() {
        return getCELParser().getAlgParams();
    }

    public CellMeasurement getMeasurementByLocation(int x, int y) {
        return getCELParser().getMeasurementByLocation(x, y);
    }

    public CellMeasurementList getMeasurements() {
        return getCELParser().getMeasurements();
    }

    //
    // CELFile-specific methods.
    //

    public boolean convertToVersion3() throws WriteException {
        int fileversion = getCELParser().getFileVersion();
        // True only when a conversion happens; a file that is already version 3 is left untouched
        // and false is returned.
        boolean ret = fileversion != 3;

        if (ret) {
            // The cast relies on factory_ being the CELParserFactory handed to the base class by
            // the constructor.
            Parser v3p = 
                ((CELParserFactory)factory_).convertToVersion3(getCELParser(),
                                                               traits_);
            java.io.File tmp = null;
            FileOutputStream cs = null;

            try {
                java.io.File parent = file_.getParentFile();

                // getParentFile returns null for a bare file name, so the current directory is
                // used and the temporary file still lands beside the target.
                if (parent == null) {
                    parent = new java.io.File(".");
                }

                // Creating the temporary file in the target's own directory keeps both on the same
                // file system, which gives renameTo its best chance of succeeding.
                tmp = java.io.File.createTempFile("CEL", ".CEL", parent);
                cs = new FileOutputStream(tmp);

                CELWriter3 writer = new CELWriter3(cs, traits_);

                writer.write(v3p);
                // The stream is closed before the rename or copy so that all written data reaches
                // the file, and cs is then nulled so the finally block does not close it a second
                // time.
                cs.close();
                cs = null;

                java.io.File dst = new java.io.File(getFullPathName());
                // The original is deleted first because File.renameTo can refuse an existing
                // destination on some platforms.
                dst.delete();

                // Fall back to copying when the rename is not possible. Until the copy is done the
                // temp file holds the only whole copy of the data, so it is kept should it fail.
                if (!tmp.renameTo(dst)) {
                    java.io.File copied = tmp;
                    tmp = null;
                    copy(copied, dst);
                    copied.delete();
                }

                // The parser fields are replaced only after the new file is in place, so a failed
                // write leaves this object still reading the original parser.
                celParser_ = (CELParser)v3p;
                parser_ = v3p;
            } catch (IOException ioe) {
                // The IOException is kept as the cause so callers can still reach the underlying
                // error.
                throw new WriteException(ioe.getMessage(), ioe);
            } finally {
                if (tmp != null) {
                    // After a successful rename the temp name no longer exists, so this delete
                    // only clears leftovers from a failure before the original was replaced.
                    tmp.delete();
                }

                if (cs != null) {
                    // Errors from this close are swallowed so they cannot hide the exception that
                    // sent control here.
                    try { cs.close(); } catch (Throwable t) { }
                }
            }
        }

        return ret;
    }

    //
    // Protected methods.
    //

    protected Parser getParser() throws IOException, ParseException {
        // Caches the base class parser as a CELParser; if the factory ever produced a parser of
        // another type, this cast would throw ClassCastException.
        Parser ret = super.getParser();
        celParser_ = (CELParser)ret;
        return ret;
    }

    protected CELParser getCELParser() {
        // Still null until getParser has run, so this guard turns early queries into a clear error
        // instead of a NullPointerException.
        if (celParser_ == null) {
            throw new IllegalStateException(getFileMessages().
                                                getFileNotAccessedString());
        }

        return celParser_;
    }

    /**
     * Streams src into dst in 64 KB chunks, overwriting dst, and closes the output and then the
     * input even when a read or write fails.
     */
    protected void copy(java.io.File src, java.io.File dst) 
        throws IOException {
        InputStream input = new FileInputStream(src);
        try {
            OutputStream output = new FileOutputStream(dst);
            try {
                byte[] buff = new byte[65536];
                int n = input.read(buff);

                // read returns -1 only at end of stream, so the loop ends there; a zero-length
                // read simply writes nothing and the loop continues.
                while (n >= 0) {
                    output.write(buff, 0, n);
                    n = input.read(buff);
                }
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
    }
}
