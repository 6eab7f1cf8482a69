/*
 * Models one atom of a two-probe unit: a perfect-match probe and a mismatch probe that share one
 * target base. Callers construct it with the atom and tBase, then call setProbe once per probe,
 * and setProbe routes each call to the match or mismatch slot. The probe objects are inner-class
 * views built fresh on every request. They read the pair's fields live, so they reflect any later
 * setProbe call. matchFirst_, fixed in the constructor, decides which probe is index 0 and which
 * comes first in getProbes.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.Probe;
import com.torlaren.GDACFiles.ProbeListOnChip;
import com.torlaren.GDACFiles.TypedProbeList;
import com.torlaren.GDACFiles.typecodes.ProbeType;
import com.torlaren.api.APICastHelper;

public class ProbePair
  implements ProbeListOnChip,
             TypedProbeList
{
  /**
   * Match view: its probe base is Complementor's complement of tBase_, and its coordinates come
   * from the match slot.
   */
  protected class MatchProbe
    implements com.torlaren.GDACFiles.TBaseProbeOnChip
  {
    public MatchProbe() {}

    public int getPosX() { return matchX_; }
    public int getPosY() { return matchY_; }
    public ProbeType getProbeType() { return ProbeType.PERFECT_MATCH; }
    public char getTBase() { return tBase_; }
    public char getPBase() { return Complementor.complement(tBase_); }

    public Object cast(String sToType){
      return APICastHelper.cast(sToType, this);
    }
  }

  /**
   * Mismatch view: it reports tBase_ itself as its probe base, and its coordinates come from the
   * mismatch slot.
   */
  protected class MismatchProbe
    implements com.torlaren.GDACFiles.TBaseProbeOnChip
  {
    public MismatchProbe() {}

    public int getPosX() { return mismatchX_; }
    public int getPosY() { return mismatchY_; }
    public ProbeType getProbeType() { return ProbeType.MISMATCH; }
    public char getTBase() { return tBase_; }
    public char getPBase() { return tBase_; }

    public Object cast(String sToType){
      return APICastHelper.cast(sToType, this);
    }
  }

  protected int atom_;
  protected char tBase_;
  protected boolean matchFirst_;

  protected int matchX_;
  protected int matchY_;

  protected int mismatchX_;
  protected int mismatchY_;

  public ProbePair(int atom, char tBase)
  {
    tBase_=tBase;
    atom_=atom;

    // Ordering rule: the match probe comes first exactly when Complementor's complement of tBase
    // sorts above tBase as a char value. getProbeByIndex and getProbes both follow this flag.
    matchFirst_=Complementor.complement(tBase) > tBase;
  }

  //////////////////////////////////////////////////////////////////////////
  //                     ProbeListOnChip Methods
  //////////////////////////////////////////////////////////////////////////

  public int getNumericID() { return atom_; }

  //////////////////////////////////////////////////////////////////////////
  //                        ProbeList Methods
  //////////////////////////////////////////////////////////////////////////

  public int getNumProbes() { return 2; }

  /**
   * Indexes 0 and 1 map to match or mismatch according to matchFirst_. Any other index, negatives
   * included, throws IndexOutOfBoundsException.
   */
  public Probe getProbeByIndex(int probeIndex)
  {
    Probe probe=null;

    if (probeIndex == 0) {
      if (matchFirst_) {
        probe=buildMatchProbe();
      }
      else {
        probe=buildMismatchProbe();
      }
    }
    else if (probeIndex == 1) {
      if (matchFirst_) {
        probe=buildMismatchProbe();
      }
      else {
        probe=buildMatchProbe();
      }
    }
    else {
      throw new IndexOutOfBoundsException();
    }

    return probe;
  }

  //////////////////////////////////////////////////////////////////////////
  //                        TypedProbeList Methods
  //////////////////////////////////////////////////////////////////////////

  public Probe getProbeByType(ProbeType type)
  {
    // Only PERFECT_MATCH and MISMATCH resolve; any other type yields null.
    Probe probe=null;

    if (ProbeType.PERFECT_MATCH.equals(type)) {
      probe=buildMatchProbe();
    }
    else if (ProbeType.MISMATCH.equals(type)) {
      probe=buildMismatchProbe();
    }

    return probe;
  }

  //////////////////////////////////////////////////////////////////////////
  //                      ProbeListOnChip Methods
  //////////////////////////////////////////////////////////////////////////

  public Probe getProbeByLocation(int probeX, int probeY)
  {
    Probe probe=null;

    // The match slot is checked first, so if both probes share coordinates the match probe wins.
    // Coordinates not yet set are 0, so (0,0) returns the match probe before setProbe has run.
    if ( (matchX_ == probeX) && (matchY_ == probeY) ) {
      probe=buildMatchProbe();
    }
    else if ( (mismatchX_ == probeX) && (mismatchY_ == probeY) ) {
      probe=buildMismatchProbe();
    }

    return probe;
  }

  public Probe[] getProbes()
  {
    Probe probe[]=null;

    if (matchFirst_) {
      probe=new Probe[] {
        buildMatchProbe(),
        buildMismatchProbe()
      };
    }
    else {
      probe=new Probe[] {
        buildMismatchProbe(),
        buildMatchProbe()
      };
    }

    return probe;
  }

  @SuppressWarnings("unchecked")
  public Object cast(String sToType){
    return APICastHelper.cast(sToType, this);
  }

  public void setProbe(int probeX, int probeY, char pBase)
  {
    // A pBase whose complement equals tBase_ fills the match slot, and anything else fills the
    // mismatch slot. Calling again with the same kind of base overwrites the earlier coordinates.
    if (isMatch(pBase)) {
      setMatch(probeX,probeY);
    }
    else {
      setMismatch(probeX,probeY,pBase);
    }
  }

  //////////////////////////////////////////////////////////////////////////
  //                         Protected Methods
  //////////////////////////////////////////////////////////////////////////

  protected boolean isMatch(char pBase)
  { return tBase_ == Complementor.complement(pBase); }

  protected void setMatch(int probeX, int probeY)
 { matchX_=probeX; matchY_=probeY; }

  protected void setMismatch(int probeX, int probeY, char pBase)
  { mismatchX_=probeX; mismatchY_=probeY; }

  // These two methods allow descendent classes to override
  // how the probes are built
  //////////////////////////////////////////////////////////////////////////

  protected Probe buildMatchProbe() { return new MatchProbe(); }

  /**
   * Every accessor above obtains its probes only through these two builders, so overriding them
   * changes all of them at once.
   */
  protected Probe buildMismatchProbe() { return new MismatchProbe(); }
}
