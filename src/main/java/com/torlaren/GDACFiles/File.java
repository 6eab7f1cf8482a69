package com.torlaren.GDACFiles;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Interface of File, super class for Parsers
 * 
 * 
 */

public interface File
    extends com.torlaren.GDACFiles.Parser
{
    /**
     * get the filename.
     * 
     * @return name of file
     */
    public java.lang.String getName();

    /**
     * get the path of the file
     * 
     * @return path
     */

    public abstract java.lang.String getPath();

    /**
     * get the full pathname
     * 
     * @return path
     */

    public abstract java.lang.String getFullPathName();
    
    /**
     * return whether the file exists
     * 
     * @return True if the file exists
     */
    public boolean exists();

    /**
     * reads the file.
     * 
     * @throws EmptyPathComponentException	unable to find file
     * @throws FileNotFoundException	if thrown, no read attempted
     * @throws IOException if thrown, read attempted but incomplete
     * @throws ParseException if ParseException
     */
    public void read()
        throws EmptyPathComponentException, FileNotFoundException,
        IOException, ParseException;

    /**
     * get the date of the file.
     * 
     * @return 	string of creation date
     * 
     * @throws java.io.FileNotFoundException	is thrown if file not found
     */
    public java.lang.String getDate()
        throws FileNotFoundException;

}
