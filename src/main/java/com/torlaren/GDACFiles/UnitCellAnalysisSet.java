package com.torlaren.GDACFiles;

/**
 * Contains analysis data for {@link Cell}s on a {@link Unit}.
 * @see Cell
 * @see Assay
 * @see AssayType
 * @see Unit
 * @see UnitCellAnalysisEntry
 */
public interface UnitCellAnalysisSet
  extends CellAnalysisSet, TilingTypedUnit
{}
