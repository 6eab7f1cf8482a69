package com.torlaren.GDACFiles;

/**
 * A named ProbeSet interface
 * 
 * 
 */

public interface NamedProbeSet
	extends ProbeSet, InstanceNamed
{
}
