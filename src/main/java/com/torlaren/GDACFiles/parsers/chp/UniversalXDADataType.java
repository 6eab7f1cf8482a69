package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Layout of a universal record with a single background member.
 */
public class UniversalXDADataType
  extends WindowsCStruct
{
  /**
   * The struct holds only this member, so its name must match the one read by UniversalXDAData.
   */
  public static final MemberDecl[] MEMBERS =
    { new MemberDecl("background", WindowsCPrimitive.FLOAT)
    };

  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  // Must follow MEMBER_MAP so the instance is built with the member map set.
  public static final UniversalXDADataType INSTANCE =
    new UniversalXDADataType();

  /**
   * <code>UniversalXDADataType</code> constructor.
   *
   * @param name String
   * @param members Map
   */
  protected UniversalXDADataType(String name, Map members)
  {
    super(name, members);
  }

  /**
   * <code>UniversalXDADataType</code> constructor.
   */
  public UniversalXDADataType()
  {
    this("UniversalXDAData", MEMBER_MAP);
  }

  /**
   * Factory that creates one record view over the given buffer.
   */
  public Object get(ByteBuffer buff, ParserTraits traits)
  {
    return new UniversalXDAData(buff, traits);
  }
}
