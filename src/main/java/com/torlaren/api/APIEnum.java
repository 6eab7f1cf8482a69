package com.torlaren.api;

/**
 * Base of the API's enumerated types: each constant has a numeric value and a name.
 * Constants compare by identity, since several may share one value.
 */
public abstract class APIEnum
{
    protected String name_;

    /**
     * The value is the constant's code, kept by the subclass's own lookup tables.
     */
    protected APIEnum(int value, String name)
    {
        // The value is not stored here; toString and identity are all this base keeps.
        name_ = name;
    }

    public String toString()
    {
        return name_;
    }
}
