package com.torlaren.api;

/**
 * An object of the API that can be viewed as another of the API's types by name.
 */
public interface APIObject
{
    /**
     * Returns this object as the named class or interface.
     *
     * @param className the fully qualified name of the class or interface.
     * @return this object, or null when it is not an instance of that type.
     */
    public Object cast(String className);
}
