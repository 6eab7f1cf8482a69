/*
 * Adds an instance name, returned by getInstanceName, to a ProbeSet built from unit, type, tiling
 * and index. The other constructor arguments pass unchanged to ProbeSet.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.NamedProbeSetUnit;
import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * A probe set that bears an instance name.
 */
public class NamedProbeSet extends ProbeSet implements NamedProbeSetUnit
{
    protected String instanceName_;

    public NamedProbeSet(Integer unit, String name, ProbeSetType type, TilingType tiling, Integer index) {
        super(unit, type, tiling, index);
        instanceName_ = name;
    }

    public String getInstanceName()
    {
        return instanceName_;
    }
}
