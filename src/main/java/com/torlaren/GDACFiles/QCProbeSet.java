package com.torlaren.GDACFiles;

/**
 * Interface of a QC ProbeSet
 * 
 * 
 */

public interface QCProbeSet
	extends ProbeSet, QCUnit
{
}
