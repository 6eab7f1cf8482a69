/*
 * Reads the same cell record as CellData2 but with intensity and standard deviation stored as
 * floats, so both getters are overridden to return the raw value without the divide-by-1000
 * scaling. The flags and the integer position and pixel fields come unchanged from the parent
 * classes.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.StandardCellMeasurement;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;

public class CellData3 extends CellData2 implements StandardCellMeasurement {
    public static final WindowsCStruct TYPE = CellData3Type.INSTANCE;

    protected CellData3(ByteBuffer bb, WindowsCStruct type, ParserTraits parserTraits) {
        super(bb, type, parserTraits);
    }

    public CellData3(ByteBuffer bb, ParserTraits parserTraits) {
        this(bb, TYPE, parserTraits);
    }

    public CellData3(ByteBuffer bb) {
        this(bb, new ParserTraits());
    }

    public CellData3(byte[] bytes, int offset, int length) {
        this(bytes, offset, length, new ParserTraits());
    }

    public CellData3(byte[] bytes, int offset, int length, ParserTraits parserTraits) {
        this(ByteBufferFactory.createByteBuffer(bytes, offset, length), parserTraits);
    }

    public CellData3(byte[] bytes, ParserTraits parserTraits) {
        this(bytes, 0, bytes.length, parserTraits);
    }

    public CellData3(byte[] bytes) {
        this(bytes, new ParserTraits());
    }

    /**
     * A stored 12.345 is returned as 12.345, whereas CellData reads the field as an int and
     * divides it by 1000.
     */
    public float getIntensity() {
        return getFloatMember("intensity");
    }

    public float getStdDev() {
        return getFloatMember("stdDev");
    }
}
