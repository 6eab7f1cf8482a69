/*
 * Presents a ByteBuffer as a fixed-length, read-only sequence of Subgrid records, each
 * WSubgridType.INSTANCE.getSize() bytes wide, which WSubgridType decodes on demand. Constructors
 * either take an explicit element count or derive it from the buffer limit. The byte-array forms
 * first wrap a range via ByteBufferFactory. get bounds-checks the index and decodes at i times the
 * record size, and getArray calls get for each index.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.nio.ByteBuffer;

public class WSubgridArray
	implements SubgridArray
{
	protected ByteBuffer buffer_;
	protected int        length_;
	protected ParserTraits    traits_;

	public WSubgridArray(ByteBuffer buffer, int length, ParserTraits traits)
	{
		this.buffer_ = buffer;
		this.length_ = length;
		this.traits_ = traits;
	}
	
	public WSubgridArray(ByteBuffer buffer, int length)
	{
		this(buffer, length, new ParserTraits());
	}
	
	public WSubgridArray(ByteBuffer buffer, ParserTraits traits)
	{
		// The count comes from integer division, so trailing bytes too few for a whole record are
		// ignored; with a limit of 100 and a record size of 24 the length would be 4.
		this(buffer, 
		     buffer.limit()/WSubgridType.INSTANCE.getSize(),
		     traits);
	}

	public WSubgridArray(ByteBuffer buffer)
	{
		this(buffer, new ParserTraits());
	}

	public WSubgridArray(byte[] files, int offset, int length)
	{
		this(files, offset, length, new ParserTraits());
	}

	public WSubgridArray(byte[] files, int offset, int length, ParserTraits traits)
	{
		this(ByteBufferFactory.createByteBuffer(files, offset, length), traits);
	}

	public WSubgridArray(byte[] files, ParserTraits traits)
	{
		this(files, 0, files.length, traits);
	}

	public WSubgridArray(byte[] files)
	{
		this(files, new ParserTraits());
	}
	
	public int getLength()
	{
		return length_;
	}
	
	public Subgrid get(int i)
	{
		// Only the index is checked against length_; with an explicit count the buffer is not
		// checked to hold that many records.
		if (i < length_ && i >= 0) {
			return (Subgrid)WSubgridType.INSTANCE.get(buffer_,
			                                                i*WSubgridType.INSTANCE.getSize(),
			                                                traits_);
		} else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public Subgrid[] getArray()
	{
		Subgrid[] array = new Subgrid[length_];
		
		// Builds the array eagerly, decoding every record once through get.
		for (int i = 0; i < length_; ++i) {
			array[i] = get(i);
		}
		
		return array;
	}
}
