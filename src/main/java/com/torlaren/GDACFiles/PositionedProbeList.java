package com.torlaren.GDACFiles;

/**
 * interface for a ProbeList with a position.
 * 
 * 
 */

public interface PositionedProbeList
extends ProbeList
{
	
	/** 
	 * get the position of the Probe List
	 * 
	 * @return position
	 */
	
	public int getPosition();
	
}
