package torlaren.gdacfiles.file;

/**
 * Interface for parsing a Torlaren DAT file.
 */
public interface DATFile extends ScanFile, ScannerInfoFile
{

    /**
     * Obtains the number of bytes that are used to store data value.
     *
     * @return the number of bytes in the DAT file that represent each pixel value or <code>-1</code> if unknown.
     */
    public int getPixelSize();

    /**
     * Obtains the number of pixels per row.
     *
     * @return the number of pixel values in each row of the dat file or <code>-1</code> if unknown.
     */
    public int getNumPixelsPerRow();

    /**
     * Obtains the number of rows contained in the file.
     *
     * @return the number rows of data values in the DAT file(s) or <code>-1</code> if unknown.
     */
    public int getNumRows();

    /**
     * Obtains the minimum data value.
     *
     * @return the minimum data value or <code>-1</code> if unknown.
     */
    public int getMinData();

    /**
     * Obtains the maximum data value.
     *
     * @return the maximum data value or <code>-1</code> if unknown.
     */
    public int getMaxData();

    /**
     * Obtains the scan speed used in generating the file.
     *
     * @return the scanner speed or <code>-1</code> if unknown.
     */
    public int getScanSpeed();

    /**
     * Obtains the intensity value and the specified pixel location.
     *
     * @param row the pixel row value
     * @param col the pixel column value
     * @return the intensity value or <code>-1</code> if unknown.
     */
    public int GetIntensity(int row, int col);

    /**
     * Obtains an array containing the intensity values from the given line number.
     * @param lineNum the line from which to get the array of intensity values
     * @return the intensity values or null if the file wasn't opened
     */
    public int[] GetLineIntensities(int lineNum);
}
