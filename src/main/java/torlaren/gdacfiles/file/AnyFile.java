package torlaren.gdacfiles.file;

/**
 * General interface providing methods for manipulating and accessing a GDAC file.
 * All future GDAC files must implement this interface.
 *
 * NOTE: If <code>Read()</code> or <code>Exists()</code> is called and the filename or path
 * has changed since the last open call, a new underlying file interface will be created
 * allowing access to a new GDAC file.</p>
 * <p>The following code is OK:</p>
 * <pre>
 * file.Read(); //reads first file
 * file.setPath(FileName, Path); //change values of the FileName and Path
 * file.Read(); //opens the new file
 * </pre>
 * <p>But, the new file will remain open until <code>ReleaseCOMObject()</code> is called:</p>
 * <pre>
 * file.Read(); //reads first file
 * file.setPath(FileName, Path); //change values of the FileName and Path
 * file.ReleaseCOMObject(); //release COM object
 * file.Read(); //opens the second file
 * </pre>
 */
public interface AnyFile
{
    /**
     * Obtain the data/time of creation or last modification of the specified file.
     *
     * @return a string containing the date the file was either created or last modified
     */
    public String getDate();

    /**
     * Obtain the file name and full path of the specified file.
     *
     * @return the full path of the specified file or and empty string if the file could not be found.
     */
    public String getFullPathName();

    /**
     * Obtain a GDAC chip name.
     *
     * @return an affy chip name from the mapping if found or an empty string if not found
     */
    public String getChipType();

    /**
     * Determines if a file exists (open is successful).
     *
     * @return <code>true</code> if the file exists
     */
    public boolean Exists();

    /**
     * Opens and reads the GDAC/DAT file.
     *
     * @return <code>true</code> if the file was successfully opened
     */
    public boolean Read();

    /**
     * Releases a file opened with <code>Read</code>.
     *
     * @return <code>true</code>.
     * @see #Read()
     */
    public boolean ReleaseCOMObject();
}
