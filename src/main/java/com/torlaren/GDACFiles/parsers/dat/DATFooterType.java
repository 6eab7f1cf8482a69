/*
 * Declares the DAT footer's binary layout as an ordered member list and builds DATFooter views
 * from a buffer through get.
 */
package com.torlaren.GDACFiles.parsers.dat;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.structs.SubpixelsType;

import java.nio.ByteBuffer;
import java.util.Map;

public class DATFooterType extends WindowsCStruct {
   /**
    * DATParser1 sizes its footer read from the struct size derived from these declarations.
    */
   public static final MemberDecl[] MEMBERS = {
      new MemberDecl("version", WindowsCPrimitive.WORD),
      new MemberDecl("subpixelGrid", WindowsCPrimitive.DWORD),
      new MemberDecl("subpixels", SubpixelsType.INSTANCE),
      new MemberDecl("barCode", new WindowsCPrimitive.CharArray(64)),
      new MemberDecl("numSubgrids", WindowsCPrimitive.WORD),
   };

   public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);
   /**
    * Must stay below MEMBER_MAP. Static fields initialise in textual order and the constructor
    * passes MEMBER_MAP, so it would otherwise receive null.
    */
   public static final DATFooterType INSTANCE = new DATFooterType();

   public DATFooterType() {
      super("DATFooter", MEMBER_MAP);
   }

   public Object get(final ByteBuffer byteBuffer,
                     final ParserTraits parserTraits) {
      return new DATFooter(byteBuffer, parserTraits);
   }
}
