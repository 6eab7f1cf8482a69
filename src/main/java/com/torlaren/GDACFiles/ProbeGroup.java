package com.torlaren.GDACFiles;

/**
 * Access to Probe Group
 * 
 * 
 */

public interface ProbeGroup
    extends Numbered
{
    /**
     * This function returns the number of lists.
     * 
     * @return number of lists
     */

    public int getNumLists();

    /**
     * This function gets a ProbeList object from a specified index.
     * 
     * @param index
     *            the index for which probelist is desired
     * 
     * @return 	probelist associated with index
     */

    public abstract com.torlaren.GDACFiles.ProbeList getProbeListByIndex(
        int index);

    /**
     * This function gets a ProbeList objects.
     * 
     * @return 	array of probelists
     */

    public abstract com.torlaren.GDACFiles.ProbeList[] getProbeLists();

    /** 
     * get a ProbeList based on the atom.
     * 
     * @param atom	atom
     * 
     * @return  ProbeList
     */
    public com.torlaren.GDACFiles.ProbeList getProbeListByAtom(int atom);
    
    /**
     * This function gets ProbeList objects, arrayed by their atom.
     * 
     * @return 	array of probelists
     */

    public abstract com.torlaren.GDACFiles.ProbeList[] getProbeListsByAtom();

}
