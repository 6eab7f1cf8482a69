/*
 * Describes an array of numElements_ subgrid records as a WindowsCType, so it can be sized and
 * read like any other member type. getSize multiplies the count by the record size, and both get
 * overloads forward to getValue. getValue slices the buffer at the offset and wraps it in a
 * WSubgridArray with the fixed count.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCType;

import java.nio.ByteBuffer;

public class WSubgridArrayType
	implements WindowsCType
{
	protected int numElements_;

	public WSubgridArrayType(int numElements)
	{
		this.numElements_ = numElements;
	}

	public String getName()
	{
		return "Subgrid[]";
	}
	
	public int getSize()
	{
		return numElements_*WSubgridType.INSTANCE.getSize();
	}

	public Object get(ByteBuffer buffer, int offset, ParserTraits traits)
	{
		// The traits argument is dropped; the resulting array uses a fresh default ParserTraits.
		return getValue(buffer, offset);
	}
	
	public Object get(ByteBuffer buffer, ParserTraits traits)
	{
		return getValue(buffer);
	}	

	public SubgridArray getValue(ByteBuffer buffer, int offset)
	{
		return getValue(ByteBufferFactory.slice(buffer, offset));
	}
	
	public SubgridArray getValue(ByteBuffer buffer)
	{
		return new WSubgridArray(buffer, numElements_);
	}
}
