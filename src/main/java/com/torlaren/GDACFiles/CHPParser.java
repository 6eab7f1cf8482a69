package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;

/**
 * Interface to read a CHP file
 */

public interface CHPParser
    extends ProbeSetParser
{
    /**
     * this function returns the name of the algorithm used to create image
     * data.
     * 
     * @return algorithm
     */
    public abstract java.lang.String getAlgorithm();

    /**
     * this function returns the type of the algorithm used to create image data
     * 
     * @return AlgorithmType
     */
    public abstract AlgorithmType getAlgorithmType();

    /**
     * this function returns the version of the algorithm used
     * 
     * @return version string for algorithm
     */

    public abstract java.lang.String getAlgVersion();

    /**
     * this function returns the number of algorithm parameters.
     * 
     * @return int number of algorithm parameters
     */
    public abstract int getNumAlgParams();

    /**
     * this function returns the number of algorithm chip summary elements
     * 
     * @return int number of summary elements
     */

    public abstract int getNumChipSummary();

    /**
     * this function returns the expression intensity scale.
     * 
     * @return intensity factor
     */

    public abstract float getExpressionIntensityScale();

    /**
     * this function returns the algorithm parameter at the supplied index.
     * 
     * @param index	parameter index
     * 
     * @return 	algorithm parameter at index
     */

    public abstract com.torlaren.GDACFiles.NameValue getAlgParam(int index);

    /**
     * Returns a name-value pair object for a specific chip summary element,
     * specified by index.
     * 
     * @param index
     *            int index value of summary element to return
     * @return NameValue object of summary element specified by index
     */

    public abstract NameValue getChipSummary(int index);

    /**
     * this function returns a name value pair array containing algorithm
     * parameters.
     * 
     * @return name/value pair of the algorithm parameters
     */

    public abstract com.torlaren.GDACFiles.NameValue[] getAlgParams();

    /**
     * this function returns a name value pair array containing algorithm chip
     * summary elements.
     * 
     * @return name/value pair array of the algorithm chip summary elements
     */

    public abstract NameValue[] getChipSummaries();

    /**
     * this function returns the name of the CEL file.
     * 
     * @return cell file name
     */

    public abstract java.lang.String getCellFile();

    /**
     * get a CellAnalysisComposite of the CompositeType specified.
     * 
     * @return	a CellAnalysisComposite
     */
    public abstract com.torlaren.GDACFiles.CellAnalysisComposite getAnalysisCompositeByType(
        CompositeType type);

    /**
     * get CellAnalysisSet with the supplied numeric id.
     * 
     * @param id	numeric id of CellAnalysisSet desired
     * 
     * @return 	CellAnalysisSet with supplied id
     */
    public abstract com.torlaren.GDACFiles.CellAnalysisSet getAnalysisSetByNumericID(
        int id);

    /**
     * get a CellAnalysisSet of the QCProbeSetType specified.
     * 
     * @return	a CellAnalysisSet
     */
    public abstract com.torlaren.GDACFiles.CellAnalysisSet getAnalysisSetByQCType(
        QCProbeSetType type);

    /**
     * get the specified CustomSeqBaseCalls info
     * 
     * @return 	a CustomSeqBaseCalls
     */
    public abstract CustomSeqBaseCalls getCustomSeqBaseCalls();
}
