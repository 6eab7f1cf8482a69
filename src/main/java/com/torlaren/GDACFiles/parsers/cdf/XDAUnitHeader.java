package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.TilingTypeConverter;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.nio.ByteBuffer;

/**
 * The header of a unit in a binary (XDA) CDF file, read from a buffer laid out by XDAUnitHeaderType.
 */
public class XDAUnitHeader
  extends WindowsCStructInstance
  implements UnitHeader
{
  public static final WindowsCStruct TYPE = XDAUnitHeaderType.INSTANCE;

  /**
   * <code>XDAUnitHeader</code> constructor.
   *
   * @param buff ByteBuffer
   * @param traits ParserTraits
   */
  public XDAUnitHeader(ByteBuffer buff, ParserTraits traits)
  {
    super(buff, TYPE, traits);
  }

  /**
   * The record holds no name; the parser sets the one from the file's unit-name table.
   */
  protected String name_;

  /**
   * Must be called before getName; until then getName returns null.
   */
  public void setName(String name)
  {
    name_ = name;
  }

  public String getName()
  {
    return name_;
  }

  public int getUnitNumber()
  {
    // Read from the record itself, unlike the name.
    return getIntMember("unitNumber");
  }

  public int getNumBlocks()
  {
    return getIntMember("numBlocks");
  }

  /**
   * Throws IllegalArgumentException for a unit type code that names no tiling type.
   */
  public TilingType getTilingType()
  {
    // unitType is a WORD. In CDFFileTest's XDA data, code 4 reads back under TilingType.UNIVERSAL.
    return TilingTypeConverter.xdaFileTypeToType(getUShortMember("unitType"));
  }

  public StrandDirectionType getDirection()
  {
    // Same one-byte strand encoding as the block header's direction.
    return StrandConverter.fileStrandToStrand(getByteMember("direction"));
  }
}
