/*
 * Defines the version-5 layout and creates ExpressionAtomData5 records from buffers. It keeps the
 * first two version-4 members and redeclares the two cell members as Point.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.structs.Point;

import java.nio.ByteBuffer;
import java.util.Map;

public class ExpressionAtomData5Type extends ExpressionAtomData4Type
{
	/**
	 * Names come from the version-4 array, so accessors that look members up by name find them in
	 * either layout.
	 */
	public static final MemberDecl[] MEMBERS = {
		ExpressionAtomData4Type.MEMBERS[0],
		ExpressionAtomData4Type.MEMBERS[1],
		new MemberDecl(ExpressionAtomData4Type.MEMBERS[2].getName(), Point.TYPE),
		new MemberDecl(ExpressionAtomData4Type.MEMBERS[3].getName(), Point.TYPE)
	};

	public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

	/**
	 * Declared after MEMBER_MAP because the constructor reads it while the class is initializing.
	 */
	public static final ExpressionAtomData5Type INSTANCE =
		new ExpressionAtomData5Type();

	protected ExpressionAtomData5Type(String name, Map memberMap)
	{
		super(name, memberMap);
	}

	public ExpressionAtomData5Type()
	{
		this("ExpressionAtomData5", MEMBER_MAP);
	}

	public Object get(ByteBuffer data, ParserTraits traits)
	{
		return new ExpressionAtomData5(data, traits);
	}
}
