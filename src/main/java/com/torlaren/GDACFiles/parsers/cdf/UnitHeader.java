/*
 * Read-only view of a unit header: its name, unit number, block count, tiling type and strand
 * direction.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;

public interface UnitHeader
{
  public String getName();
  public int getUnitNumber();
  public int getNumBlocks();

  public TilingType getTilingType();
  public StrandDirectionType getDirection();
}
