package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * Interface of DATInfo.
 */

public interface DATInfo
    extends APIObject
{
    /**
     * get the string containing the scanner id
     * 
     * @return scanner id
     */
    public java.lang.String getScannerID();

    /**
     * get the string containing the chip type
     * 
     * @return 	chip type string
     */
    public java.lang.String getChipType();

    /**
     * get the supplied line
     * 
     * @return 	the line
     */

    public java.lang.String getLine();
}
