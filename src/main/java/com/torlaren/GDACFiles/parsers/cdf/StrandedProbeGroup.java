package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.typecodes.StrandDirectionType;

/**
 * Probe group tagged with a strand direction that is fixed at construction along with its block
 * number.
 */
public class StrandedProbeGroup
   extends ProbeGroup
   implements com.torlaren.GDACFiles.StrandedProbeGroup
{
  protected StrandDirectionType strand_;

  public StrandedProbeGroup(int block, StrandDirectionType strand)
  {
    super(block);

    strand_=strand;
  }

  public StrandDirectionType getStrand() { return strand_; }
}
