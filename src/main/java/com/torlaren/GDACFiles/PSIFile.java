package com.torlaren.GDACFiles;

/**
 * PSI File interface.
 */

public interface PSIFile
    extends LibFile, PSIParser
{
}
