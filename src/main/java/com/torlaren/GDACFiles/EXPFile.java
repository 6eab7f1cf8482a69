package com.torlaren.GDACFiles;

/**
 * EXPFile interface
 */

public interface EXPFile
    extends UserFile, EXPParser
{
}
