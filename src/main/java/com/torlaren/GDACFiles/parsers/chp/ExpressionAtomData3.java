/*
 * Adds no accessors of its own; it exists so an atom can be parsed with ExpressionAtomData3Type,
 * whose two nested members use the CellData2 layout, while keeping all reading logic from
 * ExpressionAtomData2.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;

public class ExpressionAtomData3 extends ExpressionAtomData2 {
    public static final WindowsCStruct TYPE = ExpressionAtomData3Type.INSTANCE;

    protected ExpressionAtomData3(ByteBuffer bb, WindowsCStruct type, ParserTraits parserTraits) {
        super(bb, type, parserTraits);
    }

    /**
     * TYPE here is this class's own field, so each public constructor selects the CellData2-based
     * layout; subclasses bypass it through the protected constructor.
     */
    public ExpressionAtomData3(ByteBuffer bb, ParserTraits parserTraits) {
        this(bb, TYPE, parserTraits);
    }

    public ExpressionAtomData3(ByteBuffer bb) {
        this(bb, new ParserTraits());
    }

    public ExpressionAtomData3(byte[] bytes, int offset, int length) {
        this(bytes, offset, length, new ParserTraits());
    }

    public ExpressionAtomData3(byte[] bytes, int offset, int length, ParserTraits parserTraits) {
        this(ByteBufferFactory.createByteBuffer(bytes, offset, length), parserTraits);
    }

    public ExpressionAtomData3(byte[] bytes, ParserTraits parserTraits) {
        this(bytes, 0, bytes.length, parserTraits);
    }

    public ExpressionAtomData3(byte[] bytes) {
        this(bytes, new ParserTraits());
    }
}
