/*
 * Decodes the wrapped stream with the platform default charset or a given one, and its empty close
 * leaves that stream open.
 */
package com.torlaren.GDACFiles.parsers;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class NoCloseInputStreamReader extends InputStreamReader
{

    public NoCloseInputStreamReader (InputStream in)
    {
        super(in);
    }

    public NoCloseInputStreamReader (InputStream in, Charset charset)
    {
        super(in, charset);
    }

    public void close ()
    {
    }

}
