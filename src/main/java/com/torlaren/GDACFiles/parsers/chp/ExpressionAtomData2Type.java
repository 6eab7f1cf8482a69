/*
 * Keeps the parent expression atom layout but makes get return ExpressionAtomData2, so parsed
 * atoms gain the flag-based average-intensity check.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.nio.ByteBuffer;
import java.util.Map;

public class ExpressionAtomData2Type extends ExpressionAtomDataType {
    public static final ExpressionAtomData2Type INSTANCE = new ExpressionAtomData2Type();

    protected ExpressionAtomData2Type(String name, Map memberMap) {
        super(name, memberMap);
    }

    public ExpressionAtomData2Type() {
        // MEMBER_MAP here is the inherited field, since this class declares none of its own.
        this("ExpressionAtomData2", MEMBER_MAP);
    }

    public Object get(ByteBuffer bb, ParserTraits parserTraits) {
        return new ExpressionAtomData2(bb, parserTraits);
    }
}
