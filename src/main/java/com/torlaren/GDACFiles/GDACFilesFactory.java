package com.torlaren.GDACFiles;

import java.util.Properties;

/**
 * Interface for creating all GDACFiles file objects
 * 
 * 
 */

public interface GDACFilesFactory
{
    /**
     * create a CDF File object.
     * 
     * @param path path of the file
     * @param filename name of the file
     * @return CDF file object
     */
    public abstract CDFFile createCDFFile(
        java.lang.String path,
        java.lang.String filename);

    /**
     * create a PSI File object.
     * 
     * @param path path of the file
     * @param filename name of the file
     * @return PSI file object
     */
    public abstract PSIFile createPSIFile(
        java.lang.String path,
        java.lang.String filename);

    /**
     * create a CEL File object.
     * 
     * @param path path of the file
     * @param filename name of the file
     * @return CEL file object
     */
    public abstract CELFile createCELFile(
        java.lang.String path,
        java.lang.String filename);

    /**
     * create a CHP File object.
     * 
     * @param path path of the file
     * @param filename name of the file
     * @return CHP file object
     */
    public abstract CHPFile createCHPFile(
        java.lang.String path,
        java.lang.String filename);

    /**
     * create a DAT File object.
     * 
     * @param path path of the file
     * @param filename name of the file
     * @return DAT file object
     */
    public abstract DATFile createDATFile(
        java.lang.String path,
        java.lang.String filename);

    /**
     * create a EXP File object.
     * 
     * @param path path of the file
     * @param filename name of the file
     * @return EXP file object
     */
    public abstract EXPFile createEXPFile(
        java.lang.String path,
        java.lang.String filename);

    /**
     * set a property.
     * 
     * @param name the property name
     * @param val the property value
     */
    public abstract void setProperty(java.lang.String name, java.lang.String val);
    
    /**
     * set the property values.
     * 
     * @param props the properties to set
     */
    public abstract void setProperties(Properties props);
}
