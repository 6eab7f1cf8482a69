/*
 * Wraps a byte buffer as one fixed-layout cell record described by CellDataType and reads its
 * integer fields by member name. Every public constructor funnels into the protected one, which
 * takes the struct type as an argument so subclasses can reuse the same chain with a longer or
 * retyped layout.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

public class CellData extends WindowsCStructInstance implements CellMeasurement {
    public static final WindowsCStruct TYPE = CellDataType.INSTANCE;

    /**
     * Subclasses pass their own layout here, while the public constructors in this class always
     * pass CellData's TYPE.
     */
    protected CellData(ByteBuffer bb, WindowsCStruct type, ParserTraits parserTraits) {
        super(bb, type, parserTraits);
    }

    public CellData(ByteBuffer bb, ParserTraits parserTraits) {
        this(bb, TYPE, parserTraits);
    }

    public CellData(ByteBuffer bb) {
        this(bb, new ParserTraits());
    }

    public CellData(byte[] bytes, int offset, int length) {
        this(bytes, offset, length, new ParserTraits());
    }

    public CellData(byte[] bytes, int offset, int length, ParserTraits parserTraits) {
        // Byte-array forms are first wrapped into a buffer by ByteBufferFactory, then parsed
        // exactly like the buffer forms.
        this(ByteBufferFactory.createByteBuffer(bytes, offset, length), parserTraits);
    }

    public CellData(byte[] bytes, ParserTraits parserTraits) {
        this(bytes, 0, bytes.length, parserTraits);
    }

    public CellData(byte[] bytes) {
        this(bytes, new ParserTraits());
    }

    public int getPosX() {
        return getIntMember("x");
    }

    public int getPosY() {
        return getIntMember("y");
    }

    /**
     * The field is stored as an integer scaled by 1000, so a raw 12345 reads back as 12.345;
     * getStdDev uses the same scale.
     */
    public float getIntensity() {
        return ((float) getIntMember("intensity")) / 1000;
    }

    public float getStdDev() {
        return ((float) getIntMember("stdDev")) / 1000;
    }

    public int getPixels() {
        return getIntMember("pixels");
    }
}
