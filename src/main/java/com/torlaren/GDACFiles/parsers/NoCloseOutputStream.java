/*
 * Collects written bytes in its own fixed-size array and passes them to the wrapped stream in
 * blocks; close only flushes, so the wrapped stream stays open.
 */
package com.torlaren.GDACFiles.parsers;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class NoCloseOutputStream extends FilterOutputStream
{

    public static final int DEFAULT_BUFFER_SIZE = 65536;

    protected byte buf_[];

    protected int count_;


    public NoCloseOutputStream (OutputStream out, int bufSize)
    {
        super(out);
        buf_ = new byte[bufSize];
        count_ = 0;
    }

    public NoCloseOutputStream (OutputStream out)
    {
        this(out, DEFAULT_BUFFER_SIZE);
    }


    /**
     * Fills the free part of the buffer, flushes and repeats until the rest fits. With a
     * 65536-byte buffer already holding 60000 bytes, a 10000-byte write copies 5536, flushes, then
     * copies the remaining 4464.
     */
    public void write (byte b[], int off, int len) throws IOException
    {
        int remLen = len;
        while (remLen + count_ > buf_.length) {
            int size = buf_.length - count_;
            System.arraycopy(b, off, buf_, count_, size);
            count_ += size;
            flushBuf();
            remLen -= size;
            off += size;
        }
        System.arraycopy(b, off, buf_, count_, remLen);
        count_ += remLen;
    }


    public void write (int b) throws IOException
    {
        if (count_ == buf_.length)
            flushBuf();
        buf_[count_] = (byte) b;
        count_++;
    }


    public void flush () throws IOException
    {
        flushBuf();
        out.flush();
    }


    /**
     * Flushing without calling out.close() is what keeps the wrapped stream open.
     */
    public void close () throws IOException
    {
        flush();
    }


    protected void flushBuf () throws IOException
    {
        if (count_ > 0) {
            out.write(buf_, 0, count_);
            count_ = 0;
        }
    }

}
