package torlaren.gdacfiles.file;

import torlaren.gdacfiles.GDACProbe;

/**
 * Provides methods for accessing a GDAC CEL, EXP, GRID and Scan files.
 */
public interface CELFile extends ScanFile, GridFile, AlgorithmFile
{
    //header information

    /**
     * Return the file version of the CEL file
     *
     * @return the file version
     */
    public int getFileVersion();

    //statistics information

    /**
     * Obtain the number of probes masked in this file.
     *
     * @return the number of probes masked or <code>-1</code> if unknown
     */
    public int getNumMasked();

    /**
     * Obtain the number of outliers masked in this file.
     *
     * @return the number of outliers masked or <code>-1</code> if unknown
     */
    public int getNumOutliers();

    /**
     * Obtain the number of probes contained in a GDAC file.
     *
     * @return the number of probes read from the GDAC file
     */
    public int getNumProbes();

    /**
     * Obtain the information contained in the DAT header
     *
     * @return a <code>String</code> containing the DAT file header
     */
    public String getDatHeader();

    //probe information

    /**
     * Obtains the <code>GDACProbe</code> at the specified index.
     *
     * @return the probe object requested or <code>null</code> if not found
     * @param index index of the probe requested
     */
    public GDACProbe GetProbeByIndex(int index);

    /**
     * Obtains the <code>GDACProbe</code> at the specified location.
     *
     * @return the probe object requested or <code>null</code> if not found
     * @param row row of the probe location
     * @param col column of the probe location
     */
    public GDACProbe GetProbeByPosition(int row, int col);

    /**
     * Obtains an array containing all the probes
     *
     * @return the probes or null if not found
     */
    public GDACProbe[] GetProbes();

    /**
     * If the file is a V4 file, write it out as V3.
     *
     * @return true if the file was successfully converted or it was already V3, false otherwise
     */
    public boolean ConvertToVersion3();

    //CEL measurements

    /**
     * Obtain the intensity measurement from the specified position.
     *
     * @param row row of the probe location
     * @param col column of the probe location
     * @return the probes intensity
     */
    public float GetIntensity(int row, int col);

    /**
     * Obtain the standard deviation from the specified position.
     *
     * @param row row of the probe location
     * @param col column of the probe location
     * @return the probes standard deviation
     */
    public float GetStdv(int row, int col);

    /**
     * Obtain the number of pixels from which the specified probe was extracted
     * from the raw data image.
     *
     * @param row row of the probe location
     * @param col column of the probe location
     * @return number of pixels in probe location
     */
    public int GetPixels(int row, int col);

    /**
     * Determine if the specified probe contains an outlier.
     *
     * @param row row of the probe location
     * @param col column of the probe location
     * @return <code>true</code> if the probe is an outlier
     */
    public boolean IsOutlier(int row, int col);

    /**
     * Determine if the specified probe is masked.
     *
     * @param row row of the probe location
     * @param col column of the probe location
     * @return <code>true</code> if the probe is masked
     */
    public boolean IsMasked(int row, int col);
}
