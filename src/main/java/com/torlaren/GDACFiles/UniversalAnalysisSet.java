package com.torlaren.GDACFiles;

/**
 * Contains universal data for an {@link Assay}.
 * @see Cell
 * @see Assay
 * @see AssayType
 * @see UniversalAnalysisEntry
 */
public interface UniversalAnalysisSet
  extends UnitCellAnalysisSet
{
  /**
   * Returns the global background intensity for the {@link Assay}.
   * @return Global background intensity for the {@link Assay}.
   * @see RawAssayType#background
   * @see Assay
   * @see Float
   */
  public float getBackground();
}
