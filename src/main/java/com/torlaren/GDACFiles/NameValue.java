package com.torlaren.GDACFiles;

import com.torlaren.api.APIObject;

/**
 * NameValue interface
 */

public interface NameValue
    extends APIObject
{
    /**
     * function that returns the name of the name/value pair
     * 
     * @return string containing name for name/value pair
     */

    public abstract java.lang.String getName();

    /**
     * function that returns the string representation of the value.
     * 
     * @return string containing value for name/value pair
     */

    public abstract java.lang.String getValue();
}
