/*
 * Plain on-chip probe whose x and y coordinates and probe type are fixed at construction; cast
 * passes the object to APICastHelper to view it under another named type.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.typecodes.ProbeType;
import com.torlaren.api.APICastHelper;

public class ProbeOnChip
  implements com.torlaren.GDACFiles.ProbeOnChip
{
  protected int x_;
  protected int y_;
  protected ProbeType type_;

  public ProbeOnChip(int x, int y, ProbeType type)
  {
    x_=x;
    y_=y;
    type_=type;
  }

  public int getPosX() { return x_; }
  public int getPosY() { return y_; }
  public ProbeType getProbeType() { return type_; }

  @SuppressWarnings("unchecked")
  public Object cast(String className){
    return APICastHelper.cast(className, this);
  }
}
