package com.torlaren.GDACFiles;

/**
 * Represents the data in a CHP file that has was computed with a certain
 * {@link TilingType}, refers to a certain {@link Unit} within an
 * {@link Assay} and has a {@link CellAnalysisSet} entry for each
 * {@link Cell} in the {@link Unit}.
 */
public interface TilingTypedUnit
  extends TilingTyped
{
  /**
   * Returns the unit number.
   * @return Unit number.
   */
  public Integer getUnit();
}
