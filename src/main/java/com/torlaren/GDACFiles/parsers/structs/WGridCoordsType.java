/*
 * Layout of a WGridCoords record, four Point members clockwise from upperLeft and so eight WORDs
 * in all, plus a factory that wraps a buffer in a WGridCoords.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class WGridCoordsType extends WindowsCStruct
{
	public WGridCoordsType()
	{
		super("WGridCoords", MEMBER_MAP);
	}

	@Override
	public Object get(ByteBuffer buffer, ParserTraits traits)
	{
		return new WGridCoords(buffer, traits);
	}

	public static final MemberDecl[] MEMBERS = new MemberDecl[] {
		new MemberDecl("upperLeft", PointType.INSTANCE),
		new MemberDecl("upperRight", PointType.INSTANCE),
		new MemberDecl("lowerRight", PointType.INSTANCE),
		new MemberDecl("lowerLeft", PointType.INSTANCE)};
	public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

	/**
	 * Declared after MEMBER_MAP so the constructor sees the built map; WGridCoords.TYPE holds this
	 * instance.
	 */
	public static final WGridCoordsType INSTANCE = new WGridCoordsType();
}
