package com.torlaren.GDACFiles;

/**
 * Interface to read a CEL file
 */

public interface CELParser
    extends Parser, ScanGrid, Grid
{

    /**
     * whether to invert the x coordinates
     * 
     * @return if the x should be inverted
     */

    public abstract boolean getInvertX();

    /**
     * get whether to invert the Y coordinates
     * 
     * 
     * @return whether to invert the y
     */

    public abstract boolean getInvertY();

    /**
     * get whether to swap the X and Y coordinates
     * 
     * @return whether to swap the x & y
     */
    public abstract boolean getSwapXY();

    /**
     * this function returns the file version.
     * 
     * @return value found in file
     */
    public abstract int getFileVersion();

    /**
     * this function returns check sum information. this needs to be read from
     * the DAT file.
     * 
     * @return information stored in the DAT
     */
    public abstract DATInfo getDATInformation();

    /**
     * this function returns the name of the algorithm used to create image
     * data.
     * 
     * @return algorithm
     */
    public abstract java.lang.String getAlgorithm();

    /**
     * this function returns the number of algorithm parameters.
     * 
     * @return int number of algorithm parameters
     */
    public abstract int getNumAlgParams();

    /**
     * this function returns the number of probes. this should be equivilent to
     * the number of expression measurements.
     * 
     * @return number of probes
     */
    public abstract int getNumProbes();

    /**
     * this function returns a measurement object for an x, y cell coordinate.
     * 
     * @param x	x coordinate
     * @param y	y coordinate
     * 
     * @return 	measurement object
     */
    public abstract com.torlaren.GDACFiles.CellMeasurement getMeasurementByLocation(
        int x, int y);

    /**
     * this function returns the algorithm parameter at the supplied index.
     * 
     * @param index	parameter index
     * 
     * @return 	algorithm parameter at index
     */
    public abstract com.torlaren.GDACFiles.NameValue getAlgParam(int index);
    
   

    /**
     * Returns the list of algorithm parameter objects
     * 
     * @return an array of NameValue pair objects, each representing a unique parameter
     */
    public abstract com.torlaren.GDACFiles.NameValue[] getAlgParams();

    /**
     * this function returns the number of masked cells found.
     * 
     * @return number of masked cells found in cel file
     */
    public abstract int getNumMasked();

    /**
     * this function returns the number of outliers found.
     * 
     * @return number of outliers
     */
    public abstract int getNumOutliers();

    /**
     * this function returns the measurement list for all probes on the chip
     * 
     * @return 	measurement list
     */
    public abstract com.torlaren.GDACFiles.CellMeasurementList getMeasurements();
}
