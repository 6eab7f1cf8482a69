package com.torlaren.GDACFiles;

/**
 * Represents a composite {@link File}'s data's parent.
 * A composite's parent can have more than one {@link ProbeSet}.
 * @see ProbeSet
 * @see ChipProbeComposite
 */
public interface UnitProbeComposite
  extends ProbeComposite
{
  /**
   * Returns a {@link ProbeSet} by the numeric id.
   * @param id Numeric id of the {@link ProbeSet} to return.
   * @return {@link ProbeSet} with the numeric id.
   * @see ProbeSet
   * @see ChipProbeComposite
   * @see Numbered
   */
  public ProbeSet getProbeSetByNumericID(int id);

  /**
   * Returns all {@link ProbeSet}s that have a valid numeric id.
   * @return Array of {@link ProbeSet}s with a numeric id.
   * @see ProbeSet
   * @see ChipProbeComposite
   * @see Numbered
   */
  public ProbeSet[] getProbeSetsByNumericID();

}
