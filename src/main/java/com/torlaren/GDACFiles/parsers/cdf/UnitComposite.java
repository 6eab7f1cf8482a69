/*
 * Composite of unit probe sets that looks sets up by unit number with a binary search over the
 * inherited indexList_, so that list must be ordered by number.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.UnitProbeComposite;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.GDACFiles.util.NumberedComparator;

public class UnitComposite
  extends Composite
  implements UnitProbeComposite
{
  protected static final NumberedComparator NUMBERED_COMPARATOR=new NumberedComparator();

  public UnitComposite(CompositeType type, TilingType tilingType)
  { super(type, tilingType); }

  public com.torlaren.GDACFiles.ProbeSet getProbeSetByNumericID(int unitNumber)
  { return (com.torlaren.GDACFiles.ProbeSet) NUMBERED_COMPARATOR.binarySearch(indexList_, unitNumber); }

  /**
   * Returns the same array as getProbeSets, in the same order.
   */
  public com.torlaren.GDACFiles.ProbeSet[] getProbeSetsByNumericID()
  { return getProbeSets(); }
}
