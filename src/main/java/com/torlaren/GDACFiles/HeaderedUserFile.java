package com.torlaren.GDACFiles;

/**
 * Headered User File interface
 * 
 
 */

public interface HeaderedUserFile
    extends HeaderedFile, UserFile
{
}
