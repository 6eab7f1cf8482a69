package com.torlaren.GDACFiles;

/**
 * 
 * Basic probe ProbeSet interface
 * 
 * 
 */

public interface ProbeSet
    extends TilingTyped
{
    /**
     * This function returns the number of ProbeGroups.
     * 
     * @return number of groups
     */
    public int getNumGroups();

    /**
     * This function returns a ProbeGroup based on an index.
     * 
     * @param index
     * 
     * @return ProbeGroup
     */
    public abstract com.torlaren.GDACFiles.ProbeGroup getProbeGroupByIndex(
        int index);

    /**
     * This function returns ProbeGroup's.
     * 
     * @return array of probegroups
     */

    public abstract com.torlaren.GDACFiles.ProbeGroup[] getProbeGroups();
    
    /**
     * get ProbeGroup for specified block.
     * 
     * @param block
     * 
     * @return ProbeGroup
     */
    
    public abstract com.torlaren.GDACFiles.ProbeGroup getProbeGroupByBlock(
            int block);

    /**
     * get ProbeGroups, arrayed by their block.
     * 
     * @return array of probegroups
     */

    public abstract com.torlaren.GDACFiles.ProbeGroup[] getProbeGroupsByBlock();

}
