package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * Interface of Parser, the super interface of file parsers
 * 
 */

public interface Parser
    extends APIObject
{
	
    /**
     * gets the type of the chip
     * 
     * @return the chip type
     */
    public java.lang.String getChipType();

    /**
     * returns whether the file has been parsed.
     * 
     * @return true if it has been parsed.
     */
    public boolean isParsed();
}
