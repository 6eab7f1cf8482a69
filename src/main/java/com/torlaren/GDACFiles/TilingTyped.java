package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * Interface for {@link File} objects that are CHP files and have
 * TilingTyped data.
 * @see File
 * @see TilingType
 */
public interface TilingTyped
  extends Numbered
{
  /**
   * Returns the tiling type the CHP file data.
   * @return Tiling type of the CHP file data.
   */
  public TilingType getTilingType();

  /**
   * Returns the CHP file index.
   * @return CHP file index.
   */
  public Integer getIndex();
}
