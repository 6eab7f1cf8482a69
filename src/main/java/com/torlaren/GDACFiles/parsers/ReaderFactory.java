/*
 * Wraps input streams in NoCloseInputStreamReader instances that decode with the charset from
 * ParserTraits, optionally adding a BufferedReader, whose mark and reset SectionAttributes.read
 * relies on.
 */
package com.torlaren.GDACFiles.parsers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.Reader;

public class ReaderFactory {

    private ReaderFactory() {
    }

    public static Reader createReader(InputStream in,
                                      ParserTraits traits) {

        return traits.charset_ == null ?
               new NoCloseInputStreamReader(in) :
               new NoCloseInputStreamReader(in, traits.charset_);
    }

    public static BufferedReader createBufferedReader(InputStream in,
                                                      ParserTraits traits) {

        return new BufferedReader(createReader(in, traits));
    }
}
