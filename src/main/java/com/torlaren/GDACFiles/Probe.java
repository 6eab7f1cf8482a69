package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.ProbeType;
import com.torlaren.api.APIObject;

/**
 * Probe interface.
 * 
 * 
 */

public interface Probe
    extends APIObject
{

    /**
     * This function returns the type of probe associated with this probe.
     * 
     * @return the probe type
     */

    public abstract ProbeType getProbeType();

}
