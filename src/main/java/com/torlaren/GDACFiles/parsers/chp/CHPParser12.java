/*
 * Keeps the unit flow of CHPParser11 and changes only which record types the expression,
 * comparison, atom and QC cell readers decode; each override reads one typed record through
 * read(TYPE) and casts the result.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;
import java.io.InputStream;

public class CHPParser12 extends CHPParser11 {
    public CHPParser12(InputStream stream, ParserTraits traits) {
        super(stream, traits);
    }

    public CHPParser12(InputStream stream) {
        this(stream, new ParserTraits());
    }

    protected int readExpressionUnitRecord(ExpressionUnitData eud) throws ParseException, IOException {
        // The record loads its fields into eud, and the atom count it returns tells
        // readExpressionUnitData how many atom records follow.
        ExpressionUnitRecord3 eur = (ExpressionUnitRecord3) read(ExpressionUnitRecord3.TYPE);
        eur.loadValues(eud);
        return eur.getNumAtoms();
    }

    protected void readExpressionComparisonData(ExpressionUnitData eud) throws ParseException, IOException {
        ExpressionComparisonRecord2 ecd = (ExpressionComparisonRecord2) read(ExpressionComparisonRecord2.TYPE);
        ecd.loadValues(eud);
    }

    protected CellAnalysisList readExpressionAtomData() throws ParseException, IOException {
        return (CellAnalysisList) read(ExpressionAtomData4.TYPE);
    }

    protected GridLocation readQCCellData() throws ParseException, IOException {
        // readQCData from CHPParser3 reads every QC cell through this method, so the change
        // applies to all QC units.
        return (GridLocation) read(QCCellData.TYPE);
    }
}
