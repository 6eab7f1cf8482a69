/*
 * Layout of a WRect record, four INT members in the order left, top, right, bottom, plus a factory
 * that wraps a buffer in a WRect.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class WRectType extends WindowsCStruct
{
	public WRectType()
	{
		super("WRect", MEMBER_MAP);
	}

	@Override
	public Object get(ByteBuffer buffer, ParserTraits traits)
	{
		return new WRect(buffer, traits);
	}

	public static final MemberDecl[] MEMBERS = new MemberDecl[] {
		new MemberDecl("left", WindowsCPrimitive.INT),
		new MemberDecl("top", WindowsCPrimitive.INT),
		new MemberDecl("right", WindowsCPrimitive.INT),
		new MemberDecl("bottom", WindowsCPrimitive.INT)};
	/**
	 * Built before INSTANCE, whose constructor reads it; moving INSTANCE above this line would
	 * hand the constructor a null map.
	 */
	public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

	public static final WRectType INSTANCE = new WRectType();
}
