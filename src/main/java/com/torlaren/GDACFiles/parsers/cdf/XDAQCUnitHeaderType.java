package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Layout of the header of a QC unit in a binary (XDA) CDF file, packed in file order.
 */
public class XDAQCUnitHeaderType
  extends WindowsCStruct
{
  /**
   * 6 bytes: a 2-byte type, then a 4-byte probe count. In CDFFileTest, w(17).i(1) is type 17 with
   * one probe.
   */
  public static final MemberDecl[] MEMBERS =
    { new MemberDecl("type", WindowsCPrimitive.WORD),
      new MemberDecl("numProbes", WindowsCPrimitive.INT)
    };

  /**
   * Must stay above INSTANCE so the instance is built after the map is set.
   */
  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  public static final XDAQCUnitHeaderType INSTANCE = new XDAQCUnitHeaderType();

  /**
   * <code>XDAQCUnitHeaderType</code> constructor.
   */
  public XDAQCUnitHeaderType()
  {
    super("XDAQCUnitHeader", MEMBER_MAP);
  }

  public Object get(ByteBuffer buff, ParserTraits traits)
  {
    return new XDAQCUnitHeader(buff, traits);
  }
}
