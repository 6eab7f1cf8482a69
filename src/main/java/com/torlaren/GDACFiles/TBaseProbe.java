package com.torlaren.GDACFiles;

/**
 * TBaseProbe interface
 * 
 * 
 */

public interface TBaseProbe
    extends Probe
{
    /**
     * Get the pBase value.
     */
    public char getPBase();

    /**
     * Get the tBase value.
     */
    public char getTBase();
}
