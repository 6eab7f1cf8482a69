package com.torlaren.GDACFiles;

/**
 * Lib File Interface
 * 
 
 */

public interface LibFile
    extends File
{
}
