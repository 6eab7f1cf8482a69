/*
 * Switches the expression readers to ExpressionUnitRecord4, ExpressionComparisonRecord3 and
 * ExpressionAtomData5, reads cell data as Point records, and replaces the block unit reader. The
 * new readBlockUnitData skips a counted list of block entries, then uses a one-byte flag to decide
 * whether a genotype record comes before the common unit data.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.structs.Point;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.IOException;
import java.io.InputStream;

public class CHPParser13 extends CHPParser12 {
   public CHPParser13(InputStream stream, ParserTraits traits) {
      super(stream, traits);
   }

   public CHPParser13(InputStream stream) {
      this(stream, new ParserTraits());
   }

   protected int readExpressionUnitRecord(ExpressionUnitData eud)
         throws ParseException, IOException {
      ExpressionUnitRecord4 eur = (ExpressionUnitRecord4) read(ExpressionUnitRecord4.TYPE);
      eur.loadValues(eud);
      return eur.getNumAtoms();
   }

   protected void readExpressionComparisonData(ExpressionUnitData eud)
         throws ParseException, IOException {
      ExpressionComparisonRecord3 ecd = (ExpressionComparisonRecord3) read(ExpressionComparisonRecord3.TYPE);
      ecd.loadValues(eud);
   }

   protected CellAnalysisList readExpressionAtomData() throws ParseException,
         IOException {
      return (CellAnalysisList) read(ExpressionAtomData5.TYPE);
   }

   /**
    * Cell locations are decoded as Point records.
    */
   protected GridLocation readCellData() throws ParseException, IOException {
      return (GridLocation) read(Point.TYPE);
   }

   /**
    * Applies only to block units whose flag byte is nonzero; units with a zero flag are labeled
    * UNKNOWN instead. The BLOCK composite built in CHPParser3 also takes this value, so it reports
    * GENOTYPING even when its sets were read as UNKNOWN.
    */
   protected AlgorithmType getBlockUnitAlgorithmType() {
      return AlgorithmType.GENOTYPING;
   }

   protected CellAnalysisSet readBlockUnitData(int unitIndex)
         throws ParseException, IOException {
      // The block count comes from the stream here, whereas CHPParser3 skips exactly one block; a
      // zero or negative count skips no blocks.
      int numBlocks = readInt();
      for (int i = 0; i < numBlocks; i++) {
         discardBlockUnitBlock();
      }

      CommonUnitData cud;
      byte boolValue = readChar();
      // Any nonzero byte means a genotype record is present.
      if (boolValue != 0) {
         GenotypeUnitData gud = new GenotypeUnitData(new Integer(
               unitNumbers_.get(unitIndex)), getBlockUnitAlgorithmType(),
               new Integer(unitIndex));
         cud = gud;
         // These six fields come before the genotype record and must be consumed in this order so
         // that the stream lines up with it.
         discardInt();
         discardLengthTaggedString();
         discardLengthTaggedString();
         discardLengthTaggedString();
         discardInt();
         discardFloat();
         GenotypeUnitRecord geno = (GenotypeUnitRecord) read(GenotypeUnitRecord.TYPE);
         geno.loadValues(gud);
      } else {
         cud = new CommonUnitData(new Integer(
               unitNumbers_.get(unitIndex)), AlgorithmType.UNKNOWN,
               TilingType.BLOCK, new Integer(unitIndex));
      }

      // Both branches end by reading the common unit data, so it always follows the optional
      // genotype record.
      readCommonUnitData(cud, unitIndex);

      return cud;
   }
}
