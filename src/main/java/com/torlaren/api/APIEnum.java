package com.torlaren.api;

/**
 * Base of the API's enumerated types: each constant has a numeric value and a name.
 * Constants compare by identity, since several may share one value.
 */
public abstract class APIEnum
{
    protected int value_;
    protected String name_;

    protected APIEnum(int value, String name)
    {
        value_ = value;
        name_ = name;
    }

    public String toString()
    {
        return name_;
    }
}
