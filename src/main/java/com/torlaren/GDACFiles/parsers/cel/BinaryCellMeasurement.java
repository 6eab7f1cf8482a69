/*
 * Wraps one binary cell measurement record as a struct instance whose layout comes from
 * BinaryCellMeasurementType, and reads its fields by member name through typed getters. The
 * constructors differ only in whether the bytes come from a ByteBuffer, a whole array or an array
 * slice, and in whether ParserTraits are supplied.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

public class BinaryCellMeasurement extends WindowsCStructInstance {
    public static final WindowsCStruct TYPE = 
        BinaryCellMeasurementType.INSTANCE;

    public BinaryCellMeasurement(ByteBuffer buf, ParserTraits tr) {
        super(buf, TYPE, tr);
    }

    public BinaryCellMeasurement(ByteBuffer buf) {
        super(buf, TYPE);
    }

    public BinaryCellMeasurement(byte[] ary, int start, int len) {
        super(ary, start, len, TYPE);
    }

    public BinaryCellMeasurement(byte[] ary, 
                                 int start, 
                                 int len, 
                                 ParserTraits tr) {
        super(ary, start, len, TYPE, tr);
    }

    public BinaryCellMeasurement(byte[] ary, ParserTraits tr) {
        super(ary, TYPE, tr);
    }

    public BinaryCellMeasurement(byte[] ary) {
        super(ary, TYPE);
    }

    //
    // Public instance members.
    //

    public float getIntensity() {
        // The name passed to each getter must match a member declared in
        // BinaryCellMeasurementType.MEMBERS, because members are looked up by that string and not
        // by position.
        return getFloatMember("intensity");
    }

    public float getStdDev() { 
        return getFloatMember("stdev");
    }

    public int getPixels() { 
        return getUShortMember("pixels");
    }
}
