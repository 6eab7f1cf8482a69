package com.torlaren.GDACFiles;

/**
 * CDF File interface.
 */

public interface CDFFile
    extends LibFile, HeaderedFile, CDFParser
{
}
