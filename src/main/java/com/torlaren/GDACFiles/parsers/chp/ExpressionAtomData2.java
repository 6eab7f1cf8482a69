/*
 * Same expression atom reading as its parent, except that use in average intensity comes from the
 * stored flag instead of always being false; everything else is inherited.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;

public class ExpressionAtomData2 extends ExpressionAtomData {
    public static final WindowsCStruct TYPE = ExpressionAtomData2Type.INSTANCE;

    protected ExpressionAtomData2(ByteBuffer bb, WindowsCStruct type, ParserTraits parserTraits) {
        super(bb, type, parserTraits);
    }

    /**
     * TYPE resolves to this class's own field, so the buffer is parsed with
     * ExpressionAtomData2Type.
     */
    public ExpressionAtomData2(ByteBuffer bb, ParserTraits parserTraits) {
        this(bb, TYPE, parserTraits);
    }

    public ExpressionAtomData2(ByteBuffer bb) {
        this(bb, new ParserTraits());
    }

    public ExpressionAtomData2(byte[] bytes, int offset, int length) {
        this(bytes, offset, length, new ParserTraits());
    }

    public ExpressionAtomData2(byte[] bytes, int offset, int length, ParserTraits parserTraits) {
        this(ByteBufferFactory.createByteBuffer(bytes, offset, length), parserTraits);
    }

    public ExpressionAtomData2(byte[] bytes, ParserTraits parserTraits) {
        this(bytes, 0, bytes.length, parserTraits);
    }

    public ExpressionAtomData2(byte[] bytes) {
        this(bytes, new ParserTraits());
    }

    /**
     * Only a flag of exactly 2 counts: with useFlag 1, getUse is true but this returns false, and
     * with 2 both are true.
     */
    public boolean getUseInAverageIntensity() {
        return getIntMember("useFlag") == 2;
    }
}
