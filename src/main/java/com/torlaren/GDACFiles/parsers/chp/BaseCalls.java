package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CustomSeqBaseCalls;
import com.torlaren.api.APICastHelper;

/** Concrete implementation of {@link CustomSeqBaseCalls} */
public class BaseCalls implements CustomSeqBaseCalls {

    String calledSeq_;
    float[] baseCallScores_;

    /** Create a new instance with a default empty string and no base call scores. */
    public BaseCalls() {
        // An empty sequence with no scores: getNumBases is zero and every getBaseCallScore call
        // throws.
        this("", null);
    }

    /**
     * Create a new instance.
     *
     * @param calledSeq The called nucleotide sequence, can be nucleotides like ACGT
     * or IUPAC codes.
     * @param baseCallScores The confidence scores for each called nucleotide.
     */
    public BaseCalls(String calledSeq, float[] baseCallScores) {
        calledSeq_ = calledSeq;
        baseCallScores_ = baseCallScores;
    }

    /** Get the total length of the called sequence. */
    public int getNumBases() {
        return calledSeq_.length();
    }

    /**
     * Get the single nucleotide character at a specified position.
     *
     * @throws IndexOutOfBoundsException If there is no character at the specified position.
     */
    public String getBaseCall(int index) {
        // Returns a one-character string; an index outside the sequence throws from substring.
        return calledSeq_.substring(index, index + 1);
    }

    /** Get the called nucleotide sequence. */
    public String getBaseCalls() {
        return calledSeq_;
    }

    /**
     * Get the confidence score for a specified base call.
     *
     * @throws IndexOutOfBoundsException If there is no character at the specified position.
     */
    public Float getBaseCallScore(int index) {
        // The bound comes from the sequence length, not the score array, so a shorter score array
        // can still fail with an array index error.
        if ((index < 0) || (index >= calledSeq_.length())) {
            throw new IndexOutOfBoundsException();
        }
        // A missing score array yields null rather than an exception, once the index has passed
        // the length check.
        return (baseCallScores_ != null ? new Float(baseCallScores_[index]) : null);
    }

    /** Get the array of confidence scores for the base calls. */
    public float[] getBaseCallScores() {
        return baseCallScores_;
    }

    /**
     * Simple helper method delegating to {@link APICastHelper#cast(String, Object)}.
     */
    public Object cast(String className) { return APICastHelper.cast(className, this);}

    /** Set the base call sequence. */
    public void setCalledSeq(String calledSeq) {
        // An empty called sequence reads as null; it holds no bases.
        calledSeq_ = (calledSeq != null) ? calledSeq : "";
    }

    /** Set the confidence scores for the bases. */
    public void setBaseCallScores(float[] baseCallScores) {
        baseCallScores_ = baseCallScores;
    }

}
