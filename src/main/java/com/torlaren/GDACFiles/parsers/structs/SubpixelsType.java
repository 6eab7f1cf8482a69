/*
 * Layout of a Subpixels record, four FPoint members clockwise from upperLeft and so eight floats
 * in all, plus a factory wrapping a buffer in a Subpixels.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class SubpixelsType extends WindowsCStruct
{
	public SubpixelsType()
	{
		super("Subpixel", MEMBER_MAP);
	}

	@Override
	public Object get(ByteBuffer buffer, ParserTraits traits)
	{
		return new Subpixels(buffer, traits);
	}

	/**
	 * FPointType.INSTANCE is set when FPointType initializes, which happens on first access here,
	 * before this array is built.
	 */
	public static final MemberDecl[] MEMBERS = new MemberDecl[] {
		new MemberDecl("upperLeft", FPointType.INSTANCE),
		new MemberDecl("upperRight", FPointType.INSTANCE),
		new MemberDecl("lowerRight", FPointType.INSTANCE),
		new MemberDecl("lowerLeft", FPointType.INSTANCE)};
	public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

	public static final SubpixelsType INSTANCE = new SubpixelsType();
}
