/*
 * Describes fixed-size primitive fields of binary records and decodes them from a ByteBuffer. Each
 * nested class fixes a name and byte size through the shared constructor and offers two access
 * styles. For the numeric kinds, the offset overloads read at an absolute index and leave the
 * buffer's position alone, while the offset-free overloads read at the current position and
 * advance it. The get methods box the result for callers working through WindowsCType, and the
 * typed getValue methods return primitives. Shared instances at the bottom serve the fixed-size
 * kinds; CharArray is built per field because its size varies.
 */
package com.torlaren.GDACFiles.parsers;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class WindowsCPrimitive implements WindowsCType {

    protected String name_;
    protected int size_;

    protected WindowsCPrimitive(String name, int size) {
        name_ = name;
        size_ = size;
    }

    public String getName() {
        return name_;
    }

    public int getSize() {
        return size_;
    }

    static public class Char extends WindowsCPrimitive {

        public Char() {
            super("char", 1);
        }

        /**
         * java.lang.Byte is written out because the nested Byte class shadows it; the value stays
         * signed, so a 0xFF byte yields -1.
         */
        public Object get(ByteBuffer data, int offset, ParserTraits traits) {
            return new java.lang.Byte(getValue(data, offset));
        }

        public Object get(ByteBuffer data, ParserTraits traits) {
            return new java.lang.Byte(getValue(data));
        }

        public byte getValue(ByteBuffer data, int offset) {
            return data.get(offset);
        }

        public byte getValue(ByteBuffer data) {
            return data.get();
        }

    }

    static public class Byte extends WindowsCPrimitive {

        public Byte() {
            super("BYTE", 1);
        }

        public Object get(ByteBuffer data, int offset, ParserTraits traits) {
            return new Short(getValue(data, offset));
        }

        public Object get(ByteBuffer data, ParserTraits traits) {
            return new Short(getValue(data));
        }

        /**
         * The byte goes into the low half of a new big-endian buffer whose high half is zero, so
         * getShort returns it unsigned: 0xFF gives 255 rather than -1. Only the first two of the
         * four allocated bytes are read.
         */
        public short getValue(ByteBuffer data, int offset) {
            ByteBuffer buffer = ByteBuffer.allocate(4);

            buffer.array()[1] = data.get(offset);
            buffer.array()[0] = 0;

            return buffer.getShort();
        }

        public short getValue(ByteBuffer data) {
            ByteBuffer buffer = ByteBuffer.allocate(4);

            buffer.array()[1] = data.get();
            buffer.array()[0] = 0;

            return buffer.getShort();
        }
    }

    static public class Word extends WindowsCPrimitive {

        public Word() {
            super("WORD", 2);
        }

        public Object get(ByteBuffer data, int offset, ParserTraits traits) {
            return new Integer(getValue(data, offset));
        }

        public Object get(ByteBuffer data, ParserTraits traits) {
            return new Integer(getValue(data));
        }

        /**
         * Reads two bytes little-endian into the low half of a zeroed big-endian int, whatever
         * order data is set to, giving an unsigned value: bytes 0x34, 0x12 give 0x1234, that is
         * 4660.
         */
        public int getValue(ByteBuffer data, int offset) {
            ByteBuffer buffer = ByteBuffer.allocate(4);

            buffer.array()[3] = data.get(offset);
            buffer.array()[2] = data.get(offset + 1);
            buffer.array()[1] = 0;
            buffer.array()[0] = 0;

            return buffer.getInt();
        }

        /**
         * Same layout as the offset form, but the relative gets consume the two bytes and advance
         * data's position by 2.
         */
        public int getValue(ByteBuffer data) {
            ByteBuffer buffer = ByteBuffer.allocate(4);

            buffer.array()[3] = data.get();
            buffer.array()[2] = data.get();
            buffer.array()[1] = 0;
            buffer.array()[0] = 0;

            return buffer.getInt();
        }
    }

    static public class Int extends WindowsCPrimitive {

        public Int() {
            super("INT", 4);
        }

        public Object get(ByteBuffer data, int offset, ParserTraits traits) {
            return new Integer(getValue(data, offset));
        }

        public Object get(ByteBuffer data, ParserTraits traits) {
            return new Integer(getValue(data));
        }

        /**
         * Unlike WORD and DWORD, this follows data's own byte order and keeps the sign.
         */
        public int getValue(ByteBuffer data, int offset) {
            return data.getInt(offset);
        }

        public int getValue(ByteBuffer data) {
            return data.getInt();
        }
    }

    static public class DWord extends WindowsCPrimitive {

        public DWord() {
            super("DWORD", 4);
        }

        public Object get(ByteBuffer data, int offset, ParserTraits traits) {
            return new Long(getValue(data, offset));
        }

        public Object get(ByteBuffer data, ParserTraits traits) {
            return new Long(getValue(data));
        }

        /**
         * Places four bytes little-endian into the low half of a zeroed big-endian long, so the
         * result is unsigned 32-bit: bytes FF FF FF FF give 4294967295 instead of -1.
         */
        public long getValue(ByteBuffer data, int offset) {
            ByteBuffer buffer = ByteBuffer.allocate(8);

            buffer.array()[7] = data.get(offset);
            buffer.array()[6] = data.get(offset + 1);
            buffer.array()[5] = data.get(offset + 2);
            buffer.array()[4] = data.get(offset + 3);
            buffer.array()[3] = 0;
            buffer.array()[2] = 0;
            buffer.array()[1] = 0;
            buffer.array()[0] = 0;

            return buffer.getLong();
        }

        public long getValue(ByteBuffer data) {
            ByteBuffer buffer = ByteBuffer.allocate(8);

            buffer.array()[7] = data.get();
            buffer.array()[6] = data.get();
            buffer.array()[5] = data.get();
            buffer.array()[4] = data.get();
            buffer.array()[3] = 0;
            buffer.array()[2] = 0;
            buffer.array()[1] = 0;
            buffer.array()[0] = 0;

            return buffer.getLong();
        }
    }

    static public class Float extends WindowsCPrimitive {

        public Float() {
            super("float", 4);
        }

        /**
         * Float and Double read through data's own byte order; the boxing spells out java.lang
         * because the nested classes shadow those names.
         */
        public Object get(ByteBuffer data, int offset, ParserTraits traits) {
            return new java.lang.Float(getValue(data, offset));
        }

        public Object get(ByteBuffer data, ParserTraits traits) {
            return new java.lang.Float(getValue(data));
        }

        public float getValue(ByteBuffer data, int offset) {
            return data.getFloat(offset);
        }

        public float getValue(ByteBuffer data) {
            return data.getFloat();
        }
    }

    static public class Double extends WindowsCPrimitive {

        public Double() {
            super("double", 8);
        }

        public Object get(ByteBuffer data, int offset, ParserTraits traits) {
            return new java.lang.Double(getValue(data, offset));
        }

        public Object get(ByteBuffer data, ParserTraits traits) {
            return new java.lang.Double(getValue(data));
        }

        public double getValue(ByteBuffer data, int offset) {
            return data.getDouble(offset);
        }

        public double getValue(ByteBuffer data) {
            return data.getDouble();
        }
    }

    static public class CharArray extends WindowsCPrimitive {

        public CharArray(int size) {
            super("String", size);
        }

        public Object get(ByteBuffer data, int offset, ParserTraits traits) {
            return getValue(data, offset, traits.charset_);
        }

        public Object get(ByteBuffer data, ParserTraits traits) {
            return getValue(data, traits.charset_);
        }

        /**
         * Unlike the numeric offset forms, this moves data's position to offset before decoding,
         * so the caller's buffer is left repositioned.
         */
        public String getValue(ByteBuffer data, int offset, Charset charset) {
            data.position(offset);

            return getValue(data, charset);
        }

        /**
         * Scans at most size_ bytes of a slice for a zero terminator, then limits the slice to the
         * bytes before it and decodes them. With size_ 8 and bytes 'A','B','C',0, size stops at 3
         * and the result is "ABC"; with no zero, all size_ bytes are decoded. If the slice ends
         * before a zero or size_ bytes, get throws BufferUnderflowException.
         */
        public String getValue(ByteBuffer data, Charset charset) {
            ByteBuffer tempBuffer = ByteBufferFactory.slice(data);
            int size = 0;

            while (size < size_) {
                if ((tempBuffer.get()) == 0) {
                    break;
                }

                ++size;
            }

            tempBuffer.position(0).limit(size);

            return charset.decode(tempBuffer).toString();
        }
    }

    /**
     * Shared descriptors for the fixed-size kinds; each holds only a name and a size, so one
     * instance per kind can describe any number of fields.
     */
    static public final WindowsCPrimitive CHAR = new Char();
    static public final WindowsCPrimitive BYTE = new Byte();
    static public final WindowsCPrimitive WORD = new Word();
    static public final WindowsCPrimitive INT = new Int();
    static public final WindowsCPrimitive DWORD = new DWord();
    static public final WindowsCPrimitive FLOAT = new Float();
    static public final WindowsCPrimitive DOUBLE = new Double();
}
