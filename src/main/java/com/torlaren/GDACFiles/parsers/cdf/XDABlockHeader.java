package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;

import java.nio.ByteBuffer;

/**
 * The header of a block in a binary (XDA) CDF file, read from a buffer laid out by XDABlockHeaderType.
 */
public class XDABlockHeader
  extends WindowsCStructInstance
  implements BlockHeader
{
  /**
   * One shared layout for all block headers; the member names passed to the getters must match
   * those declared in XDABlockHeaderType.MEMBERS.
   */
  public static final WindowsCStruct TYPE = XDABlockHeaderType.INSTANCE;

  /**
   * <code>XDABlockHeader</code> constructor.
   *
   * @param buff ByteBuffer
   * @param traits ParserTraits
   */
  public XDABlockHeader(ByteBuffer buff, ParserTraits traits)
  {
    super(buff, TYPE, traits);
  }

  public String getName()
  {
    return getStringMember("name");
  }

  public int getNumAtoms()
  {
    return getIntMember("numAtoms");
  }

  public int getNumCells()
  {
    return getIntMember("numCells");
  }

  public StrandDirectionType getDirection()
  {
    // The file stores the strand as a single byte, which StrandConverter maps to the enum.
    return StrandConverter.fileStrandToStrand(getByteMember("direction"));
  }
}
