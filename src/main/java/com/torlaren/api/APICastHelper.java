package com.torlaren.api;

/**
 * Implements {@link APIObject#cast(String)} for the classes of the API.
 */
public class APICastHelper
{
    /**
     * Only static use, so there are no instances.
     */
    private APICastHelper()
    {
    }

    /**
     * Returns the object when it is an instance of the named class or interface.
     *
     * @param className the fully qualified name of the class or interface.
     * @param object the object to cast.
     * @return the object, or null when it is not an instance or the name is unknown.
     */
    public static Object cast(String className, Object object)
    {
        try {
            // Class.forName loads and initialises the named class on first use. An unknown name is
            // swallowed and gives the same null as a non-instance.
            if (Class.forName(className).isInstance(object)) {
                return object;
            }
        }
        catch (ClassNotFoundException cnfe) {
        }
        // Also reached for a null object, since isInstance(null) is false.
        return null;
    }
}
