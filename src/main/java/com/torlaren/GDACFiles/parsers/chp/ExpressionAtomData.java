/*
 * Views a buffer as one expression atom: a background value, a use flag and two nested cell
 * records exposed as grid locations. Reads go by member name through the inherited struct
 * accessors, and the constructor chain mirrors CellData, with the protected constructor letting
 * subclasses supply a different layout.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.ExpressionCellAnalysisList;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;

import java.nio.ByteBuffer;

public class ExpressionAtomData extends WindowsCStructInstance implements ExpressionCellAnalysisList {
    public static final WindowsCStruct TYPE = ExpressionAtomDataType.INSTANCE;

    protected ExpressionAtomData(ByteBuffer bb, WindowsCStruct type, ParserTraits parserTraits) {
        super(bb, type, parserTraits);
    }

    public ExpressionAtomData(ByteBuffer bb, ParserTraits parserTraits) {
        this(bb, TYPE, parserTraits);
    }

    public ExpressionAtomData(ByteBuffer bb) {
        this(bb, new ParserTraits());
    }

    public ExpressionAtomData(byte[] bytes, int offset, int length) {
        this(bytes, offset, length, new ParserTraits());
    }

    public ExpressionAtomData(byte[] bytes, int offset, int length, ParserTraits parserTraits) {
        this(ByteBufferFactory.createByteBuffer(bytes, offset, length), parserTraits);
    }

    public ExpressionAtomData(byte[] bytes, ParserTraits parserTraits) {
        this(bytes, 0, bytes.length, parserTraits);
    }

    public ExpressionAtomData(byte[] bytes) {
        this(bytes, new ParserTraits());
    }

    /**
     * Stored as an integer scaled by 1000, so a raw 2500 reads as 2.5.
     */
    public float getBackground() {
        return ((float) getIntMember("background")) / 1000;
    }

    public int getNumLocations() {
        return 2;
    }

    /**
     * Only 0 and 1 are valid; any other index, negatives included, throws
     * IndexOutOfBoundsException.
     */
    public GridLocation getGridLocationByIndex(int index) {
        GridLocation loc = null;

        if (index == 0) {
            loc = (GridLocation) getMember("cellData0");
        } else if (index == 1) {
            loc = (GridLocation) getMember("cellData1");
        } else {
            throw new IndexOutOfBoundsException();
        }

        return loc;
    }

    /**
     * Builds a new two-element array on each call, in the same order as getGridLocationByIndex.
     */
    public GridLocation[] getGridLocations() {
        return new GridLocation[] {(GridLocation) getMember("cellData0"), (GridLocation) getMember("cellData1")};
    }

    /**
     * Any non-zero useFlag counts as in use.
     */
    public boolean getUse() {
        return getIntMember("useFlag") != 0;
    }

    /**
     * Always false at this level; ExpressionAtomData2 derives it from useFlag instead.
     */
    public boolean getUseInAverageIntensity() {
        return false;
    }
}
