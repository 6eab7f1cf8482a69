package torlaren.gdacfiles.file;

/**
 * Provides methods for accessing the header data that is found in most GDAC data files.
 */
public interface HeaderedFile extends AnyFile
{
    /**
     * Forces the header information for the given file to be read.
     * <p/>
     * <b>ReadHeader</b> is usually called internally by <code>Read</code>. Call <code>ReadHeader</code> if you want to
     * read header values without loading the file body.
     *
     * @return <code>true</code> if the header information was successfully read
     */
    public boolean ReadHeader();
}
