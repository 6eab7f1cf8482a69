package com.torlaren.GDACFiles;

/**
 * ProbeList interface.
 * 
 * 
 */

public interface ProbeListOnChip
	extends ProbeList
{
    /**
     * This function returns a Probe object based on X,Y location.
     * 
     * @param x x location
     * @param y y location
     * 
     * @return probe
     */
	   	
    public abstract Probe getProbeByLocation(int x, int y); 
}
