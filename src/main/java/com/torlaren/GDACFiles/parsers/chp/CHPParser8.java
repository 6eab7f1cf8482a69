package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;
import java.io.InputStream;

/** Version 8 of the CHP file.
 *
 **/
public class CHPParser8 extends CHPParser7 {
	
    /***********************************************************************
     * Constructors
     ***********************************************************************/
    
    /** Creates a new instance of CHPParser8 */
    public CHPParser8(InputStream in, ParserTraits traits) {
        super(in, traits);
    }

    /** Creates a new instance of CHPParser8 */
    public CHPParser8(InputStream in) {
        this(in, new ParserTraits());
    }
    
    
    /***********************************************************************
     * Package Methods
     ***********************************************************************/
    
    /** Reads a cell data record in the version 8 layout. */
    protected GridLocation readCellData() throws ParseException, IOException {
        // Version 8 changes only the cell and atom record layouts; everything else is inherited
        // from version 7.
        return (GridLocation)read(CellData2.TYPE);
    }
    
    /** Reads expression atom data in the version 8 layout. */
    protected CellAnalysisList readExpressionAtomData() 
            throws ParseException, IOException {
        // Replaces the version 7 atom layout; the wrong layout would misread every later record.
        return (CellAnalysisList)read(ExpressionAtomData3.TYPE);
    }
}
