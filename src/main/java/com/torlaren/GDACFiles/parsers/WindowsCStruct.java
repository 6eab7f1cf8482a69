/*
 * Models a C-style record layout as a map from member name to a MemberImage carrying the member's
 * type and byte offset. Subclasses supply that map, which buildMemberMap can produce by packing
 * declarations back to back. The constructor derives the total size from the map. Subclasses
 * implement the position-relative get, and the offset form of get slices the buffer and delegates
 * to it.
 */
package com.torlaren.GDACFiles.parsers;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class WindowsCStruct implements WindowsCType {

    static public class MemberDecl {

        protected String name_;
        protected WindowsCType type_;

        public MemberDecl(String name, WindowsCType type) {
            name_ = name;
            type_ = type;
        }

        public String getName() {
            return name_;
        }

        public WindowsCType getType() {
            return type_;
        }
    }

    static public class MemberImage extends MemberDecl {

        protected int offset_;

        public MemberImage(String name, WindowsCType type, int offset) {
            super(name, type);
            offset_ = offset;
        }

        public MemberImage(MemberDecl decl, int offset) {
            this(decl.getName(), decl.getType(), offset);
        }

        public int getOffset() {
            return offset_;
        }
    }

    protected String name_;
    protected Map memberMap_;
    protected int size_;

    protected WindowsCStruct(String name, Map memberMap) {
        name_ = name;
        memberMap_ = memberMap;
        // memberMap_ must be assigned before this call, since calculateSize reads it through
        // getMemberMap.
        size_ = calculateSize();
    }

    public String getName() {
        return name_;
    }

    public int getSize() {
        return size_;
    }

    public Object get(ByteBuffer data, int offset, ParserTraits traits) {
        return get(ByteBufferFactory.slice(data, offset), traits);
    }

    public abstract Object get(ByteBuffer data, ParserTraits traits);

    public Map getMemberMap() {
        return memberMap_;
    }

    public MemberImage getMember(String name) {
        return (MemberImage) memberMap_.get(name);
    }

    /**
     * Offsets are running sums of earlier sizes with no padding: WORD, DWORD, char get offsets 0,
     * 2 and 6. A repeated name replaces the earlier map entry, but the earlier member's size still
     * advances the offset.
     */
    protected static Map buildMemberMap(MemberDecl[] members) {
        Map map = new HashMap();
        int offset = 0;

        for (int i = 0; i < members.length; ++i) {
            map.put(members[i].getName(),
                    new MemberImage(members[i].getName(),
                                    members[i].getType(),
                                    offset));

            offset += members[i].getType().getSize();
        }

        return map;
    }

    /**
     * Returns the offset of the highest-placed member plus that member's size, so the example
     * above gives 6 + 1 = 7; with an empty map lastOffset stays Integer.MIN_VALUE and that value
     * is returned. Values are cast to MemberImage, as in getMember.
     */
    protected int calculateSize()  {
        Iterator maps = getMemberMap().values().iterator();

        int lastOffset = Integer.MIN_VALUE;
        int size = 0;

        // The size ends after the member with the highest offset
        while (maps.hasNext()) {
            MemberImage map = (MemberImage) maps.next();

            if (map.getOffset() > lastOffset) {
                lastOffset = map.getOffset();
                size = map.getType().getSize();
            }
        }

        return lastOffset + size;
    }
}
