package com.torlaren.GDACFiles;

/**
 * EXPParser interface
 */

public interface EXPParser
    extends Parser
{
    /**
     * this function returns the chip lot number of the chip described in the
     * file.
     * 
     * @return chip lot
     */

    public abstract java.lang.String getChipLot();

    /** 
     * get name of operator who generated data described in file.
     * @return operator
     */
    
    public abstract java.lang.String getOperator();
    
    /** 
    * get the sample type assigned to the image file. 
    * @return sample type
    */
    
    public abstract java.lang.String getSampleType();
    
    /** 
     * get the description of the sample. 
     * @return sample description
     */
    
     public abstract java.lang.String getSampleDesc();
    
    /** 
     * get the project name to which this image file belongs. 
     * @return project
     */
    
     public abstract java.lang.String getProject();
     
    /** 
     * get comments associated with the chip. 
     * @return comments
     */
    
     public abstract java.lang.String getComments();
     
    /** 
     * get the description of the reagents used in the sample prep. 
     * @return reagent info
     */
    
     public abstract java.lang.String getReagents();
     
    /** 
     * get the the lot of the reagents used on the chip. 
     * @return reagent lot
     */

     public abstract java.lang.String getReagentLot();
     
    /** 
     * get the protocol used on the scanner. 
     * @return protocol
     */
    
     public abstract java.lang.String getProtocol();
     
     /** 
     * get the id of the station where the sample was prepared. 
     * @return station id
     */
    
     public abstract java.lang.String getStation();
     
    /** 
    * get the module string. 
    * @return module string
    */
   
    public abstract java.lang.String getModule();
    
    /** 
     * get the date the sample was hybridized to the chip. 
     * @return hyb date
     */
    
     public abstract java.lang.String getHybridizeDate();
     
    /** 
     * get the scanner pixel size setting. 
     * @return scan pixel size setting
     */
    
     public abstract java.lang.String getScanPixelSize();
     
    /** 
     * get the scanner filter for the scan. 
     * @return scan filter setting
     */

     public abstract java.lang.String getScanFilter();
     
    /** 
     * get the date of the scan. 
     * @return scan date
     */

     public abstract java.lang.String getScanDate();
      /** 
     *get the scanner ID used for the image.
     *@return	scanner id
     */
    
    public abstract java.lang.String getScannerID();
    
    /** 
    * get the number of scans of the chip.
    * @return number of scans
    */
    
    public abstract java.lang.Integer getNumberOfScans();
    
     /** 
     *get the type of scanner used.
     *@return	scanner type
     */

    public abstract java.lang.String getScannerType();

    /** 
     *get the number of protocol steps.
     *@return	number of steps
     */

    public abstract int getNumProtocolSteps();

    /** 
     *get a protocol step.
     *@return	protocol step
     */

    public abstract com.torlaren.GDACFiles.NameValue getProtocolStep(int i);

    /** 
     *get protocol steps for image file
     *@return	array of protocol steps
     */

    public abstract com.torlaren.GDACFiles.NameValue[] getProtocolSteps();
}
