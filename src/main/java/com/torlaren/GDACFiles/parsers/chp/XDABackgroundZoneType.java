/*
 * Describes the binary layout of a background zone record, three floats for x, y and background.
 * Through get, it builds XDABackgroundZone views over buffers in that layout.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class XDABackgroundZoneType
  extends WindowsCStruct
{

  /**
   * Positions are floats here, unlike the integer x and y of QC cell records. The names must match
   * those XDABackgroundZone reads.
   */
  public static final MemberDecl[] MEMBERS =
    { new MemberDecl("x", WindowsCPrimitive.FLOAT),
      new MemberDecl("y", WindowsCPrimitive.FLOAT),
      new MemberDecl("background", WindowsCPrimitive.FLOAT)
    };

  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  /**
   * Placed after MEMBER_MAP so that static initialization has set the map before the constructor
   * reads it.
   */
  public static final XDABackgroundZoneType INSTANCE =
    new XDABackgroundZoneType();

  /**
   * <code>XDABackgroundZoneType</code> constructor.
   *
   * @param name String
   * @param members Map
   */
  protected XDABackgroundZoneType(String name, Map members)
  {
    super(name, members);
  }

  /**
   * <code>XDABackgroundZoneType</code> constructor.
   */
  public XDABackgroundZoneType()
  {
    this("XDABackgroundZone", MEMBER_MAP);
  }

  public Object get(ByteBuffer buff, ParserTraits traits)
  {
    return new XDABackgroundZone(buff, traits);
  }
}
