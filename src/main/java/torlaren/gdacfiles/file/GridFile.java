package torlaren.gdacfiles.file;

/**
 * Functions for accessing the grid dimensions used by GDAC files.
 */
public interface GridFile extends AnyFile
{
    //Probe Array Dimensions

    /**
     * returns the number of rows in the grid
     *
     * @return the number of rows or -1 if unknown
     */
    public int getRows();

    /**
     * returns the number of columns in the grid
     *
     * @return the number of columns or -1 if unknown
     */
    public int getCols();

}
