package com.torlaren.GDACFiles;

/**
 * ProbeList interface.
 * 
 * 
 */

public interface ProbeList
    extends Numbered
{
    /**
     * This function returns the number of probes.
     * 
     * @return number of probes
     */
    public int getNumProbes();

    /**
     * This function returns a Probe object.
     * 
     * @param index	index for which probe is desired
     * 
     * @return 	probe associated with desired index provided
     */

    public abstract Probe getProbeByIndex(int index);

    /**
     * This function returns all probe objects.
     * 
     * @return 	probes in array
     */

    public abstract com.torlaren.GDACFiles.Probe[] getProbes();
    


}
