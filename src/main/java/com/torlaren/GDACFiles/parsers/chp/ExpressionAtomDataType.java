/*
 * Declares the base layout: two int members followed by two CellData members. get turns a buffer
 * into an ExpressionAtomData record that uses this layout.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * ExpressionAtomData type definition.
 */
public class ExpressionAtomDataType extends WindowsCStruct {
	public static final MemberDecl[] MEMBERS = {
			new MemberDecl("background", WindowsCPrimitive.INT),
			new MemberDecl("useFlag", WindowsCPrimitive.INT),
			new MemberDecl("cellData0", CellData.TYPE),
			new MemberDecl("cellData1", CellData.TYPE), };

	public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

	/**
	 * Shared layout object, assigned to ExpressionAtomData records that are built without an
	 * explicit type.
	 */
	public static final ExpressionAtomDataType INSTANCE = new ExpressionAtomDataType();

	/**
	 * Protected so subclasses can register a different name and member map while keeping the
	 * WindowsCStruct behaviour.
	 */
	protected ExpressionAtomDataType(String name, Map memberMap) {
		super(name, memberMap);
	}

	public ExpressionAtomDataType() {
		this("ExpressionAtomData", MEMBER_MAP);
	}

	public Object get(ByteBuffer data, ParserTraits traits) {
		return new ExpressionAtomData(data, traits);
	}
}
