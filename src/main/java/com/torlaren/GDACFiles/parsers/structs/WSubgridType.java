/*
 * Declares the subgrid record layout for WindowsCStruct: row and col ints, then a SubpixelsType
 * member and a WRectType member, in that order. INSTANCE is the shared descriptor the array
 * classes use for record size and decoding.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

public class WSubgridType
	extends WindowsCStruct
{
	public final static MemberDecl[] MEMBERS = {
		new MemberDecl("row",       WindowsCPrimitive.INT),
		new MemberDecl("col",       WindowsCPrimitive.INT),
		new MemberDecl("pixelGrid", SubpixelsType.INSTANCE),
		new MemberDecl("cellGrid",  WRectType.INSTANCE)
	};

	// The member map is built once from MEMBERS and shared by all instances.
	public final static Map MEMBER_MAP = buildMemberMap(MEMBERS);
	
	/**
	 * Must follow MEMBER_MAP, since static fields initialize in textual order and the constructor
	 * would otherwise receive null.
	 */
	public final static WSubgridType       INSTANCE = new WSubgridType();
	
	public WSubgridType()
	{
		super("WSubgrid", MEMBER_MAP);
	}

	public Object get(ByteBuffer buffer, ParserTraits traits)
	{
		return new WSubgrid(buffer, traits);
	}
}
