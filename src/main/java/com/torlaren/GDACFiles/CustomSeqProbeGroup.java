package com.torlaren.GDACFiles;

/**
 * ProbeGroup for CustomSequencing interface
 * 
 * 
 */

public interface CustomSeqProbeGroup
    extends ProbeGroup
{
    /**
     * get the name associated with this group
     * 
     * @return 	the name associated with this group
     */

    public java.lang.String getName();
    
    /**
     * get the reference sequence string
     * 
     * @return the reference sequence name
     */

    public java.lang.String getReferenceSeq();
    
    /**
     * get the offset of this probe group in the probeset sequence.
     * 
     * @return the offset
     */

    public int getOffsetInProbeSetSeq();
    
    /**
	 * returns the index of the probe at that position.
	 * @param pos	position of interest
	 * @return 	index of probe with the supplied position
	 *
	 */

    public int getIndexByPosition(int pos);
}
