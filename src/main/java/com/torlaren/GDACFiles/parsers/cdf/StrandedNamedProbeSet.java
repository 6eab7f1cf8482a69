/*
 * Stranded probe set that also carries an instance name. The constructor forwards every other
 * argument to StrandedProbeSet in order and stores the name, which getInstanceName returns.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.NamedProbeSetUnit;
import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;

public class StrandedNamedProbeSet
  extends StrandedProbeSet
  implements NamedProbeSetUnit
{
  protected String instanceName_;

  public StrandedNamedProbeSet(Integer serialId, String instanceName,
                               ProbeSetType probeSetType,
                               TilingType tilingType, StrandDirectionType strand,
                               Integer unitNumber)
  {
    super(serialId, probeSetType, tilingType, strand, unitNumber);

    instanceName_=instanceName;
  }

  public String getInstanceName() { return instanceName_; }
}
