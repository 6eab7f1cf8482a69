/*
 * Declares the layout of an XDA CDF unit header and creates XDAUnitHeader readers for it; no
 * member holds a unit name.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Layout of the header of a unit in a binary (XDA) CDF file, packed in file order.
 */
public class XDAUnitHeaderType
  extends WindowsCStruct
{
  /**
   * CDFFileTest's unit() writes these in this order: a short unitType, a direction byte, four ints
   * (numAtoms 1, numBlocks, numCells, unitNumber) and a cellsPerAtom byte of 2, 20 bytes in all.
   */
  public static final MemberDecl[] MEMBERS =
    { new MemberDecl("unitType", WindowsCPrimitive.WORD),
      new MemberDecl("direction", WindowsCPrimitive.BYTE),
      new MemberDecl("numAtoms", WindowsCPrimitive.INT),
      new MemberDecl("numBlocks", WindowsCPrimitive.INT),
      new MemberDecl("numCells", WindowsCPrimitive.INT),
      new MemberDecl("unitNumber", WindowsCPrimitive.INT),
      new MemberDecl("cellsPerAtom", WindowsCPrimitive.BYTE)
    };

  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  /**
   * Must follow MEMBER_MAP, since statics initialize in text order.
   */
  public static final XDAUnitHeaderType INSTANCE = new XDAUnitHeaderType();

  /**
   * <code>XDAUnitHeaderType</code> constructor.
   */
  public XDAUnitHeaderType()
  {
    super("XDAUnitHeader", MEMBER_MAP);
  }

  public Object get(ByteBuffer buff, ParserTraits traits)
  {
    return new XDAUnitHeader(buff, traits);
  }
}
