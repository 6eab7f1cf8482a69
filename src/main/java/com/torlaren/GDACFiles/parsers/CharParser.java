package com.torlaren.GDACFiles.parsers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.Reader;

/**
 * Subclass for parsers of text data from a stream.
 */
public abstract class CharParser
  extends Parser
{
  /**
   * Constructor for subclasses.
   * @param is the stream to read the file's data from.
   * @param parserTraits the traits used to parse the stream.
   */
  public CharParser(InputStream is, ParserTraits parserTraits)
  {
    // The stream and traits are held by Parser and passed on to ReaderFactory on each request.
    super(is, parserTraits);
  }

  /**
   * Constructor for subclasses.
   * @param is the stream to read the file's data from.
   */
  public CharParser(InputStream is)
  {
    this(is, new ParserTraits());
  }

  /**
   * Returns a Reader for the file's data.
   * @return Reader for the file's data.
   * @see ReaderFactory#createReader
   */
  protected Reader createReader()
  {
    // Each call builds a new Reader over the same stream; mixing readers may lose buffered data.
    return ReaderFactory.createReader(is_, traits_);
  }

  /**
   * Returns a BufferedReader for the file's data.
   * @return BufferedReader for the file's data.
   * @see ReaderFactory#createBufferedReader
   */
  protected BufferedReader createBufferedReader()
  {
    return ReaderFactory.createBufferedReader(is_, traits_);
  }
}
