/*
 * Describes the base cell record as five integer members, x, y, intensity, stdDev and pixels, and
 * acts as a factory that wraps a buffer in a CellData. Subclass types pick entries out of MEMBERS
 * by position, so reordering this array changes what they copy.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class CellDataType extends WindowsCStruct {
    public static final MemberDecl[] MEMBERS = new MemberDecl[] {
        new MemberDecl("x", WindowsCPrimitive.INT),
        new MemberDecl("y", WindowsCPrimitive.INT),
        new MemberDecl("intensity", WindowsCPrimitive.INT),
        new MemberDecl("stdDev", WindowsCPrimitive.INT),
        new MemberDecl("pixels", WindowsCPrimitive.INT)
    };
    public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);
    /**
     * Declared after MEMBER_MAP so the map already exists when the instance is built.
     */
    public static final CellDataType INSTANCE = new CellDataType();

    protected CellDataType(String name, Map memberMap) {
        super(name, memberMap);
    }

    public CellDataType() {
        this("CellData", MEMBER_MAP);
    }

    public Object get(ByteBuffer bb, ParserTraits parserTraits) {
        return new CellData(bb, parserTraits);
    }
}
