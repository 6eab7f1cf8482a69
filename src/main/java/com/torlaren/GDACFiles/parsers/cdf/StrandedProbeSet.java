/*
 * Probe set with one strand direction for the whole set, whose groups can each carry their own
 * strand through StrandedGroup. addProbe with a strand goes through the strand-aware addGroup and
 * then through the group's usual filing by atom.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.Probe;
import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;

public class StrandedProbeSet
  extends ProbeSet
  implements com.torlaren.GDACFiles.StrandedProbeSet
{
  public static class StrandedGroup
    extends ProbeSet.Group
    implements com.torlaren.GDACFiles.StrandedProbeGroup
  {
    protected StrandDirectionType strand_;

    public StrandedGroup(int order, StrandDirectionType strand)
    {
      super(order);

      strand_=strand;
    }

    public StrandDirectionType getStrand() { return strand_; }
  }

  protected StrandDirectionType strand_;

  public StrandedProbeSet(Integer serialId, ProbeSetType probeSetType,
                          TilingType tilingType, StrandDirectionType strand,
                          Integer unitNumber)
  {
    super(serialId, probeSetType, tilingType, unitNumber);

    strand_=strand;
  }

  public StrandDirectionType getStrand() { return strand_; }

  public ProbeSet.Group addGroup(int block, StrandDirectionType strand)
  {
    // When the block already has a group, even a plain one made by the inherited addGroup(int),
    // that group is returned unchanged and strand is ignored. The strand only takes effect when
    // the group is first created.
    ProbeSet.Group group=(ProbeSet.Group) getProbeGroupByBlock(block);

    if (group == null) {
      group=new StrandedGroup(block, strand);
      addProbeGroup(group);
    }

    return group;
  }

  public void addProbe(int block, int atom, Probe probe, StrandDirectionType strand)
  {
    ProbeSet.Group group=addGroup(block, strand);

    group.addProbe(atom, probe);
  }
}
