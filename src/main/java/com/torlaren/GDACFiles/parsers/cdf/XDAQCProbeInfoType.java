/*
 * Declares the layout of one probe in an XDA CDF QC unit and creates XDAQCProbeInfo readers for
 * it.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Layout of a QC probe in a binary (XDA) CDF file, packed in file order.
 */
public class XDAQCProbeInfoType
  extends WindowsCStruct
{
  /**
   * XDAQCProbeInfo reads only x and y, as unsigned shorts; CDFFileTest's probe w(5, 2).b(25, 1, 0)
   * gives x 5, y 2, probeLength 25, perfectMatch 1, background 0.
   */
  public static final MemberDecl[] MEMBERS =
    { new MemberDecl("x", WindowsCPrimitive.WORD),
      new MemberDecl("y", WindowsCPrimitive.WORD),
      new MemberDecl("probeLength", WindowsCPrimitive.BYTE),
      new MemberDecl("perfectMatch", WindowsCPrimitive.BYTE),
      new MemberDecl("background", WindowsCPrimitive.BYTE)
    };

  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  /**
   * Declared after MEMBER_MAP so that the constructor receives the built map rather than null.
   */
  public static final XDAQCProbeInfoType INSTANCE = new XDAQCProbeInfoType();

  /**
   * <code>XDAQCProbeInfoType</code> constructor.
   */
  public XDAQCProbeInfoType()
  {
    super("XDAQCProbeInfo", MEMBER_MAP);
  }

  public Object get(ByteBuffer buff, ParserTraits traits)
  {
    return new XDAQCProbeInfo(buff, traits);
  }
}
