package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.AlgorithmType;

/**
 * access to an analysis Composite
 * 
 * 
 */

public interface CellAnalysisComposite
    extends com.torlaren.GDACFiles.Composite
{

    /**
     * get the analysis type for this analysis.
     * 
     * @return the type of the analysis
     */
    public abstract AlgorithmType getAlgorithmType();

    /**
     * this function returns the name of the algorithm used to create analysis
     * data.
     * 
     * @return algorithm
     */
    public abstract java.lang.String getAlgorithm();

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
     * get algorithm parameter.
     * 
     * @return algorithm parameter
     */

    public abstract com.torlaren.GDACFiles.NameValue getAlgParam(int i);

    /**
     * get the list of algorithm parameters.
     * 
     * @return array of algorithm parameters
     */

    public abstract com.torlaren.GDACFiles.NameValue[] getAlgParams();

    /**
     * get CellAnalysisSet.
     * 
     * @return CellAnalysisSet at the index
     */

    public abstract CellAnalysisSet getCellAnalysisSetByIndex(int i);

    /**
     * get the array of CellAnalysisSets
     * 
     * @return 	array of CellAnalysisSets
     */

    public abstract CellAnalysisSet[] getCellAnalysisSets();
}
