/*
 * Exposes a DAT file's header values and pixel intensities by passing each accessor on to the
 * DATParser built by DATParserFactory, which is handed to the File base class. getParser is
 * overridden so the parser the base class obtains is cached as a DATParser. Every accessor goes
 * through getDATParser, so it works only after getParser has run at least once. Before that,
 * getDATParser throws IllegalStateException with the file-not-accessed message.
 */
package com.torlaren.GDACFiles.parsers.dat;

import com.torlaren.GDACFiles.DATParser;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.File;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;

/**
 * A File that parses DATFiles.
 */
public class DATFile extends File implements com.torlaren.GDACFiles.DATFile {
   /**
    * Assigned in getParser. It stays null until then, which getDATParser treats as the file not
    * yet being accessed.
    */
   protected DATParser datParser_;

   public DATFile(final String filenameOrPathname,
                  final String description,
                  final ParserTraits parserTraits) {
      super(filenameOrPathname,
            description, new DATParserFactory(), parserTraits);
   }

   public DATFile(final String filenameOrPathname,
                  final String description) {
      // Falls back to default ParserTraits.
      this(filenameOrPathname, description, new ParserTraits());
   }

   public String getChipType() {return getDATParser().getChipType();}
   public int getNumRows() {return getDATParser().getNumRows();}
   public int getNumCols() {return getDATParser().getNumCols();}
   public GridLocation getUpperLeft() {
      return getDATParser().getUpperLeft();
   }
   public GridLocation getLowerLeft() {
      return getDATParser().getLowerLeft();
   }
   public GridLocation getUpperRight() {
      return getDATParser().getUpperRight();
   }
   public GridLocation getLowerRight() {
      return getDATParser().getLowerRight();
   }
   public Integer getCellMargin() {return getDATParser().getCellMargin();}
   public int getMinData() {return getDATParser().getMinData();}
   public int getMaxData() {return getDATParser().getMaxData();}
   public int getPixelSize() {return getDATParser().getPixelSize();}
   public int getScanSpeed() {return getDATParser().getScanSpeed();}
   public String getScanDate() {return getDATParser().getScanDate();}
   public String getScannerID() {return getDATParser().getScannerID();}
   public int getIntensity(final int col, final int row) {
      return getDATParser().getIntensity(col, row);
   }
   public int[] getLineIntensities(final int row) {
      return getDATParser().getLineIntensities(row);
   }

   /**
    * The cast relies on the base class building the parser through the DATParserFactory given in
    * the constructor. That factory returns a DATParser1.
    */
   protected Parser getParser() throws IOException, ParseException {
      final Parser parser = super.getParser();
      datParser_ = (DATParser)parser;
      return parser;
   }

   /**
    * Every public accessor routes through here, so none of them can reach a null parser.
    */
   protected DATParser getDATParser() {
      if (datParser_ == null) throw new IllegalStateException(
         getFileMessages().getFileNotAccessedString());
      return datParser_;
   }
}
