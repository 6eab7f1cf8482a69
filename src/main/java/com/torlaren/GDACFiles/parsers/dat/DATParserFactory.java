/*
 * Confirms that a stream is a DAT file by peeking at its header. If it is, the factory rewinds and
 * hands the same buffered stream to DATParser1, which reads the header again.
 */
package com.torlaren.GDACFiles.parsers.dat;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.NoCloseBufferedInputStream;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;
import java.io.InputStream;

public class DATParserFactory extends ParserFactory {
   protected static final String EXPECTED_TYPE = "DATFile";

   public Parser buildParser(final InputStream inputStream,
                             final ParserTraits parserTraits)
      throws IOException, ParseException {
      final NoCloseBufferedInputStream bufferedInputStream =
         new NoCloseBufferedInputStream(inputStream);
      // The mark limit equals the header size, so reset can still return to the start after every
      // header byte is consumed.
      bufferedInputStream.mark(DATHeaderType.INSTANCE.getSize());
      final byte[] headerBytes = new byte[DATHeaderType.INSTANCE.getSize()];
      read(bufferedInputStream, headerBytes, EXPECTED_TYPE, parserTraits);
      final DATHeader header = new DATHeader(headerBytes, parserTraits);
      // A DAT header must have type byte 0xfc and nonzero pixels and lines. Anything else is
      // reported as the wrong file type.
      if (header.getFileType() != 0xfc ||
          header.getPixels() == 0 || header.getLines() == 0)
         throwWrongFileType(EXPECTED_TYPE, parserTraits.locale_);
      // Rewinds to the first byte so DATParser1.parseHeader sees the complete header.
      bufferedInputStream.reset();
      return new DATParser1(bufferedInputStream, parserTraits);
   }
}
