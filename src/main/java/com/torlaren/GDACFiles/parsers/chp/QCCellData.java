package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.QCCellMeasurement;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

/**
 * One QC cell record over a buffer laid out by QCCellDataType. Each getter reads the buffer again
 * on every call.
 */
public class QCCellData
  extends WindowsCStructInstance
  implements QCCellMeasurement
{
  public static final WindowsCStruct TYPE = QCCellDataType.INSTANCE;

  ///////////////////////////////////////////////////////////////
  // Constructors
  //

  /**
   * <code>QCCellData</code> constructor.
   *
   * @param buff ByteBuffer
   * @param struct WindowsCStruct
   * @param traits ParserTraits
   */
  protected QCCellData(ByteBuffer buff, WindowsCStruct struct, ParserTraits traits)
  {
    // Member reads use the struct given here, so a subclass can supply a wider layout that keeps
    // these names.
    super(buff, struct, traits);
  }

  /**
   * <code>QCCellData</code> constructor.
   *
   * @param buff ByteBuffer
   * @param traits ParserTraits
   */
  public QCCellData(ByteBuffer buff, ParserTraits traits)
  {
    // Uses the shared TYPE layout.
    this(buff, TYPE, traits);
  }

  /**
   * <code>QCCellData</code> constructor.
   *
   * @param buff ByteBuffer
   */
  public QCCellData(ByteBuffer buff)
  {
    this(buff, new ParserTraits());
  }

  /**
   * <code>QCCellData</code> constructor.
   *
   * @param b byte[]
   * @param offset int
   * @param len int
   */
  public QCCellData(byte[] b, int offset, int len)
  {
    this(b, offset, len, new ParserTraits());
  }

  /**
   * <code>QCCellData</code> constructor.
   *
   * @param b byte[]
   * @param offset int
   * @param len int
   * @param traits ParserTraits
   */
  public QCCellData(byte[] b, int offset, int len, ParserTraits traits)
  {
    // Only len bytes from offset are wrapped, and they must hold the full record.
    this(ByteBufferFactory.createByteBuffer(b, offset, len), traits);
  }

  /**
   * <code>QCCellData</code> constructor.
   *
   * @param b byte[]
   * @param traits ParserTraits
   */
  public QCCellData(byte[] b, ParserTraits traits)
  {
    // Reads the record from the start of the whole array.
    this(b, 0, b.length, traits);
  }

  /**
   * <code>QCCellData</code> constructor.
   *
   * @param b byte[]
   */
  public QCCellData(byte[] b)
  {
    this(b, new ParserTraits());
  }

  ///////////////////////////////////////////////////////////////
  // Methods
  //

  public int getPosX()
  {
    // x and y are stored as ints, unlike the float positions in XDABackgroundZone.
    return getIntMember("x");
  }

  public int getPosY()
  {
    return getIntMember("y");
  }

  public float getIntensity()
  {
    return getFloatMember("intensity");
  }

  public float getStdDev()
  {
    return getFloatMember("stdDev");
  }

  public int getPixels()
  {
    return getIntMember("pixels");
  }

  public float getBackground()
  {
    return getFloatMember("background");
  }
}
