/*
 * Builds the ExpressionUnitRecord2 layout by reusing the first ten member declarations of
 * ExpressionUnitRecordType and inserting one new int member after the second of them. The shared
 * INSTANCE backs ExpressionUnitRecord2.TYPE and produces ExpressionUnitRecord2 views over buffers.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/** The type object for the ExpressionUnitRecord2 type declared in
    Torlaren GeneChip Expression CHP file files. */

public class ExpressionUnitRecord2Type extends ExpressionUnitRecordType
{
    /**
     * The array holds references to the parent's declaration objects, and only the inserted entry
     * is new.
     */
    public static final WindowsCStruct.MemberDecl[] MEMBERS =
    {
	ExpressionUnitRecordType.MEMBERS[0],
	ExpressionUnitRecordType.MEMBERS[1],
	new WindowsCStruct.MemberDecl("numAtomsUsedInAverageIntensity", WindowsCPrimitive.INT),
	ExpressionUnitRecordType.MEMBERS[2],
	ExpressionUnitRecordType.MEMBERS[3],
	ExpressionUnitRecordType.MEMBERS[4],
	ExpressionUnitRecordType.MEMBERS[5],
	ExpressionUnitRecordType.MEMBERS[6],
	ExpressionUnitRecordType.MEMBERS[7],
	ExpressionUnitRecordType.MEMBERS[8],
	ExpressionUnitRecordType.MEMBERS[9],
    };

    /**
     * Must stay above INSTANCE, since static fields initialize in textual order and the
     * constructor reads this map.
     */
    public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

    public static final ExpressionUnitRecord2Type INSTANCE = new ExpressionUnitRecord2Type();

    protected ExpressionUnitRecord2Type(String name, Map memberMap)
    {
	super(name, memberMap);
    }

    public ExpressionUnitRecord2Type()
    {
	// Goes straight to the parent's protected constructor with this class's name and map.
	super("ExpressionUnitRecord2", MEMBER_MAP);
    }

    public Object get(ByteBuffer buffer, ParserTraits traits)
    {
	return new ExpressionUnitRecord2(buffer, traits);
    }
}
