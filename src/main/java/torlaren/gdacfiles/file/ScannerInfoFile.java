package torlaren.gdacfiles.file;

/**
 * Interface for accessing scanner informational fields
 */
public interface ScannerInfoFile extends UserFile
{
    /**
     * Obtains the date the file was created.
     *
     * @return the scan date or an empty string if unknown.
     */
    public String getScanDate();

    /**
     * Obtains the id of the scanner used to create the file.
     *
     * @return the scanner id or an empty string if unknown.
     */
    public String getScannerID();
}
