/*
 * On-chip probe that, besides coordinates and type, stores a probe base and a target base exactly
 * as they are passed to the constructor.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.typecodes.ProbeType;

public class TBaseProbeOnChip
  extends ProbeOnChip
  implements com.torlaren.GDACFiles.TBaseProbeOnChip
{
  protected char pBase_;
  protected char tBase_;

  public TBaseProbeOnChip(int x, int y, ProbeType type, char pBase, char tBase)
  {
    super(x, y, type);

    pBase_=pBase;
    tBase_=tBase;
  }

  public char getPBase() { return pBase_; }
  public char getTBase() { return tBase_; }
}
