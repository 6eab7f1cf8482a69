/*
 * Declares the binary layout of one QC cell record: integer x and y, float intensity and standard
 * deviation, an integer pixel count and a float background. Through get, it builds QCCellData
 * views over buffers in that layout.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class QCCellDataType
  extends WindowsCStruct
{

  /**
   * These names must match the ones QCCellData passes to getIntMember and getFloatMember.
   */
  public static final MemberDecl[] MEMBERS =
    { new MemberDecl("x", WindowsCPrimitive.INT),
      new MemberDecl("y", WindowsCPrimitive.INT),
      new MemberDecl("intensity", WindowsCPrimitive.FLOAT),
      new MemberDecl("stdDev", WindowsCPrimitive.FLOAT),
      new MemberDecl("pixels", WindowsCPrimitive.INT),
      new MemberDecl("background", WindowsCPrimitive.FLOAT)
    };

  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  /**
   * Must follow MEMBER_MAP, because static fields initialize in order and the no-argument
   * constructor reads MEMBER_MAP.
   */
  public static final QCCellDataType INSTANCE = new QCCellDataType();

  /**
   * <code>QCCellDataType</code> constructor.
   *
   * @param name String
   * @param members Map
   */
  protected QCCellDataType(String name, Map members)
  {
    super(name, members);
  }

  /**
   * <code>QCCellDataType</code> constructor.
   */
  public QCCellDataType()
  {
    this("QCCellData", MEMBER_MAP);
  }

  public Object get(ByteBuffer buff, ParserTraits traits)
  {
    return new QCCellData(buff, traits);
  }
}
