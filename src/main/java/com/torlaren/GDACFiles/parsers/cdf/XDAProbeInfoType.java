/*
 * Declares the layout of one XDA CDF probe record and creates XDAProbeInfo readers for it;
 * INSTANCE is the TYPE that class passes to its base class.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Layout of a probe (cell) in a binary (XDA) CDF file, packed in file order.
 */
public class XDAProbeInfoType
  extends WindowsCStruct
{
  /**
   * XDAProbeInfo reads x and y as unsigned shorts, 0 to 65535; CDFFileTest writes each record as
   * 14 bytes: int atom, two shorts, int index, then a pBase and a tBase byte.
   */
  public static final MemberDecl[] MEMBERS =
    { new MemberDecl("atom", WindowsCPrimitive.INT),
      new MemberDecl("x", WindowsCPrimitive.WORD),
      new MemberDecl("y", WindowsCPrimitive.WORD),
      new MemberDecl("index", WindowsCPrimitive.INT),
      new MemberDecl("pBase", WindowsCPrimitive.CHAR),
      new MemberDecl("tBase", WindowsCPrimitive.CHAR)
    };

  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  public static final XDAProbeInfoType INSTANCE = new XDAProbeInfoType();

  /**
   * <code>XDAProbeInfoType</code> constructor.
   */
  public XDAProbeInfoType()
  {
    super("XDAProbeInfo", MEMBER_MAP);
  }

  public Object get(ByteBuffer buff, ParserTraits traits)
  {
    return new XDAProbeInfo(buff, traits);
  }
}
