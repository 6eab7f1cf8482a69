/*
 * Expression atom whose background is stored as a float rather than a scaled integer; the layout
 * comes from ExpressionAtomData4Type, and every other accessor, including the flag-based
 * average-intensity check, is inherited.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;

public class ExpressionAtomData4 extends ExpressionAtomData3 {
    public static final WindowsCStruct TYPE = ExpressionAtomData4Type.INSTANCE;

    protected ExpressionAtomData4(ByteBuffer bb, WindowsCStruct type, ParserTraits parserTraits) {
        super(bb, type, parserTraits);
    }

    public ExpressionAtomData4(ByteBuffer bb, ParserTraits parserTraits) {
        this(bb, TYPE, parserTraits);
    }

    public ExpressionAtomData4(ByteBuffer bb) {
        this(bb, new ParserTraits());
    }

    public ExpressionAtomData4(byte[] bytes, int offset, int length) {
        this(bytes, offset, length, new ParserTraits());
    }

    public ExpressionAtomData4(byte[] bytes, int offset, int length, ParserTraits parserTraits) {
        this(ByteBufferFactory.createByteBuffer(bytes, offset, length), parserTraits);
    }

    public ExpressionAtomData4(byte[] bytes, ParserTraits parserTraits) {
        this(bytes, 0, bytes.length, parserTraits);
    }

    public ExpressionAtomData4(byte[] bytes) {
        this(bytes, new ParserTraits());
    }

    /**
     * Returns the stored value as is: a stored 2.5 reads as 2.5, where ExpressionAtomData reads an
     * integer field and divides it by 1000.
     */
    public float getBackground() {
        return getFloatMember("background");
    }
}
