package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Subclass for parsers of binary data from a stream.
 */
public abstract class BinaryParser
  extends Parser
{
  /**
   * The size of the buffer used to discard bytes while reading.
   */
  protected static final int DISCARD_SIZE = 8192;
  /**
   * The buffer used to discard bytes while reading.
   */
  protected static byte[] DISCARD_BUFFER = new byte[DISCARD_SIZE];

  /**
   * Constructor for subclasses.
   * @param is the stream to read the file's data from.
   * @param parserTraits the traits used to parse the stream.
   */
  public BinaryParser(InputStream is, ParserTraits parserTraits)
  {
    // The stream and traits are held by Parser as is_ and traits_, which every read below uses.
    super(is, parserTraits);
  }

  /**
   * Constructor for subclasses.
   * @param is the stream to read the file's data from.
   */
  public BinaryParser(InputStream is)
  {
    // Each parser built this way gets its own default traits instance.
    this(is, new ParserTraits());
  }

  /**
   * Reads bytes from a stream into a buffer.
   * @param b the buffer.
   * @throws ParseException when an error occurs while parsing.
   * @throws IOException if an I/O error occurs.
   */
  protected void read(byte[] b)
    throws ParseException, IOException
  {
    // InputStream.read may return fewer bytes than asked, so the loop keeps reading until the
    // whole array is filled.
    for ( int offset = 0 ; offset < b.length ; ) {
      int delta = is_.read(b, offset, b.length - offset);
      if (delta < 0) {
        // A negative count means end of stream before b was full; throwFileTooShort reports that
        // the file ended early.
        throwFileTooShort();
      }
      offset += delta;
    }
  }

  /**
   * Returns the value and consumes a windows c data object.
   * @param type the C data type to read.
   * @return object read.
   * @throws ParseException when an error occurs while parsing.
   * @throws IOException if an I/O error occurs.
   */
  protected Object read(WindowsCType type)
    throws IOException, ParseException
  {
    // The buffer is sized exactly to the C type, so the stream advances by that type's byte width
    // and no more.
    byte[] b = new byte[type.getSize()];
    read(b);
    // The bytes are decoded little endian, because the buffer comes from ByteBufferFactory.
    return type.get(ByteBufferFactory.createByteBuffer(b), traits_);
  }

  /**
   * Reads and returns a char value from the stream.
   */
  protected byte readChar()
    throws IOException, ParseException
  {
    // CHAR decodes to a Byte, so this value is signed from -128 to 127.
    Byte b = (Byte)read(WindowsCPrimitive.CHAR);
    return b.byteValue();
  }

  /**
   * Reads and returns a byte value from the stream.
   */
  protected short readByte()
    throws IOException, ParseException
  {
    // BYTE decodes to a Short so that unsigned values from 0 to 255 fit.
    Short s = (Short)read(WindowsCPrimitive.BYTE);
    return s.shortValue();
  }

  /**
   * Reads and returns an int value from the stream.
   */
  protected int readInt()
    throws IOException, ParseException
  {
    Integer i = (Integer)read(WindowsCPrimitive.INT);
    return i.intValue();
  }

  /**
   * Reads and returns a word value from the stream
   * (a word is an unsigned 16 bit int).
   */
  protected int readWord()
    throws IOException, ParseException
  {
    // WORD decodes to an Integer because an unsigned 16 bit value can exceed Short.MAX_VALUE.
    Integer i = (Integer)read(WindowsCPrimitive.WORD);
    return i.intValue();
  }

  /**
   * Reads and returns a double word value from the stream.
   */
  protected long readDWord()
    throws IOException, ParseException
  {
    // DWORD decodes to a Long because an unsigned 32 bit value can exceed Integer.MAX_VALUE.
    Long l = (Long)read(WindowsCPrimitive.DWORD);
    return l.longValue();
  }

  /**
   * Reads and returns a floating point value from the stream.
   */
  protected float readFloat()
    throws IOException, ParseException
  {
    Float f = (Float)read(WindowsCPrimitive.FLOAT);
    return f.floatValue();
  }

  /**
   * Reads and returns a string from the stream.
   * @param length the number of characters in the string.
   */
  protected String readString(int length)
    throws IOException, ParseException
  {
    String s = null;
    // A length of zero or less reads nothing and returns null rather than an empty string.
    if (length > 0) {
      s = (String)read(new WindowsCPrimitive.CharArray(length));
    }
    return s;
  }

  /**
   * Reads and returns a length tagged string from the stream.
   */
  protected String readLengthTaggedString()
    throws IOException, ParseException
  {
    // The length prefix is read as a 4 byte int right before the characters; a non-positive prefix
    // yields null.
    return readString(readInt());
  }

  /**
   * Reads and discards bytes from the file stream.
   * @param len the number of bytes to discard.
   * @throws ParseException when an error occurs while parsing.
   * @throws IOException if an I/O error occurs.
   */
  protected void discard(int len)
    throws IOException, ParseException
  {
    // This reads into a shared scratch buffer in chunks of at most 8192 bytes, so any length can
    // be skipped without allocating.
    for ( ; len > 0 ; ) {
      int delta = is_.read(DISCARD_BUFFER, 0,
                           len > DISCARD_SIZE ? DISCARD_SIZE : len);
      if (delta < 0) {
        // End of stream before len bytes are skipped is treated like a short read.
        throwFileTooShort();
      }
      len -= delta;
    }
  }

  /**
   * Discards a Windows C data object.
   * @param type the C data type to discard.
   * @throws ParseException when an error occurs while parsing.
   * @throws IOException if an I/O error occurs.
   */
  protected void discard(WindowsCType type)
    throws IOException, ParseException
  {
    discard(type.getSize());
  }

  /**
   * Discards a char value from the file stream.
   */
  protected void discardChar()
    throws IOException, ParseException
  {
    discard(WindowsCPrimitive.CHAR);
  }

  /**
   * Discards a byte value from the file stream.
   */
  protected void discardByte()
    throws IOException, ParseException
  {
    discard(WindowsCPrimitive.BYTE);
  }

  /**
   * Discards an int value from the file stream.
   */
  protected void discardInt()
    throws IOException, ParseException
  {
    discard(WindowsCPrimitive.INT);
  }

  /**
   * Discards a word value from the file stream
   * (a word is an unsigned 16 bit int).
   */
  protected void discardWord()
    throws IOException, ParseException
  {
    discard(WindowsCPrimitive.WORD);
  }

  /**
   * Discards a double word value from the file stream.
   */
  protected void discardDWord()
    throws IOException, ParseException
  {
    discard(WindowsCPrimitive.DWORD);
  }

  /**
   * Discards a floating point value from the file stream.
   */
  protected void discardFloat()
    throws IOException, ParseException
  {
    discard(WindowsCPrimitive.FLOAT);
  }

  /**
   * Discards a string from the file stream.
   * @param length the number of characters in the string.
   */
  protected String discardString(int length)
    throws IOException, ParseException
  {
    // This always returns null; the bytes are only skipped.
    String s = null;
    if (length > 0) {
      discard(new WindowsCPrimitive.CharArray(length));
    }
    return s;
  }

  /**
   * Discards a length tagged string from the file stream.
   */
  protected void discardLengthTaggedString()
    throws IOException, ParseException
  {
    // The length prefix itself is consumed, then that many characters are skipped.
    discardString(readInt());
  }

  /**
   * Returns the byte array of bytes wrapped in a ByteBuffer (with the byte
   * order set to LittleEndian).
   * Used for primitive and enclosure parsing.
   */
  protected ByteBuffer wrap(byte[] b)
  {
    return ByteBufferFactory.createByteBuffer(b);
  }
}
