/*
 * Declares the CellData2 layout by reusing the five CellData member declarations in their order
 * and appending the masked and outlier characters, then builds its member map and one shared
 * instance whose get creates CellData2 records.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;

import java.nio.ByteBuffer;
import java.util.Map;

public class CellData2Type extends CellDataType {
    public static final MemberDecl[] MEMBERS = new MemberDecl[] {
        CellDataType.MEMBERS[0],
        CellDataType.MEMBERS[1],
        CellDataType.MEMBERS[2],
        CellDataType.MEMBERS[3],
        CellDataType.MEMBERS[4],
        new MemberDecl("masked", WindowsCPrimitive.CHAR),
        new MemberDecl("outlier", WindowsCPrimitive.CHAR)
    };
    public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);
    /**
     * Created after MEMBER_MAP, so the constructor receives an already built map rather than null.
     */
    public static final CellData2Type INSTANCE = new CellData2Type();

    protected CellData2Type(String name, Map memberMap) {
        super(name, memberMap);
    }

    public CellData2Type() {
        this("CellData2", MEMBER_MAP);
    }

    public Object get(ByteBuffer bb, ParserTraits parserTraits) {
        return new CellData2(bb, parserTraits);
    }
}
