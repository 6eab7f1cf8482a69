package com.torlaren.GDACFiles;

/**
 * Metadata UserFiles contain groups of key-value pairs used to attach notes
 * to the {@link IntensityFile}s.
 */
public interface UserFile
  extends File
{}
