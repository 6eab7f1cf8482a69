package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.PositionedProbeList;

/**
 * This class represents 'positioned probe pairs', that is a probe pair that
 * also carries a position.
 */
public class PositionedProbePair extends ProbePair implements PositionedProbeList
{
    protected int position_;

    /**
     * The X position given becomes the pair's position.
     */
    public PositionedProbePair(int atom, char tBase, int posX) {
        super(atom, tBase);
        position_ = posX;
    }

    public int getPosition() {
        return position_;
    }
}
