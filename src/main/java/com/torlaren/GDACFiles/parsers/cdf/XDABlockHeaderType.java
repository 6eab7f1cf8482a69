/*
 * Declares the member layout of an XDA CDF block header and creates XDABlockHeader readers over
 * buffers holding one; the single INSTANCE is the TYPE that reader passes to its base class.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Layout of the header of a block in a binary (XDA) CDF file, packed in file order.
 */
public class XDABlockHeaderType
  extends WindowsCStruct
{
  /**
   * All seven members are declared, including ones XDABlockHeader does not read, so that name
   * comes after every member that precedes it.
   */
  public static final MemberDecl[] MEMBERS =
    { new MemberDecl("numAtoms", WindowsCPrimitive.INT),
      new MemberDecl("numCells", WindowsCPrimitive.INT),
      new MemberDecl("cellsPerAtom", WindowsCPrimitive.BYTE),
      new MemberDecl("direction", WindowsCPrimitive.BYTE),
      new MemberDecl("firstAtom", WindowsCPrimitive.INT),
      new MemberDecl("lastAtom", WindowsCPrimitive.INT),
      new MemberDecl("name", new WindowsCPrimitive.CharArray(64))
    };

  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  /**
   * Must come after MEMBER_MAP: statics initialize in text order, so placed above it the
   * constructor would receive null.
   */
  public static final XDABlockHeaderType INSTANCE = new XDABlockHeaderType();

  /**
   * <code>XDABlockHeaderType</code> constructor.
   */
  public XDABlockHeaderType()
  {
    super("XDABlockHeader", MEMBER_MAP);
  }

  public Object get(ByteBuffer buff, ParserTraits traits)
  {
    return new XDABlockHeader(buff, traits);
  }
}
