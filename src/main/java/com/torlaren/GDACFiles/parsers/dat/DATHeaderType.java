/*
 * Declares the fixed DAT header layout as an ordered list of Windows C members and builds
 * DATHeader views from a buffer through get. Its total size, from getSize, sets how many bytes
 * DATParserFactory and DATParser1 read for the header. Changing any member's type or length
 * therefore changes where the pixel data is read from.
 */
package com.torlaren.GDACFiles.parsers.dat;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.structs.WGridCoordsType;

import java.nio.ByteBuffer;
import java.util.Map;

public class DATHeaderType extends WindowsCStruct {
   /**
    * cols, rows, pixelWidth, scanSpeed, scanDate and compound are fixed-length text that
    * DATHeader.parse decodes. type, pixels, lines, minData, maxData, gridCoords and cellMargin are
    * read as binary values.
    */
   public static final MemberDecl[] MEMBERS = {
      new MemberDecl("type", WindowsCPrimitive.BYTE),
      new MemberDecl("pixels", WindowsCPrimitive.WORD),
      new MemberDecl("lines", WindowsCPrimitive.WORD),
      new MemberDecl("totalPoints", WindowsCPrimitive.DWORD),
      new MemberDecl("minData", WindowsCPrimitive.DWORD),
      new MemberDecl("maxData", WindowsCPrimitive.DWORD),
      new MemberDecl("meanData", WindowsCPrimitive.DOUBLE),
      new MemberDecl("stdDev", WindowsCPrimitive.DOUBLE),
      new MemberDecl("cols", new WindowsCPrimitive.CharArray(9)),
      new MemberDecl("rows", new WindowsCPrimitive.CharArray(9)),
      new MemberDecl("pixelWidth", new WindowsCPrimitive.CharArray(7)),
      new MemberDecl("pixelHeight", new WindowsCPrimitive.CharArray(7)),
      new MemberDecl("scanSpeed", new WindowsCPrimitive.CharArray(6)),
      new MemberDecl("scanTemperature", new WindowsCPrimitive.CharArray(7)),
      new MemberDecl("laserPower", new WindowsCPrimitive.CharArray(4)),
      new MemberDecl("scanDate", new WindowsCPrimitive.CharArray(18)),
      new MemberDecl("compound", new WindowsCPrimitive.CharArray(220)),
      new MemberDecl("avgDCOffset", WindowsCPrimitive.DOUBLE),
      new MemberDecl("dcStdDev", WindowsCPrimitive.DOUBLE),
      new MemberDecl("dcNumSamples", WindowsCPrimitive.DWORD),
      new MemberDecl("gridCoords", WGridCoordsType.INSTANCE),
      new MemberDecl("cellMargin", WindowsCPrimitive.WORD),
      new MemberDecl("experimentName", new WindowsCPrimitive.CharArray(154)),
   };

   public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);
   /**
    * Kept after MEMBER_MAP for the same reason: static fields initialise in order and the
    * constructor reads MEMBER_MAP.
    */
   public static final DATHeaderType INSTANCE = new DATHeaderType();

   public DATHeaderType() {
      super("DATHeader", MEMBER_MAP);
   }

   public Object get(final ByteBuffer byteBuffer,
                     final ParserTraits parserTraits) {
      return new DATHeader(byteBuffer, parserTraits);
   }
}
