package torlaren.gdacfiles.file;

/**
 * Interface for parsing a Torlaren EXP file.
 */
public interface EXPFile extends ScannerInfoFile
{
    /**
     * Obtains the chip lot number.
     *
     * @return the lot number or an empty string if unknown.
     */
    public String getChipLot();

    /**
     * Obtains the operator.
     *
     * @return the operator or an empty string if unknown.
     */
    public String getOperator();

    /**
     * Obtains the sample type.
     *
     * @return the sample type or an empty string if unknown.
     */
    public String getSampleType();

    /**
     * Obtains the sample description.
     *
     * @return the sample description or an empty string if unknown.
     */
    public String getSampleDesc();

    /**
     * Obtains the associated project.
     *
     * @return the project or an empty string if unknown.
     */
    public String getProject();

    /**
     * Obtains any comments.
     *
     * @return the comment or an empty string if unknown.
     */
    public String getComments();

    /**
     * Obtains the reagents used.
     *
     * @return the reagents or an empty string if unknown.
     */
    public String getReagents();

    /**
     * Obtains the reagent lot.
     *
     * @return the reagent lot or an empty string if unknown.
     */
    public String getReagentLot();

    /**
     * Obtains the protocol used.
     *
     * @return the protocol or an empty string if unknown.
     */
    public String getProtocol();

    /**
     * Obtains the associated module name.
     *
     * @return the module name or an empty string if unknown.
     */
    public String getModule();

    /**
     * Obtains the work station name.
     *
     * @return the station name or an empty string if unknown.
     */
    public String getStation();

    /**
     * Obtains the hybridization date.
     *
     * @return the hybridization date or an empty string if unknown.
     */
    public String getHybridizeDate();

    /**
     * Obtains the pixel size used by the scanner.
     *
     * @return the pixel size or an empty string if unknown.
     */
    public String getScanPixelSize();

    /**
     * Obtains the scanner filter used.
     *
     * @return the scan filter or an empty string if unknown.
     */
    public String getScanFilter();

    /**
     * Obtains the number of scans performed.
     *
     * @return the number of scans.
     */
    public int getNumberOfScans();

    /**
     * Obtains the scanner type used.
     *
     * @return the scan type or an empty string if unknown.
     */
    public String getScannerType();

    /**
     * Obtains the number of protocol steps.
     * @return the number of protocol steps lines or zero if unknown.
     */
    public int getNumProtocolSteps();

    /**
     * Obtains the protocol step line.
     *
     * @param index index of the protocol step line requested
     * @return the protocol step line at the given index or null if unknown.
     */
    public String GetProtocolStep(int index);

    /**
     * Obtains an array containing all the protocol steps.
     *
     * @return the protocol steps or null if not found.
     * @see #GetProtocolStep
     * @see #getNumProtocolSteps
     */
    public String[] GetProtocolSteps();
}
