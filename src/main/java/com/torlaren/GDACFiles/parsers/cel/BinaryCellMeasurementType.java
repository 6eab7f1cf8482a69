/*
 * Declares the layout of a binary cell measurement record as a named struct of two FLOAT members
 * followed by a WORD member. A single shared INSTANCE serves as BinaryCellMeasurement.TYPE, and
 * get lets the generic struct code turn a buffer into a typed BinaryCellMeasurement.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class BinaryCellMeasurementType extends WindowsCStruct {
    public static final MemberDecl MEMBERS[] = {
        new MemberDecl("intensity",    WindowsCPrimitive.FLOAT),
        new MemberDecl("stdev",        WindowsCPrimitive.FLOAT),
        new MemberDecl("pixels",       WindowsCPrimitive.WORD)
    };
    
    public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

    /**
     * INSTANCE is declared after MEMBER_MAP, so static initialisation builds the map before this
     * constructor reads it; placing INSTANCE first would hand the constructor a null map.
     */
    public static final BinaryCellMeasurementType INSTANCE =
        new BinaryCellMeasurementType();

    public BinaryCellMeasurementType() {
        super("BinaryCellMeasurement", MEMBER_MAP);
    }

    public Object get(ByteBuffer buf, ParserTraits tr) {
        return new BinaryCellMeasurement(buf, tr);
    }
}
