package com.torlaren.GDACFiles.parsers;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Passes reads through unchanged and leaves closing to whoever owns the wrapped stream.
 */
public class NoCloseInputStream extends FilterInputStream
{

    public NoCloseInputStream (InputStream in)
    {
        super(in);
    }

    public void close ()
    {
        // Do nothing, since we don't want to close the original input stream
    }

}
