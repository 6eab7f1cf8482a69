/*
 * Defines the third expression atom layout by copying the parent's four members and redeclaring
 * the third and fourth under the same names with the CellData2 struct type, then creating
 * ExpressionAtomData3 records.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.nio.ByteBuffer;
import java.util.Map;

public class ExpressionAtomData3Type extends ExpressionAtomData2Type {
    public static final MemberDecl[] MEMBERS = new MemberDecl[] {
        ExpressionAtomData2Type.MEMBERS[0],
        ExpressionAtomData2Type.MEMBERS[1],
        new MemberDecl(ExpressionAtomData2Type.MEMBERS[2].getName(), CellData2.TYPE),
        new MemberDecl(ExpressionAtomData2Type.MEMBERS[3].getName(), CellData2.TYPE)
    };
    public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);
    /**
     * Built after this class's MEMBER_MAP, which shadows the inherited one, so the no-argument
     * constructor picks up the retyped members.
     */
    public static final ExpressionAtomData3Type INSTANCE = new ExpressionAtomData3Type();

    protected ExpressionAtomData3Type(String name, Map memberMap) {
        super(name, memberMap);
    }

    public ExpressionAtomData3Type() {
        this("ExpressionAtomData3", MEMBER_MAP);
    }

    public Object get(ByteBuffer bb, ParserTraits parserTraits) {
        return new ExpressionAtomData3(bb, parserTraits);
    }
}
