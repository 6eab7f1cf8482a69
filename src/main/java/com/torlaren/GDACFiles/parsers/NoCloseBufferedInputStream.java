/*
 * Buffers reads from the wrapped stream but ignores close, so the underlying stream stays open;
 * dumpInfo prints the inherited buffer fields to standard error.
 */
package com.torlaren.GDACFiles.parsers;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class NoCloseBufferedInputStream extends BufferedInputStream
{

    public NoCloseBufferedInputStream (InputStream is)
    {
        super(is);
    }

    public void dumpInfo ()
    {
        System.err.println ("buf.length=" + buf.length + " count=" + count +
                            " markLimit=" + marklimit + " markpos=" + markpos +
                            " pos=" + pos);
    }

    public void close ()
    {
    }

}
