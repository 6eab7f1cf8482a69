/*
 * Groups QC cell analysis sets under fixed QC algorithm, composite and tiling types. It looks the
 * sets up by QC probe set type, either one at a time or as an array ordered by that type. Every
 * element of the inherited sets_ list is cast to QCCellAnalysisSet, so the list must hold only
 * such sets.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.QCCellAnalysisComposite;
import com.torlaren.GDACFiles.QCCellAnalysisSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.GDACFiles.util.QCTypeComparator;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class QCAnalysisComposite
  extends AnalysisComposite
  implements QCCellAnalysisComposite
{
  protected static final QCTypeComparator QCTYPE_COMPARATOR =
    new QCTypeComparator();

  /**
   * <code>QCAnalysisComposite</code> constructor.
   *
   * @param name String
   * @param label String
   * @param sets List
   */
  QCAnalysisComposite(String name, String label, List sets)
  {
    super(AlgorithmType.QC, CompositeType.QC, TilingType.QC,
      name, label, sets);
  }

  /**
   * Scans linearly and stops at the first set whose QC type equals qcType. Returns null when none
   * matches or the list is empty. It calls getQCType().equals, so a set whose type is null would
   * throw.
   */
  public CellAnalysisSet getCellAnalysisSetByQCType(QCProbeSetType qcType)
  {
    QCCellAnalysisSet set = null;
    Iterator sets = sets_.iterator();

    while (set == null && sets.hasNext())
    {
      QCCellAnalysisSet cSet = (QCCellAnalysisSet) sets.next();

      if (cSet.getQCType().equals(qcType))
        set = cSet;
    }

    return set;
  }

  public CellAnalysisSet[] getCellAnalysisSetsByQCType()
  {
    // Keyed by QC type, so when two sets share a type the later one in sets_ replaces the earlier.
    // In that case the returned array has fewer elements than sets_.
    TreeMap temp = new TreeMap(QCTYPE_COMPARATOR);
    Iterator sets = sets_.iterator();

    while (sets.hasNext())
    {
      QCCellAnalysisSet set = (QCCellAnalysisSet) sets.next();

      temp.put(set.getQCType(), set);
    }

    return (CellAnalysisSet[]) temp.values().toArray(
        new CellAnalysisSet[temp.size()]);
  }
}
