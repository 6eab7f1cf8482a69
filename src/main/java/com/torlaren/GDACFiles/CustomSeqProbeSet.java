package com.torlaren.GDACFiles;

/**
 * ProbeSet for CustomSeq interface
 * 
 * 
 */

public interface CustomSeqProbeSet
    extends ProbeSetUnit, StrandedProbeSet
{
}
