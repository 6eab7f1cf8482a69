package torlaren.gdacfiles.file;

import torlaren.gdacfiles.GDACControlProbeSet;
import torlaren.gdacfiles.GDACCustomSeqComposite;
import torlaren.gdacfiles.GDACCustomSeqProbeSet;
import torlaren.gdacfiles.GDACFILES_FILTER_PROBESET_TYPE;
import torlaren.gdacfiles.GDACFILES_PROBESET_TYPE;
import torlaren.gdacfiles.GDACGenotypeProbeSet;
import torlaren.gdacfiles.GDACProbeSet;

/**
 * Provides methods obtaining a list of <code>GDACProbeSet</code> objects or
 * individual <code>GDACProbe</code> members.
 */
public interface ProbeSetFile extends AnyFile, GridFile
{
    /**
     * Return the number of probesets on the array.
     *
     * @return the total number of probesets or <code>0</code> if unknown
     */
    public int getNumProbeSets();

    /**
     * Returns the number of qc probesets contained in the file under the current set filters.
     *
     * @return the number of QC probesets or <code>0</code> if none found
     */
    public int getNumQCProbeSets();

    /**
     * Loads the list of <code>GDACProbeSet</code> objects contained in the file and applies any filters.
     *
     * @return <code>true</code> if successful
     */
    public boolean LoadProbeSets();

    /**
     * Sets the filter parameters for limiting the number of probesets that are loaded.
     * Calling with a filter type of GDACFILES_FILTER_CONTROL_TYPE disallows any filtering to occur.
     *
     * @param iFilterType the probe set filter criteria
     * @param iValue the matching value for the filter type
     * @see GDACFILES_FILTER_PROBESET_TYPE
     */
    public void setFilter(GDACFILES_FILTER_PROBESET_TYPE iFilterType, int iValue);

    /**
     * Return the number of probesets filtered and loaded.
     *
     * @return number of probesets passing the filters
     * @see #LoadProbeSets
     */
    public int getNumProbeSetsLoaded();

    /**
     * Retrieve the probeset at the given position in the gdac file.
     *
     * @return the probeset found or <code>null</code> if not found
     * @param index index of the probeset requested
     */
    public GDACProbeSet GetProbeSet(int index);

    /**
     * Return the probeset type found in the list.
     *
     * @param index index of the probeset requested
     * @return the probeset type or <code>PROBESET_TYPE_UNKNOWN</code> if not found
     * @see #GetProbeSet
     */
    public GDACFILES_PROBESET_TYPE GetProbeSetType(int index);

    /**
     * Returns an array containing the probesets that were loaded using <code>LoadProbeSets</code>.
     *
     * @return the loaded probesets or null if none found
     */

    public GDACProbeSet[] GetProbeSets();
    //Expression Access methods

    /**
     * Retrieve the custom seq expression probeset at the given position in the gdac file.
     *
     * @return the probeset found or <code>null</code> if not found
     * @param index index of the probeset requested
     */
    public GDACCustomSeqProbeSet GetCustomSeqProbeSet(int index);

    /**
     * Return an array of the custom seq expression probesets found.
     *
     * @return the probesets found or <code>null</code> if not found
     */

    public GDACCustomSeqProbeSet[] GetCustomSeqProbeSets();

    //Genotype Access methods

    /**
     * Retrieve the genotype probeset at the given position in the gdac file.
     *
     * @return the probeset found or <code>null</code> if not found
     * @param index index of the probeset requested
     */
    public GDACGenotypeProbeSet GetGenotypeProbeSet(int index);

    /**
     * Return an array of the genotype probesets found.
     *
     * @return the probesets found or <code>null</code> if not found
     */

    public GDACGenotypeProbeSet[] GetGenotypeProbeSets();

    // Control Access methods

    /**
     * Retrieve the control probeset at the given position in the gdac file.
     *
     * @return the probeset found or <code>null</code> if not found
     * @param index index of the probeset requested
     */
    public GDACControlProbeSet GetControlProbeSet(int index);

    /**
     * Return an array of the control probesets found.
     *
     * @return the probesets found or <code>null</code> if not found
     */

    public GDACControlProbeSet[] GetControlProbeSets();

    // Common and specialty Access methods

    /**
     * Returns the reference sequence property of the CDF file.
     *
     * @return the reference sequence string or null if not found
     */
    public GDACCustomSeqComposite GetCustomSeqComposite();
}
