/*
 * Extends the XDA layout with comparison members. It reuses the first five ExpressionXDADataType
 * entries, then appends a change byte, four floats and a commonPairs WORD. get builds
 * ExpressionCompXDAData records over a buffer.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;

import java.nio.ByteBuffer;
import java.util.Map;

public class ExpressionCompXDADataType extends ExpressionXDADataType
{
	/**
	 * The member name strings here must match, character for character, the names that
	 * ExpressionCompXDAData passes to its getByteMember, getFloatMember and getUShortMember calls.
	 */
	public static final MemberDecl[] MEMBERS = {
		ExpressionXDADataType.MEMBERS[0],
		ExpressionXDADataType.MEMBERS[1],
		ExpressionXDADataType.MEMBERS[2],
		ExpressionXDADataType.MEMBERS[3],
		ExpressionXDADataType.MEMBERS[4],
		new MemberDecl("change", WindowsCPrimitive.BYTE),
		new MemberDecl("changePValue", WindowsCPrimitive.FLOAT),
		new MemberDecl("signalLogRatio", WindowsCPrimitive.FLOAT),
		new MemberDecl("signalLogRatioLow", WindowsCPrimitive.FLOAT),
		new MemberDecl("signalLogRatioHigh", WindowsCPrimitive.FLOAT),
		new MemberDecl("commonPairs", WindowsCPrimitive.WORD)
	};

	public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

	/**
	 * Stays below MEMBER_MAP so that the map already exists when this constructor runs during
	 * class initialization.
	 */
	public static final ExpressionCompXDADataType INSTANCE =
		new ExpressionCompXDADataType();

	protected ExpressionCompXDADataType(String name, Map memberMap)
	{
		super(name, memberMap);
	}

	public ExpressionCompXDADataType()
	{
		this("ExpressionCompXDAData", MEMBER_MAP);
	}

	public Object get(ByteBuffer data, ParserTraits traits)
	{
		return new ExpressionCompXDAData(data, traits);
	}
}
