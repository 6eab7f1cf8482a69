package torlaren.gdacfiles.file;

import torlaren.gdacfiles.GDACFILES_ABS_CALL_TYPE;
import torlaren.gdacfiles.GDACFILES_ALGORITHM_TYPE;
import torlaren.gdacfiles.GDACFILES_COMP_CALL_TYPE;
import torlaren.gdacfiles.GDACFILES_GENOTYPE_RESULT_TYPE;
import torlaren.gdacfiles.GDACParameterValueClass;

/**
 * Read-only view of a CHP file: algorithm and chip summary header fields plus per-probeset
 * expression and genotype results, all addressed by probeset index. The expression getters are
 * meant for expression CHP files whose probesets loaded successfully, and the genotype getters for
 * genotype CHP files. Most numeric getters return -1 when a value is unknown, so -1 cannot be told
 * apart from a stored -1. The four genotype p-value getters take a long index while every other
 * getter takes an int, so an implementation must narrow or range-check that index itself.
 */
public interface CHPFile extends AlgorithmFile, ProbeSetFile {//Obtain CHP header information

    /**
     * Return the cel file associated with this chp file.
     *
     * @return the name of the cel file associated with this chp
     */
    public String getCellFile();

    /**
     * Return the algorithm type of the chp.
     *
     * @return algorithm type
     */
    public GDACFILES_ALGORITHM_TYPE getAlgType();

    /**
     * Return the algorithm version name associated with this file.
     *
     * @return the algorithm version
     */
    public String getAlgVersion();

    //Obtain Chip Summary information

    /**
     * Return the number of chip summary present.
     *
     * @return the number of chip summary
     */
    public int getNumChipSummary();

    /**
     * Return a formatted string containing the chip summary associated with the file.
     *
     * @return a comma delimited list of the chip summary in the form Name=Value
     */
    public String getChipSummary();

    /**
     * Retrieve a chip summary object with the given index.
     *
     * @return the specified chip summary object or <code>null</code> if not found
     * @param index index of the chip summary requested
     */
    public GDACParameterValueClass GetChipSummary(int index);

    /**
     * Obtains an array containing all the chip summaries
     *
     * @return the chip summaries
     * @see #GetChipSummary
     * @see #getNumChipSummary
     */
    public GDACParameterValueClass[] GetChipSummaries();

    //Get Expression Data
    //	-this set of functions should only be called if the file is an expression CHP file and
    //		the probe set data was successfully loaded

    /**
     * Indicates if the Expression data was obtained from the CHP file.
     *
     * @param index the probeset index value
     * @return <code>true</code> if the chip file contains comparison data
     */
    public boolean GetExprCompDataExists(int index);

    /**
     * Returns the number of cell pairs used in signal computation.
     *
     * @param index the probeset index value
     * @return number of cell pairs or <code>-1</code> if unknown.
     */
    public int GetExprNumPairs(int index);

    /**
     * Returns the number of cell pairs used in signal computation.
     *
     * @param index the probeset index value
     * @return number of cell pairs or <code>-1</code> if unknown.
     */
    public int GetExprNumPairsUsed(int index);

    /**
     * Returns the signal value.
     *
     * @param index the probeset index value
     * @return signal value or <code>-1</code> if unknown.
     */
    public float GetExprSignal(int index);

    /**
     * Returns the detection call.
     *
     * @param index the probeset index value
     * @return the detection call or GDACFILES_UNSET_ABS_CALL if unknown.
     */
    public GDACFILES_ABS_CALL_TYPE GetExprDetection(int index);

    /**
     * Returns the detection p value.
     *
     * @param index the probeset index value
     * @return detection p value or <code>-1</code> if unknown.
     */
    public float GetExprDetectionPValue(int index);

    /**
     * Returns the number of cell pairs used in computing the comparison data
     * (log ratio, log ratio high, log ratio low and change call).
     *
     * @param index the probeset index value
     * @return the number of cell pairs or <code>-1</code> if unknown.
     */
    public int GetExprCommonPairs(int index);

    /**
     * Returns the log ratio value.
     *
     * @param index the probeset index value
     * @return the log ratio value or <code>-1</code> if unknown.
     */
    public float GetExprSignalLogRatio(int index);

    /**
     * Returns the log ratio low value.
     *
     * @param index the probeset index value
     * @return the log ratio low value or <code>-1</code> if unknown.
     */
    public float GetExprSignalLogRatioLow(int index);

    /**
     * Returns the log ratio high value.
     *
     * @param index the probeset index value
     * @return the log ratio high value or <code>-1</code> if unknown.
     */
    public float GetExprSignalLogRatioHigh(int index);

    /**
     * Returns the change call value.
     *
     * @param index the probeset index value
     * @return the change call or GDACFILES_UNSET_COMP_CALL if unknown.
     */
    public GDACFILES_COMP_CALL_TYPE GetExprChange(int index);

    /**
     * Returns the change p value.
     *
     * @param index the probeset index value
     * @return the change p value or <code>-1</code> if unknown.
     */
    public float GetExprChangePValue(int index);

    //Get Genotype Data
    //	-this set of functions should only be called if the file is an genotype CHP file

    /**
     * Returns the genotype call.
     *
     * @param index the probeset index value
     * @return the genotype call if exists or Invalid otherwise
     */
    public GDACFILES_GENOTYPE_RESULT_TYPE GetGenoCall(int index);

    /**
     * Returns the genotype confidence value.
     *
     * @param index the probeset index value
     * @return the genotype confidence value or <code>-1</code> if unknown
     */
    public float GetGenoConfidence(int index);

    /**
     * Returns the RAS1 value.
     *
     * @param index the probeset index value
     * @return the RAS1 value or <code>-1</code> if unknown
     */
    public float GetGenoRAS1(int index);

    /**
     * Returns the RAS2 value.
     *
     * @param index the probeset index value
     * @return the RAS2 value or <code>-1</code> if unknown
     */
    public float GetGenoRAS2(int index);

    /**
     * Returns the AA p value.
     *
     * @param index the probeset index value
     * @return the AA p value or <code>-1</code> if unknown
     */
    public float GetGenoAAPValue(long index);

    /**
     * Returns the AB p value.
     *
     * @param index the probeset index value
     * @return the AB p value or <code>-1</code> if unknown
     */
    public float GetGenoABPValue(long index);

    /**
     * Returns the BB p value.
     *
     * @param index the probeset index value
     * @return the BB p value or <code>-1</code> if unknown
     */
    public float GetGenoBBPValue(long index);

    /**
     * Returns the no call p value.
     *
     * @param index the probeset index value
     * @return the no call p value or <code>-1</code> if unknown
     */
    public float GetGenoNoCallPValue(long index);

    //Get Common functions
    //Get computed CHP information

    /**
     * Returns the probeset name.
     *
     * @param index the probeset index value
     * @return the probeset name or an empty string if unknown
     */
    public String GetProbeSetName(int index);
}
