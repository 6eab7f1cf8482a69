package com.torlaren.GDACFiles;

/**
 * Probe interface.
 * 
 * 
 */

public interface ProbeOnChip
	extends Probe, GridLocation
{
}
