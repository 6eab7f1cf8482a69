package com.torlaren.GDACFiles;

/**
 * Interface to read a DAT file
 */

public interface DATFile
    extends HeaderedUserFile, DATParser
{
}
