package com.torlaren.GDACFiles;

/**
 * HeaderedLibFile interface
 * 
 */

public interface HeaderedLibFile
 extends HeaderedFile, LibFile
{
}
