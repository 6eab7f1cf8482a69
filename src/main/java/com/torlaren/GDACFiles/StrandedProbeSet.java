package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.StrandDirectionType;

/**
 * ProbeSet with a strand direction
 * 
 */

public interface StrandedProbeSet
    extends ProbeSet
{
    /**
     * get the probe's polarity/strand.
     * 
     * @return type
     */

    public StrandDirectionType getStrand();
}
