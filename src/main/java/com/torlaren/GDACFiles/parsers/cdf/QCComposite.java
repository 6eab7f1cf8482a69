/*
 * Composite of QC probe sets. Besides the base Composite storage, it indexes each set by its QC
 * type in a TreeMap sorted by QCTypeComparator.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.QCProbeComposite;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.GDACFiles.util.QCTypeComparator;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class QCComposite
  extends Composite
  implements QCProbeComposite
{
  protected static final Comparator QC_COMPARATOR=new QCTypeComparator();

  protected Map typeMap_=new TreeMap(QC_COMPARATOR);

  public QCComposite() { super(CompositeType.QC, TilingType.QC); }

  public com.torlaren.GDACFiles.ProbeSet getProbeSetByQCType(QCProbeSetType qcType)
  { return (com.torlaren.GDACFiles.ProbeSet) typeMap_.get(qcType); }

  public com.torlaren.GDACFiles.ProbeSet[] getProbeSetsByQCType()
  {
    com.torlaren.GDACFiles.ProbeSet[] sets=new com.torlaren.GDACFiles.ProbeSet[typeMap_.size()];

    // Values come out in the comparator's order of QC type.
    return (com.torlaren.GDACFiles.ProbeSet[]) typeMap_.values().toArray(sets);
  }

  public void addProbeSet(com.torlaren.GDACFiles.ProbeSet probeSet)
  {
    // A set that is not a QCProbeSet fails this cast before anything is stored. A later set with
    // an equal QC type replaces the earlier one in typeMap_.
    com.torlaren.GDACFiles.QCProbeSet qcSet=(com.torlaren.GDACFiles.QCProbeSet) probeSet;

    super.addProbeSet(probeSet);

    typeMap_.put(qcSet.getQCType(), qcSet);
  }

}
