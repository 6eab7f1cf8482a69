package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

/**
 * A probe of a QC unit in a binary (XDA) CDF file, read from a buffer laid out by XDAQCProbeInfoType.
 */
public class XDAQCProbeInfo
  extends WindowsCStructInstance
{
  /**
   * Member names used below must match XDAQCProbeInfoType.MEMBERS.
   */
  public static final WindowsCStruct TYPE = XDAQCProbeInfoType.INSTANCE;

  /**
   * <code>XDAQCProbeInfo</code> constructor.
   *
   * @param buff ByteBuffer
   * @param traits ParserTraits
   */
  public XDAQCProbeInfo(ByteBuffer buff, ParserTraits traits)
  {
    super(buff, TYPE, traits);
  }

  public int getPosX()
  {
    // Only the position is exposed. probeLength, perfectMatch and background are in the layout but
    // have no getter here.
    return getUShortMember("x");
  }

  public int getPosY()
  {
    return getUShortMember("y");
  }
}
