/*
 * Probe set that files probes by block and then by atom, creating a block's group and an atom's
 * probe list on first use. addProbe(block, atom, probe) runs addGroup and then Group.addProbe, so
 * callers never create groups or lists themselves.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.Probe;
import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;

public class ProbeSet
  extends GroupProbeSet
{
  public static class Group
    extends ProbeGroup
  {
    int block_;

    public Group(int order) { super(order); }

    public void addProbe(int atom, Probe probe)
    {
      // The cast expects every list in a Group to be a ProbeList created by this method.
      ProbeList atomList=(ProbeList) getProbeListByAtom(atom);

      if (atomList == null) {
        atomList=new ProbeList(atom);
        addProbeList(atomList);
      }

      atomList.addProbe(probe);
    }

  }

  protected TilingType tilingType_;
  protected ProbeSetType probeSetType_;

  public ProbeSet(Integer unitNumber, ProbeSetType probeSetType,
                  TilingType tilingType,
                  Integer numBlocks)
  {
    super(unitNumber, numBlocks);

    probeSetType_=probeSetType;
    tilingType_=tilingType;
  }

  public TilingType getTilingType() { return tilingType_; }

  public ProbeSetType getProbeSetType() { return probeSetType_; }

  public Group addGroup(int block)
  {
    // Get-or-create: a repeated block returns the same group, and a new group takes the block
    // number as its order.
    Group group=(Group) getProbeGroupByBlock(block);

    if (group == null) {
      group=new Group(block);
      addProbeGroup(group);
    }

    return group;
  }


  public void addProbe(int block, int atom, Probe probe)
  {
    Group group=addGroup(block);

    group.addProbe(atom, probe);
  }
}
