package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.api.APIObject;

/**
 * interface for units with a QC type.
 * 
 * 
 */

public interface QCUnit
    extends APIObject
{

    /**
     * get the QC type for this unit.
     * 
     * @return 	the QC type of the unit
     */
    public QCProbeSetType getQCType();
}
