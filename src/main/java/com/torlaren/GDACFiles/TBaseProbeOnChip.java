package com.torlaren.GDACFiles;

/**
 * TBaseProbeOnChip interface
 * 
 * 
 */

public interface TBaseProbeOnChip
	extends ProbeOnChip, TBaseProbe
{
}
