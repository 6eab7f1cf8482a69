package com.torlaren.GDACFiles;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Headered File interface
 * 
 
 */

public interface HeaderedFile
    extends File
{
    /**
     * reads the header of the file.
     * 
     * @throws EmptyPathComponentException if the file does not exist
     * @throws FileNotFoundException if the file is not found
     * @throws IOException
     */
    public void readHeader()
        throws EmptyPathComponentException, FileNotFoundException,
        IOException, ParseException;

    /**
     * closes the file, freeing any open file descriptors.
     */
    public void close();
}
