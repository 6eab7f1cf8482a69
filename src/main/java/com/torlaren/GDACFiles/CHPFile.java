package com.torlaren.GDACFiles;

/**
 * CHP file interface
 */

public interface CHPFile
    extends HeaderedUserFile, CHPParser
{
}
