/*
 * Maps a nucleotide letter to its complement, pairing G with C and A with T; any other character,
 * lowercase included, becomes 'N'.
 */
package com.torlaren.GDACFiles.parsers.cdf;

/**
 * Implements a facility to complement a nucleotide.
 */
public class Complementor {
    private Complementor() {
    }

    public static char complement(char base) {
        char complement = 'N';
        if (base == 'G') complement = 'C';
        else if (base == 'C') complement = 'G';
        else if (base == 'A') complement = 'T';
        else if (base == 'T') complement = 'A';
        return complement;
    }

    /**
     * The byte passes through char, so ASCII codes map alike: (byte)'A' gives (byte)'T'.
     */
    public static byte complement(byte base) {
        return (byte) complement((char) base);
    }

}
