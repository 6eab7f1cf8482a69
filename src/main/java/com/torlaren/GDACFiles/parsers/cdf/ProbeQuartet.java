/*
 * Models one atom of a four-probe substitution unit. Each probe carries a fixed probe base of A,
 * C, G or T against one shared target base at a given position. The caller constructs it with
 * atom, tBase and position, then records each probe's coordinates through the four setters. Probes
 * are inner-class views made fresh on each request, and they read the quartet's coordinate fields
 * live, so later setter calls show through probes already returned. Index order is T, G, C, A in
 * both getProbeByIndex and getProbes.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.PositionedProbeList;
import com.torlaren.GDACFiles.Probe;
import com.torlaren.GDACFiles.ProbeListOnChip;
import com.torlaren.GDACFiles.TypedProbeList;
import com.torlaren.GDACFiles.typecodes.ProbeType;
import com.torlaren.api.APICastHelper;

public class ProbeQuartet
  implements PositionedProbeList,
             TypedProbeList,
             ProbeListOnChip
{
  /**
   * Shared base for the four views: it supplies the common target base and casting, and leaves
   * coordinates, type and the fixed probe base to each subclass.
   */
  protected abstract class NProbe
    implements com.torlaren.GDACFiles.TBaseProbeOnChip
  {
    public char getTBase() { return tBase_; }

    public Object cast(String sToType){
      return APICastHelper.cast(sToType, this);
    }
  }

  protected class AProbe
    extends NProbe
  {
    public int getPosX() { return aX_; }
    public int getPosY() { return aY_; }
    public ProbeType getProbeType() { return ProbeType.A_SUBSTITUTION; }
    public char getPBase() { return 'A'; }
  }

  protected class CProbe
    extends NProbe
  {
    public int getPosX() { return cX_; }
    public int getPosY() { return cY_; }
    public ProbeType getProbeType() { return ProbeType.C_SUBSTITUTION; }
    public char getPBase() { return 'C'; }
  }

  protected class GProbe
    extends NProbe
  {
    public int getPosX() { return gX_; }
    public int getPosY() { return gY_; }
    public ProbeType getProbeType() { return ProbeType.G_SUBSTITUTION; }
    public char getPBase() { return 'G'; }
  }

  protected class TProbe
    extends NProbe
  {
    public int getPosX() { return tX_; }
    public int getPosY() { return tY_; }
    public ProbeType getProbeType() { return ProbeType.T_SUBSTITUTION; }
    public char getPBase() { return 'T'; }
  }

  protected int atom_;
  protected char tBase_;

  protected int aX_;
  protected int aY_;

  protected int cX_;
  protected int cY_;

  protected int gX_;
  protected int gY_;

  protected int tX_;
  protected int tY_;

  /**
   * Position of this atom, stored as given and returned unchanged by getPosition.
   */
  protected int position_;

  public ProbeQuartet(int atom, char tBase, int position)
  {
    atom_=atom;
    tBase_=tBase;
    position_=position;
  }

  public int getNumericID() { return atom_; }

  //////////////////////////////////////////////////////////////////////////
  //                        ProbeList Methods
  //////////////////////////////////////////////////////////////////////////

  public int getNumProbes() { return 4; }

  /**
   * Indexes 0 to 3 return T, G, C, A in that order, matching getProbes. Any other index throws
   * IndexOutOfBoundsException.
   */
  public Probe getProbeByIndex(int probeIndex)
  {
    NProbe probe=null;

    if (probeIndex == 0) {
      probe=new TProbe();
    }
    else if (probeIndex == 1) {
      probe=new GProbe();
    }
    else if (probeIndex == 2) {
      probe=new CProbe();
    }
    else if (probeIndex == 3) {
      probe=new AProbe();
    }
    else {
      throw new IndexOutOfBoundsException();
    }

    return probe;
  }

  public Probe[] getProbes()
  {
    return new Probe[] {
      new TProbe(),
      new GProbe(),
      new CProbe(),
      new AProbe()
    };
  }

  //////////////////////////////////////////////////////////////////////////
  //                        TypedProbeList Methods
  //////////////////////////////////////////////////////////////////////////

  public Probe getProbeByType(ProbeType type)
  {
    // Only the four substitution types resolve; any other type yields null.
    NProbe probe=null;

    if (ProbeType.A_SUBSTITUTION.equals(type)) {
      probe=new AProbe();
    }
    else if (ProbeType.C_SUBSTITUTION.equals(type)) {
      probe=new CProbe();
    }
    else if (ProbeType.G_SUBSTITUTION.equals(type)) {
      probe=new GProbe();
    }
    else if (ProbeType.T_SUBSTITUTION.equals(type)) {
      probe=new TProbe();
    }

    return probe;
  }

  //////////////////////////////////////////////////////////////////////////
  //                         ProbeListOnChip Methods
  //////////////////////////////////////////////////////////////////////////

  public Probe getProbeByLocation(int probeX, int probeY)
  {
    // Slots are tried in A, C, G, T order, so shared coordinates resolve to the earliest letter.
    // Coordinates never set stay 0, so (0,0) hits the A probe until setAProbe moves it.
    NProbe probe=null;

    if ( (aX_ == probeX) && (aY_ == probeY) ) {
      probe=new AProbe();
    }
    else if ( (cX_ == probeX) && (cY_ == probeY) ) {
      probe=new CProbe();
    }
    else if ( (gX_ == probeX) && (gY_ == probeY) ) {
      probe=new GProbe();
    }
    else if ( (tX_ == probeX) && (tY_ == probeY) ) {
      probe=new TProbe();
    }

    return probe;
  }

  //////////////////////////////////////////////////////////////////////////
  //                        PositionedProbeList Methods
  //////////////////////////////////////////////////////////////////////////

  public int getPosition() { return position_; }

  @SuppressWarnings("unchecked")
  public Object cast(String sToType){
    return APICastHelper.cast(sToType, this);
  }

  //////////////////////////////////////////////////////////////////////////
  //                        Public Methods
  //////////////////////////////////////////////////////////////////////////

  public char getTBase() { return tBase_; }

  /**
   * The setters may be called in any order or repeated. The last call for a letter wins, and probe
   * views already handed out see the new coordinates.
   */
  public void setAProbe(int probeX, int probeY)
  { aX_=probeX; aY_=probeY; }

  public void setCProbe(int probeX, int probeY)
  { cX_=probeX; cY_=probeY; }

  public void setGProbe(int probeX, int probeY)
  { gX_=probeX; gY_=probeY; }

  public void setTProbe(int probeX, int probeY)
  { tX_=probeX; tY_=probeY; }
}
