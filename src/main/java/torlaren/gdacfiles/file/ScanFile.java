package torlaren.gdacfiles.file;

/**
 * Provides methods for accessing the scanner information data fields found in various GDAC file types.
 */
public interface ScanFile extends HeaderedFile
{
    //Scanner header information

    /**
     * Return the margin used when the CEL file was scanned.
     *
     * @return the cell margin
     */
    public int getCellMargin();

    /*
    * Return the x coordinate of the upper left corner of the scan area.
    *
    * @return upper left corner x coordinate
    */
    public int getUpperLeftX();

    /*
    * Return the y coordinate of the upper left corner of the scan area.
    *
    * @return upper left corner y coordinate
    */
    public int getUpperLeftY();

    /*
    * Return the x coordinate of the lower left corner of the scan area.
    *
    * @return lower left corner x coordinate
    */
    public int getLowerLeftX();

    /*
    * Return the y coordinate of the lower left corner of the scan area.
    *
    * @return lower left corner y coordinate
    */
    public int getLowerLeftY();

    /*
    * Return the x coordinate of the upper right corner of the scan area.
    *
    * @return the x coordinate of the upper right corner.
    */
    public int getUpperRightX();

    /*
    * Return the y coordinate of the upper right corner of the scan area.
    *
    * @return the y coordinate of the upper right corner.
    */
    public int getUpperRightY();

    /*
    * Return the x coordinate of the lower right corner of the scan area.
    *
    * @return lower right corner x coordinate
    */
    public int getLowerRightX();

    /*
    * Return the y coordinate of the lower right corner of the scan area.
    *
    * @return lower right corner y coordinate
    */
    public int getLowerRightY();


}
