package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.ProbeType;

/**
 * Represents a probe list.
 */
public interface TypedProbeList
  extends ProbeList
{
  /**
   * Returns a probe by a {@link ProbeType}.
   * @param type {@link ProbeType} to return.
   * @return Probe of the requested {@link ProbeType} or null if the
   * {@link ProbeType} is invalid or not related to this list.
   * @see ProbeType
   * @see Probe
   */
  public Probe getProbeByType(ProbeType type);
}
