/*
 * Declares the ExpressionComparisonRecord3 layout: eight members, six ints, one char and one
 * float, in the order listed. The shared INSTANCE is what ExpressionComparisonRecord3.TYPE points
 * at, and get builds a record view over a buffer.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/** The type object for the ExpressionComparisonRecord3 type declared in
    Torlaren GeneChip Expression CHP file files. */

public class ExpressionComparisonRecord3Type extends WindowsCStruct
{
    public static final WindowsCStruct.MemberDecl[] MEMBERS =
    {
	new WindowsCStruct.MemberDecl("positiveIncrease", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("differenceCall", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("baselineAbsent", WindowsCPrimitive.CHAR),
	new WindowsCStruct.MemberDecl("averageRatioDelta", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("averageIntensityDiff", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("averageDiffRatio", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("scoreRatioDelta", WindowsCPrimitive.INT),
	new WindowsCStruct.MemberDecl("significance", WindowsCPrimitive.FLOAT),
    };

    /**
     * Built from MEMBERS during class initialization. Static fields initialize in textual order,
     * so this must stay below MEMBERS and above INSTANCE, whose constructor reads it.
     */
    public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

    public static final ExpressionComparisonRecord3Type INSTANCE = new ExpressionComparisonRecord3Type();

    protected ExpressionComparisonRecord3Type(String name, Map memberMap)
    {
	super(name, memberMap);
    }

    public ExpressionComparisonRecord3Type()
    {
	this("ExpressionComparisonRecord3", MEMBER_MAP);
    }

    public Object get(ByteBuffer buffer, ParserTraits traits)
    {
	// The public record constructor binds the record's TYPE, which is this class's INSTANCE.
	return new ExpressionComparisonRecord3(buffer, traits);
    }
}
