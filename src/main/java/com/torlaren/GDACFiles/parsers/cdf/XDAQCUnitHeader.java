package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.QCTypeConverter;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;

import java.nio.ByteBuffer;

/**
 * The header of a QC unit in a binary (XDA) CDF file, read from a buffer laid out by XDAQCUnitHeaderType.
 */
public class XDAQCUnitHeader
  extends WindowsCStructInstance
{
  public static final WindowsCStruct TYPE = XDAQCUnitHeaderType.INSTANCE;

  /**
   * <code>XDAQCUnitHeader</code> constructor.
   *
   * @param buff ByteBuffer
   * @param traits ParserTraits
   */
  public XDAQCUnitHeader(ByteBuffer buff, ParserTraits traits)
  {
    super(buff, TYPE, traits);
  }

  /**
   * Throws IllegalArgumentException for a type code that names no QC type.
   */
  public QCProbeSetType getQCType()
  {
    // type is a 2-byte WORD. In CDFFileTest's XDA data, code 17 comes back as
    // SPATIAL_NORMALIZATION_NEGATIVE.
    return QCTypeConverter.xdaFileTypeToType(getUShortMember("type"));
  }

  public int getNumProbes()
  {
    // Count of XDAQCProbeInfo records that belong to this unit.
    return getIntMember("numProbes");
  }
}
