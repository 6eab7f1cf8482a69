package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.Probe;
import com.torlaren.GDACFiles.typecodes.ProbeType;

/**
 * This class represents 'genotype probe pairs'. The item differs from
 * PositionedProbePair in the matter that the mismatch probe may carry a pBase
 * other than the tBase, in which case it is reported as an alternate mismatch.
 */
public class GenotypeProbePair extends PositionedProbePair
{
    protected char mismatchPBase_;

    /**
     * The type is worked out on each call from the pBase stored on the pair.
     */
    protected class MismatchProbe extends ProbePair.MismatchProbe {
        public MismatchProbe()
        {
            super();
        }
        public ProbeType getProbeType()
        {
            ProbeType type = ProbeType.MISMATCH;
            // For example, tBase 'A' with mismatch pBase 'A' is MISMATCH, and with 'G' it is
            // MISMATCH_ALTERNATE.
            if (mismatchPBase_ != tBase_)
                type = ProbeType.MISMATCH_ALTERNATE;
            return type;
        }
        public char getPBase()
        {
            return mismatchPBase_;
        }
    }

    public GenotypeProbePair(int atom, char tBase, int posX)
    {
        super(atom, tBase, posX);
    }

    /**
     * Returns null when the requested mismatch kind does not match the stored pBase, so a pair
     * answers only one of MISMATCH and MISMATCH_ALTERNATE.
     */
    public Probe getProbeByType(ProbeType probeType)
    {
        Probe probe = null;
        if (ProbeType.PERFECT_MATCH.equals(probeType))
            probe = buildMatchProbe();
        else if (ProbeType.MISMATCH.equals(probeType) && tBase_ == mismatchPBase_)
            probe = buildMismatchProbe();
        else if (ProbeType.MISMATCH_ALTERNATE.equals(probeType) && tBase_ != mismatchPBase_)
            probe = buildMismatchProbe();
        return probe;
    }

    /**
     * Without an explicit pBase the mismatch takes the tBase, so it reports as a plain MISMATCH.
     */
    protected void setMismatch(int posX, int index)
    {
        setMismatch(posX, index, tBase_);
    }

    protected void setMismatch(int posX, int index, char pBase)
    {
        super.setMismatch(posX, index, pBase);
        // Stored after the super call, so getProbeType and getProbeByType see the pBase given
        // here.
        mismatchPBase_ = pBase;
        // Decides the order of match and mismatch: true when the complement of tBase sorts after
        // pBase.
        matchFirst_ = Complementor.complement(tBase_) > pBase;
    }

    protected Probe buildMismatchProbe()
    {
        return new GenotypeProbePair.MismatchProbe();
    }
}
