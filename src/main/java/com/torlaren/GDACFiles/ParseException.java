package com.torlaren.GDACFiles;

/**
 * Thrown when a file's contents do not have the type, version or layout its parser reads.
 */
public class ParseException
    extends Exception
{
    /**
     * Use this form when the failure comes from a lower-level exception, so that exception is kept
     * as the cause.
     */
    public ParseException(String message)
    {
        super(message);
    }

    /**
     * Keeps the lower-level error as the cause, so its stack trace shows up under this one.
     */
    public ParseException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
