/*
 * Defines the version-2 comparison layout and creates ExpressionComparisonRecord2 records from
 * buffers. It reuses the first fifteen declarations of ExpressionComparisonRecordType unchanged
 * and appends significance declared as FLOAT.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;

import java.nio.ByteBuffer;
import java.util.Map;

public class ExpressionComparisonRecord2Type extends ExpressionComparisonRecordType
{
	/**
	 * Entries 0 to 14 are copied by index, so inserting or reordering members in the base array
	 * changes what this layout contains. Significance keeps its name, so
	 * getFloatMember("significance") finds it.
	 */
	public static final MemberDecl[] MEMBERS = {
		ExpressionComparisonRecordType.MEMBERS[0],
		ExpressionComparisonRecordType.MEMBERS[1],
		ExpressionComparisonRecordType.MEMBERS[2],
		ExpressionComparisonRecordType.MEMBERS[3],
		ExpressionComparisonRecordType.MEMBERS[4],
		ExpressionComparisonRecordType.MEMBERS[5],
		ExpressionComparisonRecordType.MEMBERS[6],
		ExpressionComparisonRecordType.MEMBERS[7],
		ExpressionComparisonRecordType.MEMBERS[8],
		ExpressionComparisonRecordType.MEMBERS[9],
		ExpressionComparisonRecordType.MEMBERS[10],
		ExpressionComparisonRecordType.MEMBERS[11],
		ExpressionComparisonRecordType.MEMBERS[12],
		ExpressionComparisonRecordType.MEMBERS[13],
		ExpressionComparisonRecordType.MEMBERS[14],
		new MemberDecl("significance", WindowsCPrimitive.FLOAT)
	};

	public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

	/**
	 * Must come after MEMBER_MAP because the constructor it calls reads that map during class
	 * initialization.
	 */
	public static final ExpressionComparisonRecord2Type INSTANCE =
		new ExpressionComparisonRecord2Type();

	protected ExpressionComparisonRecord2Type(String name, Map memberMap)
	{
		super(name, memberMap);
	}

	public ExpressionComparisonRecord2Type()
	{
		this("ExpressionComparisonRecord2", MEMBER_MAP);
	}

	/**
	 * Acts as the factory for this layout: the new record takes ExpressionComparisonRecord2.TYPE
	 * as its layout.
	 */
	public Object get(ByteBuffer data, ParserTraits traits)
	{
		return new ExpressionComparisonRecord2(data, traits);
	}
}
