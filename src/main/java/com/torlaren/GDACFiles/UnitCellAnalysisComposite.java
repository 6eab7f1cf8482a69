package com.torlaren.GDACFiles;

/**
 * Represents a composite {@link CellAnalysisSet}'s data's parent.
 * A composite's parent can have more than one {@link CellAnalysisSet}.
 * @see CellAnalysisSet
 */
public interface UnitCellAnalysisComposite
  extends CellAnalysisComposite
{
  /**
   * Returns a {@link CellAnalysisSet} by the numeric id.
   * @param id Numeric id of the {@link CellAnalysisSet} to return.
   * @return {@link CellAnalysisSet} with the numeric id.
   * @see CellAnalysisSet
   * @see Numbered
   */
  public CellAnalysisSet getCellAnalysisSetByNumericID(int id);

  /**
   * Returns all {@link CellAnalysisSet}s that have a valid numeric id.
   * @return Array of {@link CellAnalysisSet}s with a numeric id.
   * @see CellAnalysisSet
   * @see Numbered
   */
  public CellAnalysisSet[] getCellAnalysisSetsByNumericID();
}
