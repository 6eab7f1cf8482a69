package com.torlaren.GDACFiles.parsers;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * Subclass for writers of text data to a stream.
 */
public abstract class CharWriter
  extends Writer
{
  /**
   * The size of the buffer for the output stream.
   */
  protected int bufferSize_;

  /**
   * Constructor for subclasses.
   * @param os the stream to write the file's data to.
   * @param parserTraits the traits used to write the stream.
   * @param bufferSize the buffer size for the stream that wraps the given
   * stream.
   */
  public CharWriter(OutputStream os, ParserTraits parserTraits,
                    int bufferSize)
  {
    super(os, parserTraits);
    // The size is kept and used only when getPrintWriter wraps the stream.
    bufferSize_ = bufferSize;
  }

  /**
   * Constructor for subclasses.
   * A buffer size of 65536 bytes is used for the stream that wraps the
   * given stream.
   * @param os the stream to write the file's data to.
   * @param parserTraits the traits used to write the stream.
   */
  public CharWriter(OutputStream os, ParserTraits parserTraits)
  {
    this(os, parserTraits, NoCloseOutputStream.DEFAULT_BUFFER_SIZE);
  }

  /**
   * Constructor for subclasses.
   * A buffer size of 65536 bytes is used for the stream that wraps the
   * given stream.
   * @param os the stream to write the file's data to.
   */
  public CharWriter(OutputStream os)
  {
    this(os, new ParserTraits());
  }

  /**
   * Writes an int attribute to the stream.
   */
  protected void writeAttribute(String name, int value, PrintWriter writer)
  {
    // The number is formatted with the traits' file number format, not with Integer.toString.
    writeAttribute(name, traits_.numbers_.fileFormat(value), writer);
  }

  /**
   * Writes an int attribute to the stream.
   */
  protected void writeAttribute(String name, int value, char sep,
                                PrintWriter writer)
  {
    writeAttribute(name, traits_.numbers_.fileFormat(value), sep, writer);
  }

  /**
   * Writes a String attribute to the stream.
   */
  protected void writeAttribute(String name, String value, PrintWriter writer)
  {
    writeAttribute(name, value, '=', writer);
  }

  /**
   * Writes a String attribute to the stream.
   */
  protected void writeAttribute(String name, String value, char sep,
                                PrintWriter writer)
  {
    // This writes one line of the form name, separator, value, for example "Rows=10"; the value is
    // not escaped.
    writer.println(name + sep + value);
  }

  /**
   * Returns a PrintWriter of the given output stream's data.
   * @return PrintWriter.
   * @see OutputStreamWriter
   * @see NoCloseOutputStream
   */
  protected PrintWriter getPrintWriter()
  {
    // The NoCloseOutputStream wrapper keeps closing this writer from closing os_; the character
    // set comes from the traits.
    return new PrintWriter(new OutputStreamWriter(
      new NoCloseOutputStream(os_, bufferSize_), traits_.charset_));
  }

  /**
   * Checks the Writer for errors and throwns IOException if any.
   * @param writer the Writer error to check.
   * @throws IOException if any error occurs.
   */
  protected void check(PrintWriter writer)
    throws IOException
  {
    // PrintWriter swallows I/O errors, so this is the only way failures surface; the thrown
    // exception has no message.
    if (writer.checkError()) {
      throw new IOException();
    }
  }
}
