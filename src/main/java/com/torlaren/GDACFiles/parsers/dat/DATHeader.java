/*
 * A typed view over the fixed-size DAT header, laid out by DATHeaderType. Binary members such as
 * type, pixels, lines, minData, maxData and the grid corners are read on demand. The text members
 * for columns, rows, pixel width, scan speed, date and compound are decoded only by parse and
 * cached in fields. Getters backed by those fields return zero or null until parse has run, which
 * is why DATParser1 calls parse right after building the header. DATParserFactory builds one
 * without parsing, because it checks only raw members.
 */
package com.torlaren.GDACFiles.parsers.dat;

import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.DATHeaderUtils;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.parsers.structs.GridCoords;

import java.nio.ByteBuffer;
import java.util.Date;

public class DATHeader extends WindowsCStructInstance {
   public static final WindowsCStruct TYPE = DATHeaderType.INSTANCE;

   /**
    * These cached fields are filled by parse and keep their Java defaults until then.
    */
   protected String chipType_;
   protected int rows_;
   protected int cols_;
   protected int pixelSize_;
   protected Date scanDate_;
   protected String scannerID_;
   protected int scanSpeed_;
   protected Integer cellMargin_;

   public DATHeader(final ByteBuffer byteBuffer, final ParserTraits parserTraits) {
      super(byteBuffer, TYPE, parserTraits);
   }

   public DATHeader(final ByteBuffer byteBuffer) {
      this(byteBuffer, new ParserTraits());
   }

   public DATHeader(final byte[] bytes, final int offset, final int length) {
      this(bytes, offset, length, new ParserTraits());
   }

   public DATHeader(final byte[] bytes, final int offset, final int length,
                    final ParserTraits parserTraits) {
      this(ByteBufferFactory.createByteBuffer(bytes, offset, length),
         parserTraits);
   }

   public DATHeader(final byte[] bytes, final ParserTraits parserTraits) {
      this(bytes, 0, bytes.length, parserTraits);
   }

   public DATHeader(final byte[] bytes) {this(bytes, new ParserTraits());}

   /**
    * type is a BYTE read unsigned, so 0 to 255 fits in the short. The factory compares it with
    * 0xfc.
    */
   public short getFileType() {return getUByteMember("type");}
   public int getPixels() {return getUShortMember("pixels");}
   public int getLines() {return getUShortMember("lines");}
   public String getChipType() {return chipType_;}
   public int getRows() {return rows_;}
   public int getCols() {return cols_;}
   public GridLocation getUpperLeft() {
      return getGridCoords().getUpperLeft();
   }
   public GridLocation getLowerLeft() {
      return getGridCoords().getLowerLeft();
   }
   public GridLocation getUpperRight() {
      return getGridCoords().getUpperRight();
   }
   public GridLocation getLowerRight() {
      return getGridCoords().getLowerRight();
   }
   public Integer getCellMargin() {return cellMargin_;}
   /**
    * minData and maxData are unsigned DWORDs. The int cast keeps the low 32 bits, so a stored
    * 4294967295 comes back as -1.
    */
   public int getMinData() {return (int)getUIntMember("minData");}
   public int getMaxData() {return (int)getUIntMember("maxData");}
   public int getPixelSize() {return pixelSize_;}
   public int getScanSpeed() {return scanSpeed_;}
   /**
    * Prints with the same traits_.dates_ format that parse used to read the date. Before parse,
    * scanDate_ is still null.
    */
   public String getScanDate() {return traits_.dates_.format(scanDate_);}
   public String getScannerID() {return scannerID_;}

   /**
    * Fields are assigned in this order. A ParseException from any step leaves the fields after it
    * at their defaults.
    */
   public void parse() throws ParseException {
      cols_ = parseIntAttribute("cols", "CLS=");
      rows_ = parseIntAttribute("rows", "RWS=");
      pixelSize_ = parseIntAttribute("pixelWidth", "YIN=");
      scanSpeed_ = parseIntAttribute("scanSpeed", "VE=");
      scanDate_ = traits_.dates_.parse(((String)getMember("scanDate")).trim());
      // Scanner ID and chip type both come from the single 220-character compound member, split
      // out by DATHeaderUtils.
      scannerID_ = DATHeaderUtils.getScannerID((String)getMember("compound"));
      chipType_ = DATHeaderUtils.getChipType((String)getMember("compound"));
      // cellMargin is a raw WORD, but unlike the grid corners it is captured here. As a result,
      // getCellMargin returns null before parse.
      cellMargin_ = new Integer(getUShortMember("cellMargin"));
   }

   protected GridCoords getGridCoords() {
      return (GridCoords)getMember("gridCoords");
   }

   /**
    * Trims the named fixed-width text member and passes it, with its key such as "CLS=" for cols,
    * to DATHeaderUtils. That call yields the int or throws ParseException.
    */
   protected int parseIntAttribute(final String memberName, final String key)
      throws ParseException {
      return DATHeaderUtils.parseIntAttribute(((String)getMember(memberName)).trim(), key, traits_);
   }
}
