package com.torlaren.GDACFiles;

/**
 * A named ProbeSetUnit interface
 * 
 * 
 */

public interface NamedProbeSetUnit
	extends ProbeSetUnit, NamedProbeSet
{
}
