package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

/**
 * A probe (cell) of a block in a binary (XDA) CDF file, read from a buffer laid out by XDAProbeInfoType.
 */
public class XDAProbeInfo
  extends WindowsCStructInstance
  implements ProbeInfo
{
  /**
   * Member names used by the getters below must match those in XDAProbeInfoType.MEMBERS.
   */
  public static final WindowsCStruct TYPE = XDAProbeInfoType.INSTANCE;

  /**
   * <code>XDAProbeInfo</code> constructor.
   *
   * @param buff ByteBuffer
   * @param traits ParserTraits
   */
  public XDAProbeInfo(ByteBuffer buff, ParserTraits traits)
  {
    super(buff, TYPE, traits);
  }

  public int getAtomNumber()
  {
    return getIntMember("atom");
  }

  public int getPosX()
  {
    // x and y are 16-bit WORD fields, returned as int.
    return getUShortMember("x");
  }

  public int getPosY()
  {
    return getUShortMember("y");
  }

  public int getIndex()
  {
    return getIntMember("index");
  }

  public char getPBase()
  {
    // pBase and tBase are one byte each in the file, as CDFFileTest's cell() writes them with
    // b(pBase, tBase).
    return (char)getCharMember("pBase");
  }

  public char getTBase()
  {
    return (char)getCharMember("tBase");
  }
}
