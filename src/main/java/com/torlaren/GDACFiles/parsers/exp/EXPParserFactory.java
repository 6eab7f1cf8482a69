package com.torlaren.GDACFiles.parsers.exp;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.NoCloseBufferedInputStream;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Checks the file header and version, then returns a parser positioned at the start of the stream.
 */
public class EXPParserFactory extends ParserFactory {
  // Locale agnostic constants
  protected static final String FILE_ID = "Torlaren GeneChip Experiment Information";
  protected static final String VERSION_TAG = "Version\t";
  protected static final String EXPECTED_TYPE = "EXPFile";



  // ParserFactory methods
  /**
   * Build a suitable parser instance for the specified stream. 
   */
  public Parser buildParser(InputStream stream, ParserTraits parserTraits)
                                                                          throws IOException,
                                                                                ParseException {
    // Build a buffered input stream to wrap the caller's input stream and allow us to do some peeking.
    // peek to 'determine' type,
    // and un-consume
    InputStream bufferedStream = new NoCloseBufferedInputStream(stream);
    // The mark allows the ID, the tag and up to about 50 more characters for the version and line
    // ending; reading past that makes reset() fail.
    bufferedStream.mark(FILE_ID.length() + VERSION_TAG.length() + 50);

    // Create a reader from the binary input stream, so that we can read the initial 
    // format and version information.
    Reader streamReader = buildReader(bufferedStream, parserTraits);

    // Check the 'magic number' constant bit
    checkString(streamReader, FILE_ID, EXPECTED_TYPE, parserTraits.locale_);
    // The header must end the line right after the ID text.
    checkEOL(streamReader, EXPECTED_TYPE, parserTraits.locale_);

    // check the version
    checkString(streamReader, VERSION_TAG, EXPECTED_TYPE, parserTraits.locale_);
    
    // read until we find EOL or EOF.
    StringBuffer versionStr = new StringBuffer();
    int curChar = streamReader.read();
    // Stops at CR, LF or EOF; for "Version\t1\r\n" the text collected is "1".
    while (curChar != '\r' && curChar != '\n' && curChar != -1) {
      versionStr.append((char) curChar);
      curChar = streamReader.read();
    }

    // check again for EOL
    if (curChar != '\n')
      checkEOL(streamReader, EXPECTED_TYPE, parserTraits.locale_);
    
    // parse and decode the version
    int version = parserTraits.numbers_.parseToInt(versionStr.toString());
    
    EXPParser1 parser = null;
    // Only version 1 is understood. Any other value throws, so the null parser is never returned.
    switch (version) {
      case 1:
        // Reset the stream and build the correct parser
        bufferedStream.reset();
        
        // The stream is rewound so the parser sees the whole file again, including the two header
        // lines it skips.
        parser = new EXPParser1(bufferedStream, parserTraits);
        break;
        
      default:
        // specified version probably doesn't match file.
        throwBadVersion(parserTraits.locale_);
        break;
    }
    
    return parser;
  }
}
