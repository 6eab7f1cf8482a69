/*
 * Describes the binary layout of one genotype record, a one-byte call followed by five floats, and
 * serves as the factory that wraps a buffer in a GenotypeXDAData view whose getters read these
 * members by name.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class GenotypeXDADataType
  extends WindowsCStruct
{

  /**
   * These names must match the strings GenotypeXDAData passes to getByteMember and getFloatMember:
   * "call", "confidence", "ras1", "ras2", "bbPValue" and "noCallPValue".
   */
  public static final MemberDecl[] MEMBERS =
    { new MemberDecl("call", WindowsCPrimitive.BYTE),
      new MemberDecl("confidence", WindowsCPrimitive.FLOAT),
      new MemberDecl("ras1", WindowsCPrimitive.FLOAT),
      new MemberDecl("ras2", WindowsCPrimitive.FLOAT),
      new MemberDecl("bbPValue", WindowsCPrimitive.FLOAT),
      new MemberDecl("noCallPValue", WindowsCPrimitive.FLOAT)
    };

  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  /**
   * Declared after MEMBER_MAP because static fields initialize in text order. If it were placed
   * above MEMBER_MAP, the no-argument constructor would pass a null map.
   */
  public static final GenotypeXDADataType INSTANCE =
    new GenotypeXDADataType();

  /**
   * <code>GenotypeXDADataType</code> constructor.
   *
   * @param name String
   * @param members Map
   */
  protected GenotypeXDADataType(String name, Map members)
  {
    super(name, members);
  }

  /**
   * <code>GenotypeXDADataType</code> constructor.
   */
  public GenotypeXDADataType()
  {
    this("GenotypeXDAData", MEMBER_MAP);
  }

  public Object get(ByteBuffer buff, ParserTraits traits)
  {
    return new GenotypeXDAData(buff, traits);
  }
}
