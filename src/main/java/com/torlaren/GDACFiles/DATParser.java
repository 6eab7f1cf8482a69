package com.torlaren.GDACFiles;

/**
 * Interface to read a DAT file
 */
public interface DATParser
    extends Parser, ScanGrid
{
    /** 
     *get the number of rows on the chip.
     *@return	number of rows in image
     */
    
    public int getNumRows();
    
    /** 
     *get the number of columns in the image.
     *@return	number of columnss in image
     */
    
    public int getNumCols();
    
    /** 
     *get the minimum pixel value in the image.
     *@return	minimum pixel value
     */
    
    public int getMinData();
    
    /** 
     *get the maximum pixel value in the image.
     *@return	maximum pixel value
     */
    
    public int getMaxData();
    
    /** 
     *get the pixel resolution of the image.
     *@return	image resolution
     */
    
    public int getPixelSize();
    
    /** 
     *get the scan speed used to capture the image.
     *@return	scan speed
     */
    
    public int getScanSpeed();
    
    /** 
     *get the scan date of the image.
     *@return	scan date
     */

    public java.lang.String getScanDate();
    
    /** 
     *get the scanner ID used for the image.
     *@return	scanner id
     */
    
    public java.lang.String getScannerID();
    
    /** 
     *get the pixel intensity at the location specified.
     *@return	pixel intensity
     */
    
    public int getIntensity(int x, int y);
    
    /** 
     *get an array of pixel intensities for a row.
     *@return	array of pixels at row
     */
    
    public int[] getLineIntensities(int row);
}
