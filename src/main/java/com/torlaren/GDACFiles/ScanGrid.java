package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * Scanned grid interface
 * 
 */

public interface ScanGrid
    extends APIObject
{

    /**
     * get positions of the upper-left grid center.
     * 
     * @return UpperLeft center Grid
     */

    public abstract com.torlaren.GDACFiles.GridLocation getUpperLeft();

    /**
     * get positions of the lower-left grid center.
     * 
     * @return LowerLeft center Grid
     */

    public abstract com.torlaren.GDACFiles.GridLocation getLowerLeft();

    /**
     * get positions of the upper-right grid center.
     * 
     * @return UpperRight center Grid
     */

    public abstract com.torlaren.GDACFiles.GridLocation getUpperRight();

    /**
     * get positions of the lower-right grid center.
     * 
     * @return LowerRight center Grid
     */

    public abstract com.torlaren.GDACFiles.GridLocation getLowerRight();

    /**
     * get the margin
     * 
     * @return margin
     */

    public abstract java.lang.Integer getCellMargin();

}
