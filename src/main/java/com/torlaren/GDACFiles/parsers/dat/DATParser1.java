/*
 * Reads a DAT stream in stages. parseHeader reads and decodes the fixed header. parse then reads
 * rows × cols 16-bit pixel words, an optional footer, and, when the footer counts subgrids, a
 * subgrid array. parse takes its sizes from the header getters, so parseHeader must run first.
 * Header getters guard with checkHeaderRead and pixel getters with checkRead. Pixels are kept as
 * raw bytes and decoded into ints on each request.
 */
package com.torlaren.GDACFiles.parsers.dat;

import com.torlaren.GDACFiles.DATParser;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.BinaryParser;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.structs.SubgridArray;
import com.torlaren.GDACFiles.parsers.structs.WSubgridArrayType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class DATParser1 extends BinaryParser implements DATParser {
   /**
    * Bytes per pixel. Every pixel offset and line length is scaled by it.
    */
   protected static final int WORD_SIZE = WindowsCPrimitive.WORD.getSize();

   protected DATHeader header_;
   /**
    * Raw row-major pixel bytes, rows × cols × WORD_SIZE long.
    */
   protected byte[] pixels_;
   protected DATFooter footer_;
   /**
    * Stays null when there is no footer or the footer's numSubgrids is 0.
    */
   protected SubgridArray subgrids_;

   public DATParser1(final InputStream inputStream,
                     final ParserTraits parserTraits) {
      super(inputStream, parserTraits);
   }

   public DATParser1(final InputStream inputStream) {
      this(inputStream, new ParserTraits());
   }

   public String getChipType() {
      checkHeaderRead("ChipType");
      return header_.getChipType();
   }
   public int getNumRows() {
      checkHeaderRead("Rows");
      return header_.getRows();
   }
   public int getNumCols() {
      checkHeaderRead("Cols");
      return header_.getCols();
   }
   public GridLocation getUpperLeft() {
      checkHeaderRead("UpperLeft");
      return header_.getUpperLeft();
   }
   public GridLocation getLowerLeft() {
      checkHeaderRead("LowerLeft");
      return header_.getLowerLeft();
   }
   public GridLocation getUpperRight() {
      checkHeaderRead("UpperRight");
      return header_.getUpperRight();
   }
   public GridLocation getLowerRight() {
      checkHeaderRead("LowerRight");
      return header_.getLowerRight();
   }
   public Integer getCellMargin() {
      checkHeaderRead("CellMargin");
      return header_.getCellMargin();
   }
   public int getMinData() {
      checkHeaderRead("MinData");
      return header_.getMinData();
   }
   public int getMaxData() {
      checkHeaderRead("MaxData");
      return header_.getMaxData();
   }
   public int getPixelSize() {
      checkHeaderRead("PixelSize");
      return header_.getPixelSize();
   }
   public int getScanSpeed() {
      checkHeaderRead("ScanSpeed");
      return header_.getScanSpeed();
   }
   public String getScanDate() {
      checkHeaderRead("ScanDate");
      return header_.getScanDate();
   }
   public String getScannerID() {
      checkHeaderRead("ScannerID");
      return header_.getScannerID();
   }
   /**
    * Wraps exactly one word at the pixel's offset. For example, with 100 columns, col 3 of row 2
    * starts at byte (3 + 2 × 100) × 2 = 406.
    */
   public int getIntensity(final int col, final int row) {
      checkRead();
      final ByteBuffer byteBuffer = ByteBufferFactory.createByteBuffer(
         pixels_, getOffset(col, row), WORD_SIZE);
      return ((WindowsCPrimitive.Word)WindowsCPrimitive.WORD).getValue(byteBuffer);
   }
   /**
    * One buffer spans the whole row. The loop never repositions it, so each getValue call reads
    * the next word in the row.
    */
   public int[] getLineIntensities(final int row) {
      checkRead();
      final ByteBuffer byteBuffer =
         ByteBufferFactory.createByteBuffer(pixels_, getOffset(0, row),
                                            getNumCols() * WORD_SIZE);
      final int[] intensities = new int[getNumCols()];
      final WindowsCPrimitive.Word word =
         (WindowsCPrimitive.Word)WindowsCPrimitive.WORD;
      for (int col = 0; col < getNumCols(); ++col)
         intensities[col] = word.getValue(byteBuffer);
      return intensities;
   }

   /**
    * Reads exactly DATHeaderType's size. It then decodes immediately so that parse can size the
    * pixel array from rows and columns.
    */
   protected void parseHeader() throws IOException, ParseException {
      final byte[] headerBytes = new byte[DATHeaderType.INSTANCE.getSize()];
      read(headerBytes);
      header_ = new DATHeader(headerBytes, traits_);
      header_.parse();
   }

   protected void parse() throws IOException, ParseException {
      final int rows = getNumRows();
      final int cols = getNumCols();
      // The product is computed in long so it cannot overflow int. For example, 40000 × 40000 × 2
      // = 3200000000 exceeds Integer.MAX_VALUE, so it is rejected instead of wrapping. Negative
      // dimensions are rejected the same way.
      final long pixelBytes = (long)rows * (long)cols * WORD_SIZE;
      if (rows < 0 || cols < 0 || pixelBytes > Integer.MAX_VALUE)
         throwFileTooShort();
      pixels_ = new byte[(int)pixelBytes];
      read(pixels_);

      // The footer is optional; only a partially present footer is an error.
      final byte[] footerBytes = new byte[DATFooter.TYPE.getSize()];
      // Reads from is_ directly so that end of stream with zero bytes simply means no footer. The
      // loop is needed because a single read may return fewer bytes than requested, and -1 signals
      // the end.
      int bytesRead = 0;
      while (bytesRead < footerBytes.length) {
         final int bytesDeltaRead = is_.read(
            footerBytes, bytesRead, footerBytes.length - bytesRead);
         if (bytesDeltaRead < 0) break;
         bytesRead += bytesDeltaRead;
      }
      // There are three outcomes. A full footer is parsed, nothing read leaves footer_ null, and a
      // partial footer raises a file-too-short error.
      if (bytesRead == footerBytes.length)
         footer_ = new DATFooter(footerBytes);
      else if (bytesRead != 0) throwFileTooShort();

      // The subgrid array follows the footer and is sized by the footer's numSubgrids count.
      if (footer_ != null && footer_.getNumSubgrids() > 0)
         subgrids_ = (SubgridArray)read(new WSubgridArrayType(footer_.getNumSubgrids()));
   }

   /**
    * Negative or out-of-range indices are rejected before the row-major byte offset is computed.
    */
   protected int getOffset(final int col, final int row) {
      if (col >= getNumCols() || row >= getNumRows() || col < 0 || row < 0)
         throw new IndexOutOfBoundsException();
      return (col + row * getNumCols()) * WORD_SIZE;
   }
}
