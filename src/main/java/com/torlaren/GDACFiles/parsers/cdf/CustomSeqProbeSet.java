/*
 * Models a custom sequencing unit whose probes are grouped by block, with each group holding
 * ProbeQuartets keyed by atom number. A quartet is created from the first probe seen for its atom,
 * taking that probe's target base and numeric ID, and each probe then fills the slot for its probe
 * base. Groups derive a reference sequence from the quartets' target bases, and an offset from the
 * first quartet's numeric ID and position.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.CustomSeqProbeGroup;
import com.torlaren.GDACFiles.ProbeSetUnit;
import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.GDACFiles.util.PPLIntegerComparator;

import java.util.Iterator;

/**
 * A custom sequencing ProbeSet (ProbeSetUnit) implementation.
 */
public class CustomSeqProbeSet extends GroupProbeSet implements ProbeSetUnit {
    protected static final PPLIntegerComparator LIST_COMPARATOR =
            new PPLIntegerComparator();
    //strand of unit's probes
    protected StrandDirectionType strand_;
    protected TilingType tilingType_;

    public CustomSeqProbeSet(Integer unitNumber,
                             StrandDirectionType strand,
                             TilingType tilingType,
                             Integer dirIndex) {

        super(unitNumber, dirIndex);
        strand_ = strand;
        tilingType_ = tilingType;
    }

    public TilingType getTilingType() {
        return tilingType_;
    }

    public ProbeSetType getProbeSetType() {
        return ProbeSetType.CUSTOMSEQ;
    }

    public StrandDirectionType getStrand() {
        return strand_;
    }

    /**
     * Returns the group already stored for this block index, so a repeated call keeps the first
     * name; otherwise it creates and registers a new group.
     */
    public Group addGroup(int index,
                          String name) {
        Group group = (Group) getProbeGroupByBlock(index);
        if (group == null) {
            group = new Group(index, name);
            addProbeGroup(group);
        }
        return group;
    }

    /**
     * Finds or creates the group for the block, then adds the probe to it.
     */
    public void addProbe(int gBlock,
                         String gName,
                         int atomNumber,
                         int numericID,
                         int posX,
                         int posY,
                         char tBase,
                         char pBase) {
        addGroup(gBlock, gName)
                .addProbe(atomNumber, numericID, posX, posY, tBase, pBase);
    }

    public static class Group extends ProbeGroup implements CustomSeqProbeGroup {
        protected String name_;

        public Group(int blockIndex,
                     String name) {
            super(blockIndex);
            name_ = name;
        }

        public String getName() {
            return name_;
        }

        /**
         * Appends each quartet's target base at its position and fills skipped positions with
         * spaces. Example: positions 5, 6 and 9 with bases A, C and G give "AC  G": after A the
         * position becomes 6, C needs no padding, then positions 7 and 8 each add a space before
         * G. An empty group throws NoSuchElementException.
         */
        public String getReferenceSeq() {
            StringBuffer buffer = new StringBuffer();
            Iterator iter = lists_.iterator();
            ProbeQuartet quartet = (ProbeQuartet) iter.next();
            int position = quartet.getPosition() + 1;
            buffer.append(quartet.getTBase());
            while (iter.hasNext()) {
                quartet = (ProbeQuartet) iter.next();
                int currentPosition = quartet.getPosition();
                while (position < currentPosition) {
                    buffer.append(' ');
                    position++;
                }
                buffer.append(quartet.getTBase());
                position++;
            }
            return buffer.toString();
        }

        /**
         * Example: a first quartet with numeric ID 105 at position 5 gives an offset of 100.
         */
        public int getOffsetInProbeSetSeq() {
            ProbeQuartet quartet = (ProbeQuartet) lists_.get(0);
            return quartet.getNumericID() - quartet.getPosition();
        }

        public com.torlaren.GDACFiles.ProbeList getProbeListByPosition(int position) {
            com.torlaren.GDACFiles.ProbeList list = null;
            int index = getIndexByPosition(position);
            if (index >= 0)
                list = getProbeListByIndex(index);
            return list;
        }

        /**
         * A negative search result is turned into IndexOutOfBoundsException, so this never returns
         * a negative index.
         */
        public int getIndexByPosition(int position) {
            int index = LIST_COMPARATOR.binaryIntSearch(lists_, position);
            if (index >= 0)
                return index;
            throw new IndexOutOfBoundsException();
        }

        public void addProbeList(com.torlaren.GDACFiles.ProbeList list) {
            super.addProbeList(list);
        }

        public void addProbe(int atomNumber, int numericID,
                             int posX, int posY, char tBase, char pBase) {

            // Probes for an atom that already has a quartet keep that quartet's target base and
            // numeric ID.
            ProbeQuartet quartet = (ProbeQuartet)
                    getProbeListByAtom(atomNumber);
            if (quartet == null) {
                quartet = new ProbeQuartet(atomNumber, tBase, numericID);
                addProbeList(quartet);
            }
            // A probe base other than A, C, G or T is not stored.
            if (pBase == 'A')
                quartet.setAProbe(posX, posY);
            else if (pBase == 'C')
                quartet.setCProbe(posX, posY);
            else if (pBase == 'G')
                quartet.setGProbe(posX, posY);
            else if (pBase == 'T')
                quartet.setTProbe(posX, posY);
        }
    }

}
