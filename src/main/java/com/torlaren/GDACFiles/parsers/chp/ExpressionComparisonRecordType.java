/*
 * Declares the sixteen-member ExpressionComparisonRecord layout, fourteen ints and two chars, and
 * supplies the shared INSTANCE that builds ExpressionComparisonRecord views over buffers. Compared
 * with the Record3 layout, it carries the negative and delta counterparts and several extra ratio
 * members, and its significance member is an int rather than a float.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/** The type object for the ExpressionComparisonRecord type declared in
    Torlaren GeneChip Expression CHP file files. */

public class ExpressionComparisonRecordType extends WindowsCStruct
{
    /**
     * Lists the members in struct order, and is the only input to buildMemberMap below.
     */
    public static final WindowsCStruct.MemberDecl[] MEMBERS =
    {
	new WindowsCStruct.MemberDecl("positiveIncrease", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("negativeDecrease", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("positiveDelta", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("negativeDelta", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("differenceCall", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("baselineAbsent", WindowsCPrimitive.CHAR),
	new WindowsCStruct.MemberDecl("averageDiffRounded", WindowsCPrimitive.CHAR),
	new WindowsCStruct.MemberDecl("positivePairsRatio", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("negativePairsRatio", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("averageRatioDelta", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("averageIntensityDiff", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("averageIntensityDiffDelta", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("averageDiffRatio", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("averageLogRatioDelta", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("scoreRatioDelta", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("significance", WindowsCPrimitive.INT),
    };

    /**
     * Static fields initialize in textual order, so this must stay between MEMBERS and INSTANCE,
     * whose constructor reads it.
     */
    public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

    public static final ExpressionComparisonRecordType INSTANCE = new ExpressionComparisonRecordType();

    protected ExpressionComparisonRecordType(String name, Map memberMap)
    {
	super(name, memberMap);
    }

    public ExpressionComparisonRecordType()
    {
	// The public constructor fixes the struct name and the shared member map, while the protected
	// one lets a subclass give another name and map.
	this("ExpressionComparisonRecord", MEMBER_MAP);
    }

    public Object get(ByteBuffer buffer, ParserTraits traits)
    {
	// Callers that hold only the WindowsCStruct type still get a typed ExpressionComparisonRecord
	// bound to the buffer and traits.
	return new ExpressionComparisonRecord(buffer, traits);
    }
}
