package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.NameValueParser;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.Collections;
import java.util.List;

/** Version 7 of the CHP file.
 *
 **/
public class CHPParser7 extends CHPParser6 {
	
    /***********************************************************************
     * Fields
     ***********************************************************************/
    
    /** How many cells are associated with each atom. */
    IntBuffer cellsPerAtom_;
    
    
    /***********************************************************************
     * Constructors
     ***********************************************************************/
    
    /** Creates a new instance of CHPParser7 */
    public CHPParser7(InputStream in, ParserTraits traits) {
        super(in, traits);
    }

    /** Creates a new instance of CHPParser7 */
    public CHPParser7(InputStream in) {
        this(in, new ParserTraits());
    }

    
    /***********************************************************************
     * Protected Methods
     ***********************************************************************/
    
    /** Reads the version 7 header, which includes the number of cells
     *  per atom.
     */
    protected void parseHeader() throws IOException, ParseException {
        // Fields are read in file order and each read advances the stream, so reordering or
        // dropping one misaligns every later field.
        discardFileID();
        algorithmType_ = readAlgorithmType();
        algorithmParams_ = readAlgorithmParameters();
        rows_ = readRows();
        cols_ = readCols();
        numUnits_ = readNumUnits();
        maxUnitNumber_ = readMaxUnitNumber();
        numQCUnits_ = readNumQCUnits();
        unitNumbers_ = readUnitNumbers();
        // The atom count is consumed but not kept; the read is still needed to reach the unit
        // types.
        readNumAtoms();
        unitTypes_ = readUnitTypes();
        // Sized by numUnits_, so it must come after readNumUnits.
        cellsPerAtom_ = readCellsPerAtom();
        chipType_ = readChipType();
        cellFile_ = readCellFile();
        programmaticId_ = readProgrammaticId();
        // Computed last because it uses algorithmParams_ read above.
        expressionIntensityScale_ = calculateExpressionIntensityScale();
    }
     
    /** Reads the algorithm type as a simple length tagged string. */
    protected String readAlgorithmType() throws ParseException, IOException {
        return readTrimmedString();
    }

    /** Reads a length tagged string, trimmed; a zero-length string reads as null and is
     *  returned empty.
     */
    protected String readTrimmedString() throws ParseException, IOException {
        String str = readLengthTaggedString();
        // Callers get an empty string, never null.
        return (str != null) ? str.trim() : "";
    }
    
    /** Reads the algorithm parameters. In parser 7, they are written as a
     *  single string with entries separated by spaces.
     */
    protected List readAlgorithmParameters() 
            throws ParseException, IOException {
        // With no parameter string the shared immutable empty list is returned, so callers must
        // not add to it.
        List params = Collections.EMPTY_LIST;
        String paramStr = readLengthTaggedString();
        if (paramStr != null) 
            params = new  NameValueParser(
                    ' ', traits_.locale_).parseParams(paramStr.trim());
        return params;
    }
        

    /** Reads the number of cells associated with each atom. */
    protected IntBuffer readCellsPerAtom() throws ParseException, IOException {
        // One count per unit, numUnits_ ints in all.
        return readIntBuffer(numUnits_);
    }
    
    /** Reads data describing a single expression gene, followed by
     * comparison data when the flag after it is set.
     */
    protected CellAnalysisSet readExpressionUnitData(int index) 
            throws ParseException, IOException {
        ExpressionUnitData eud = 
                (ExpressionUnitData)super.readExpressionUnitData(index);
        // In version 7 an int flag follows the unit data; nonzero means a comparison record
        // follows and is loaded into the same object.
        int useComp = readInt();
        if (useComp != 0)
            readExpressionComparisonData(eud);
        return eud;
    }
    
    /** Reads an expression unit record into eud and returns its number
     *  of atoms.
     */
    protected int readExpressionUnitRecord(ExpressionUnitData eud) 
            throws ParseException, IOException {
        // Version 7 units use the second record layout; its atom count is returned to the caller.
        ExpressionUnitRecord2 rec = 
                (ExpressionUnitRecord2)read(ExpressionUnitRecord2.TYPE);
        rec.loadValues(eud);
        return rec.getNumAtoms();
    }
    
    /** Reads a expression comparison data block to eud. */
    protected void readExpressionComparisonData(ExpressionUnitData eud) 
            throws ParseException, IOException {
        ((ExpressionComparisonRecord)read(ExpressionComparisonRecord.TYPE)).loadValues(eud);
    }
    
    /** Reads expression atom data. */
    protected CellAnalysisList readExpressionAtomData() 
            throws ParseException, IOException {
        // Version 7 atoms use the second atom layout; version 8 overrides this.
        return (CellAnalysisList)read(ExpressionAtomData2.TYPE);
    }
    
    /** Returns the number of cells used to calculate the specified atom. */
    protected int getNumCellsPerAtom(int atomIndex) {
        // atomIndex must be below numUnits_, the buffer size, or IntBuffer throws
        // IndexOutOfBoundsException.
        return cellsPerAtom_.get(atomIndex);
    }
        
}
