package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * CDF Parser interface.
 * 
 * 
 */

public interface CDFParser
    extends ProbeSetParser
{
    /**
     * get the reference sequence string
     * 
     * @return	the reference sequence name
     */
    public String getReferenceSeq();

    /**
     * get a ProbeComposite of the CompositeType specified.
     * 
     * @return	a ProbeComposite
     */
    public abstract com.torlaren.GDACFiles.ProbeComposite getProbeCompositeByType(CompositeType type);

    /**
     * get a ProbeComposite of the TilingTypeSpecified
     * 
     * @return	a ProbeComposite
     */
    public abstract com.torlaren.GDACFiles.ProbeComposite getProbeCompositeByTilingType(TilingType type);

    /**
     * get probeset with the supplied numeric id.
     * 
     * @param id	numeric id of ProbeSet desired
     * 
     * @return 	probeset with supplied id
     */
    public abstract com.torlaren.GDACFiles.ProbeSet getProbeSetByNumericID(int id);

    /**
     * get probe set by the name of the instance.
     * 
     * @param instance_name	unique identifier for element in chip
     * 
     * @return 	probeset 
     */
    public abstract com.torlaren.GDACFiles.ProbeSet getProbeSetByInstanceName(java.lang.String instance_name);

    /**
     * get a ProbeSet of the QCProbeSetType specified.
     * 
     * @return	a ProbeSet
     */
    public abstract com.torlaren.GDACFiles.ProbeSet getProbeSetByQCType(QCProbeSetType type);

    /**
     * function that produces an array that contains the number of probesets of
     * each TilingType.
     * 
     * @return	array of TilingTypeCount objects
     */
    public abstract TilingTypeCount[] getTilingTypeCounts();
}
