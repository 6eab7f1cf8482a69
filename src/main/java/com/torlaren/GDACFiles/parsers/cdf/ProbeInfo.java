package com.torlaren.GDACFiles.parsers.cdf;

/**
 * An probe has information about an oligonucleotide sequence includeing it's
 * position.
 */
public interface ProbeInfo
{
    public int getAtomNumber();

    public int getPosX();

    public int getPosY();

    public int getIndex();

    public char getPBase();

    public char getTBase();
}
