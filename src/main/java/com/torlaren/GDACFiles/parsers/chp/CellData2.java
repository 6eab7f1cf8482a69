/*
 * Extends the cell record with masked and outlier flags, read as single-character members of the
 * CellData2Type layout. Construction follows the same chain as CellData, but each public
 * constructor here resolves TYPE to this class's own field, so the buffer is parsed with the
 * longer layout.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.StandardCellMeasurement;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;

public class CellData2 extends CellData implements StandardCellMeasurement {
    public static final WindowsCStruct TYPE = CellData2Type.INSTANCE;

    protected CellData2(ByteBuffer bb, WindowsCStruct type, ParserTraits parserTraits) {
        super(bb, type, parserTraits);
    }

    public CellData2(ByteBuffer bb, ParserTraits parserTraits) {
        this(bb, TYPE, parserTraits);
    }

    public CellData2(ByteBuffer bb) {
        this(bb, new ParserTraits());
    }

    public CellData2(byte[] bytes, int offset, int length) {
        this(bytes, offset, length, new ParserTraits());
    }

    public CellData2(byte[] bytes, int offset, int length, ParserTraits parserTraits) {
        this(ByteBufferFactory.createByteBuffer(bytes, offset, length), parserTraits);
    }

    public CellData2(byte[] bytes, ParserTraits parserTraits) {
        this(bytes, 0, bytes.length, parserTraits);
    }

    public CellData2(byte[] bytes) {
        this(bytes, new ParserTraits());
    }

    /**
     * Any non-zero character counts as true and only 0 gives false; getOutlier reads its flag the
     * same way.
     */
    public boolean getMasked() {
        return getCharMember("masked") != 0;
    }

    public boolean getOutlier() {
        return getCharMember("outlier") != 0;
    }
}
