/*
 * Groups unit cell analysis sets and looks them up by numeric ID. It uses a binary search when the
 * caller declared the inherited sets_ list sorted, and a linear scan otherwise. It can also return
 * all sets ordered by the numbered comparator. The sorted flag is fixed at construction and never
 * checked against the list.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.UnitCellAnalysisComposite;
import com.torlaren.GDACFiles.UnitCellAnalysisSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.GDACFiles.util.NumberedComparator;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class UnitAnalysisComposite
  extends AnalysisComposite
  implements UnitCellAnalysisComposite
{
  protected static final NumberedComparator NUMBERED_COMPARATOR =
    new NumberedComparator();

  /**
   * When true, getCellAnalysisSetByNumericID binary-searches sets_ with NUMBERED_COMPARATOR
   * instead of scanning it.
   */
  protected boolean     sorted_;

  /**
   * <code>UnitAnalysisComposite</code> constructor.
   *
   * @param algType AlgorithmType
   * @param cType CompositeType
   * @param tType TilingType
   * @param name String
   * @param label String
   * @param sets List
   */
  UnitAnalysisComposite(AlgorithmType algType, CompositeType cType,
      TilingType tType, String name, String label, List sets)
  {
    // Defaults to unsorted, so ID lookups fall back to the linear scan.
    this(algType, cType, tType, name, label, sets, false);
  }

  /**
   * <code>UnitAnalysisComposite</code> constructor.
   *
   * @param algType AlgorithmType
   * @param cType CompositeType
   * @param tType TilingType
   * @param name String
   * @param label String
   * @param sets List
   * @param sorted boolean
   */
  UnitAnalysisComposite(AlgorithmType algType, CompositeType cType,
      TilingType tType, String name, String label, List sets, boolean sorted)
  {
    super(algType, cType, tType, name, label, sets);

    sorted_ = sorted;
  }

  ///////////////////////////////////////////////////////////////
  // Methods
  //

  public CellAnalysisSet getCellAnalysisSetByNumericID(int nID)
  {
    CellAnalysisSet set = null;

    if (sorted_)
    {
      set = (CellAnalysisSet) NUMBERED_COMPARATOR.binarySearch(sets_, nID);
    }
    else
    {
      Iterator sets = sets_.iterator();

      // Returns the first set whose numeric ID equals nID, or null if none does. For example, with
      // IDs 7, 3, 3 and nID 3, the second element is returned.
      while (set == null && sets.hasNext())
      {
        UnitCellAnalysisSet cSet = (UnitCellAnalysisSet) sets.next();

        if (cSet.getNumericID() == nID)
          set = cSet;
      }
    }

    return set;
  }

  public CellAnalysisSet[] getCellAnalysisSetsByNumericID()
  {
    // A TreeSet keeps only one of any elements its comparator ranks equal, so such sets collapse
    // and the array can be shorter than sets_.
    TreeSet temp = new TreeSet(NUMBERED_COMPARATOR);

    temp.addAll(sets_);

    return (CellAnalysisSet[]) temp.toArray(new CellAnalysisSet[temp.size()]);
  }
}
