package torlaren.gdacfiles.file;

/**
 * General interface for providing access to a GDAC Lib and CDF files.
 */
public interface LibFile extends AnyFile
{
    /**
     * Used to specify the path to the library files so that they can be found before accessing the CDF file.
     *
     * @param ChipName the chip type (ie. HG-U133A)
     * @param Path the full path to the where the library files are located
     * @see #Read
     */
    public void setPath(String ChipName, String Path);
}
