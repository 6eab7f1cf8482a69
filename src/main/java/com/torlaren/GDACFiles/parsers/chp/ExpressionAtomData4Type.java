/*
 * Describes the layout of a four-member record and builds ExpressionAtomData4 records from a
 * buffer. MEMBERS declares "background" as FLOAT, takes the second declaration unchanged from the
 * version-3 layout, and redeclares the two members named after the version-2 cell members as
 * CellData3. MEMBER_MAP is built from that array, and the public constructor passes it to the
 * superclass.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;

import java.nio.ByteBuffer;
import java.util.Map;

public class ExpressionAtomData4Type extends ExpressionAtomData3Type {
      public static final MemberDecl[] MEMBERS = { new MemberDecl(
                  "background", WindowsCPrimitive.FLOAT),
                  ExpressionAtomData3Type.MEMBERS[1],
                  new MemberDecl(ExpressionAtomData2Type.MEMBERS[2].getName(), CellData3.TYPE),
                  new MemberDecl(ExpressionAtomData2Type.MEMBERS[3].getName(), CellData3.TYPE) };

      public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

      /**
       * INSTANCE must stay declared after MEMBER_MAP: static fields initialize in textual order,
       * and this constructor reads MEMBER_MAP.
       */
      public static final ExpressionAtomData4Type INSTANCE = new ExpressionAtomData4Type();

      protected ExpressionAtomData4Type(String name, Map memberMap) {
            super(name, memberMap);
      }

      public ExpressionAtomData4Type() {
            this("ExpressionAtomData4", MEMBER_MAP);
      }

      /**
       * The type object acts as a factory, wrapping the buffer in a new record and handing the
       * caller's traits to it.
       */
      public Object get(ByteBuffer buffer, ParserTraits traits) {
            return new ExpressionAtomData4(buffer, traits);
      }
}
