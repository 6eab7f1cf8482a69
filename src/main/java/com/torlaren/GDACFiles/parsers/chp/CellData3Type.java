/*
 * Builds the CellData3 layout from the CellData2 member list, keeping its order but retyping
 * intensity and stdDev from INT to FLOAT, and exposes one shared instance whose get creates
 * CellData3 records.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;

import java.nio.ByteBuffer;
import java.util.Map;

public class CellData3Type extends CellData2Type {
    /**
     * Positions 0, 1 and 4 reuse x, y and pixels, and masked and outlier are declared afresh with
     * the same names and CHAR type.
     */
    public static final MemberDecl[] MEMBERS = new MemberDecl[] {
        CellData2Type.MEMBERS[0],
        CellData2Type.MEMBERS[1],
        new MemberDecl("intensity", WindowsCPrimitive.FLOAT),
        new MemberDecl("stdDev", WindowsCPrimitive.FLOAT),
        CellData2Type.MEMBERS[4],
        new MemberDecl("masked", WindowsCPrimitive.CHAR),
        new MemberDecl("outlier", WindowsCPrimitive.CHAR)
    };
    public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);
    public static final CellData3Type INSTANCE = new CellData3Type();

    protected CellData3Type(String name, Map memberMap) {
        super(name, memberMap);
    }

    public CellData3Type() {
        this("CellData3", MEMBER_MAP);
    }

    public Object get(ByteBuffer bb, ParserTraits parserTraits) {
        return new CellData3(bb, parserTraits);
    }
}
