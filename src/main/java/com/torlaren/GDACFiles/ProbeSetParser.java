package com.torlaren.GDACFiles;

/**
 * Probe Parser interface.
 * 
 * 
 */

public interface ProbeSetParser
    extends Parser, Grid
{
    /**
     * This function gets the number of probeset lists total.
     * 
     * @return number of probeset lists total.
     */
    public abstract int getNumSets();

    /**
     * This function gets the number of QC sets.
     * 
     * @return number of qc sets
     */

    public abstract int getNumQCSets();
}
