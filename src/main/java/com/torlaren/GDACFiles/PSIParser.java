package com.torlaren.GDACFiles;

/**
 * PSI Parser interface.
 */

public interface PSIParser
    extends Parser
{
    /**
     * get the number of probeset names in the file
     * 
     * @return	the number of names
     */

    public int getNumProbeSetNames();

    /**
     * get a particular probeset name
     * 
     * @param index which probeset name to return
     * 
     * @return	the name specified
     */

    public java.lang.String getProbeSetName(int index);

    /**
     * get a list of probeset names
     * 
     * @return 	the names
     */
    public java.lang.String[] getProbeSetNames();

}
