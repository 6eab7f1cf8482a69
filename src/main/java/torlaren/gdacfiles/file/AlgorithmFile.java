package torlaren.gdacfiles.file;

import torlaren.gdacfiles.GDACParameterValueClass;

/**
 * Provides methods for accessing the algorithm parameter data that is found in GDAC data files.
 */
public interface AlgorithmFile extends HeaderedFile, UserFile
{
    //Obtain properties

    /**
     * Return the Algorithm name associated with this file.
     *
     * @return the algorithm name
     */
    public String getAlgorithm();

    /**
     * Return the number of algorithm parameters present.
     *
     * @return the number of algorithm parameters
     */
    public int getNumAlgParams();

    /**
     * Return a formatted string containing the algorithm parameters associated with the file.
     *
     * @return a comma delimited list of the algorithm parameters in the form Name=Value
     */
    public String getAlgParams();

    //Obtain algorithm parameter objects

    /**
     * Retrieve the algorithm parameter object with the given index.
     *
     * @return the specified algorithm parameter object or <code>null</code> if not found
     * @param index index of the algorithm parameter requested
     */
    public GDACParameterValueClass GetAlgParam(int index);

    /**
     * Obtains an array containing all the algorithm parameters
     *
     * @return the algorithm parameters
     * @see #GetAlgParam
     * @see #getAlgParams
     */
    public GDACParameterValueClass[] GetAlgParams();
}
