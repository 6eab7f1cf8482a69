/*
 * Layout of a Point record, WORD x followed by WORD y, plus a factory that wraps a buffer in a
 * Point.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class PointType extends WindowsCStruct
{
	public PointType()
	{
		super("Point", MEMBER_MAP);
	}

	@Override
	public Object get(ByteBuffer buffer, ParserTraits traits)
	{
		return new Point(buffer, traits);
	}

	public static final MemberDecl[] MEMBERS = new MemberDecl[] {
		new MemberDecl("x", WindowsCPrimitive.WORD),
		new MemberDecl("y", WindowsCPrimitive.WORD)};
	public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

	/**
	 * Declared after MEMBER_MAP so the constructor receives the built map rather than null.
	 */
	public static final PointType INSTANCE = new PointType();
}
