/*
 * QC probe set whose probes are bare grid locations of type QC. Every addProbe call feeds one
 * QCProbeList, which is the only list in a block-0 group and is created on the first call. Probes
 * are kept in insertion order and are also indexed by location.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.Probe;
import com.torlaren.GDACFiles.ProbeListOnChip;
import com.torlaren.GDACFiles.parsers.structs.GridLoc;
import com.torlaren.GDACFiles.typecodes.ProbeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.GDACFiles.util.GridLocationComparator;
import com.torlaren.api.APICastHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class QCProbeSet
  extends ListProbeSet
  implements com.torlaren.GDACFiles.QCProbeSet
{
  protected static final int ATOM_NUM=0;

  protected static final Comparator COMPARE=new GridLocationComparator();

  /**
   * A QCProbe is itself a GridLoc, so it serves as its own key in the location map.
   */
  protected static class QCProbe
    extends GridLoc
    implements com.torlaren.GDACFiles.ProbeOnChip
  {
    public QCProbe(int x, int y) { super(x,y); }

    public ProbeType getProbeType() { return ProbeType.QC; }

    public Object cast(String sToType){
      return APICastHelper.cast(sToType, this);
    }
  }

  protected class QCProbeList
    implements com.torlaren.GDACFiles.ProbeList, ProbeListOnChip
  {
    protected List probeList_=new ArrayList();
    /**
     * Ordered by GridLocationComparator, so a lookup key built as a plain GridLoc finds the
     * QCProbe with the same coordinates.
     */
    protected Map locToProbe_=new TreeMap(COMPARE);

    public QCProbeList() {}

    public int getNumericID() { return ATOM_NUM; }

    public int getNumProbes() { return probeList_.size(); }

    /**
     * An out-of-range index throws IndexOutOfBoundsException from ArrayList.get.
     */
    public Probe getProbeByIndex(int probeIndex)
    { return (Probe) probeList_.get(probeIndex); }

    public Probe getProbeByLocation(int probeX, int probeY)
    { return (Probe) locToProbe_.get(new GridLoc(probeX,probeY)); }

    public Probe[] getProbes()
    { return (Probe[]) probeList_.toArray(new Probe[probeList_.size()]); }

    @SuppressWarnings("unchecked")
    public Object cast(String sToType){
      return APICastHelper.cast(sToType, this);
    }

    public void addProbe(int probeX, int probeY)
    {
      QCProbe probe=new QCProbe(probeX, probeY);

      // Duplicate coordinates are kept twice in the list, while the map keeps only the later
      // probe.
      probeList_.add(probe);
      locToProbe_.put(probe, probe);
    }

  }

  protected QCProbeSetType type_;

  public QCProbeSet(QCProbeSetType type, Integer unitNumber)
  {
    super(unitNumber);
    
    type_=type;
    // group_ must be set before addProbe runs, because addProbe reads its list count.
    group_=new ProbeGroup(0);
  }

  public TilingType getTilingType() { return TilingType.QC; }

  public QCProbeSetType getQCType() { return type_; }

  public void addProbe(int probeX, int probeY)
  {
    QCProbeList probeList=null;

    // The first call creates the single list, and later calls reuse list 0.
    if (group_.getNumLists() == 0) {
      probeList=new QCProbeList();
      group_.addProbeList(probeList);
    }
    else {
      probeList=(QCProbeList) group_.getProbeListByIndex(0);
    }

    probeList.addProbe(probeX, probeY);
  }
}
