package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

/**
 * One background zone record: a float position plus a background value, read from a buffer laid
 * out by XDABackgroundZoneType.
 */
public class XDABackgroundZone
  extends WindowsCStructInstance
{
  public static final WindowsCStruct TYPE = XDABackgroundZoneType.INSTANCE;

  ///////////////////////////////////////////////////////////////
  // Constructors
  //

  /**
   * <code>XDABackgroundZone</code> constructor.
   *
   * @param buff ByteBuffer
   * @param struct WindowsCStruct
   * @param traits ParserTraits
   */
  protected XDABackgroundZone(ByteBuffer buff, WindowsCStruct struct,
      ParserTraits traits)
  {
    // Member reads use the struct given here, so a subclass can pass a wider layout that keeps
    // these names.
    super(buff, struct, traits);
  }

  /**
   * <code>XDABackgroundZone</code> constructor.
   *
   * @param buff ByteBuffer
   * @param traits ParserTraits
   */
  public XDABackgroundZone(ByteBuffer buff, ParserTraits traits)
  {
    // Uses the shared TYPE layout.
    this(buff, TYPE, traits);
  }

  /**
   * <code>XDABackgroundZone</code> constructor.
   *
   * @param buff ByteBuffer
   */
  public XDABackgroundZone(ByteBuffer buff)
  {
    this(buff, new ParserTraits());
  }

  /**
   * <code>XDABackgroundZone</code> constructor.
   *
   * @param b byte[]
   * @param offset int
   * @param len int
   */
  public XDABackgroundZone(byte[] b, int offset, int len)
  {
    this(b, offset, len, new ParserTraits());
  }

  /**
   * <code>XDABackgroundZone</code> constructor.
   *
   * @param b byte[]
   * @param offset int
   * @param len int
   * @param traits ParserTraits
   */
  public XDABackgroundZone(byte[] b, int offset, int len, ParserTraits traits)
  {
    // Only len bytes starting at offset are wrapped, and they must hold all three floats.
    this(ByteBufferFactory.createByteBuffer(b, offset, len), traits);
  }

  /**
   * <code>XDABackgroundZone</code> constructor.
   *
   * @param b byte[]
   * @param traits ParserTraits
   */
  public XDABackgroundZone(byte[] b, ParserTraits traits)
  {
    // Reads the record from the start of the whole array.
    this(b, 0, b.length, traits);
  }

  /**
   * <code>XDABackgroundZone</code> constructor.
   *
   * @param b byte[]
   */
  public XDABackgroundZone(byte[] b)
  {
    this(b, new ParserTraits());
  }

  ///////////////////////////////////////////////////////////////
  // Methods
  //

  public float getPosX()
  {
    // The position is a float here, not an int as in QCCellData.
    return getFloatMember("x");
  }

  public float getPosY()
  {
    return getFloatMember("y");
  }

  public float getBackground()
  {
    return getFloatMember("background");
  }
}
