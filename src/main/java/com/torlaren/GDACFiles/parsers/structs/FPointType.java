/*
 * Layout of an FPoint record, float x followed by float y, plus a factory that wraps a buffer in
 * an FPoint.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class FPointType extends WindowsCStruct
{
	public FPointType()
	{
		super("FPoint", MEMBER_MAP);
	}

	@Override
	public Object get(ByteBuffer buffer, ParserTraits traits)
	{
		return new FPoint(buffer, traits);
	}

	public static final MemberDecl[] MEMBERS = new MemberDecl[] {
		new MemberDecl("x", WindowsCPrimitive.FLOAT),
		new MemberDecl("y", WindowsCPrimitive.FLOAT)};
	/**
	 * Static fields initialize in text order, so MEMBERS must precede this map and INSTANCE,
	 * declared last, gets a built map instead of null.
	 */
	public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

	public static final FPointType INSTANCE = new FPointType();
}
