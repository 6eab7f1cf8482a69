/*
 * A custom-sequence analysis composite that fixes its algorithm and composite types and forwards
 * every base-call read and write to one BaseCalls holder. Callers fill the called sequence and
 * scores through the two setters, and the getters then read from that same holder.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CustomSeqAnalysisComposite;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.util.List;

public class CustomSeqComposite extends UnitAnalysisComposite implements CustomSeqAnalysisComposite {
    protected BaseCalls calls_ = new BaseCalls();

    /**
     * Package-private, so only code in this package can create one; the name, parameter and unit
     * list go straight to the parent.
     */
    CustomSeqComposite(TilingType type, String name, String algParam, List ulds) {
        super(AlgorithmType.CUSTOMSEQ, CompositeType.ANALYSIS, type, name, algParam, ulds, true);
    }

    public int getNumBases() {
        return calls_.getNumBases();
    }

    public String getBaseCall(int idx) {
        return calls_.getBaseCall(idx);
    }

    public String getBaseCalls() {
        return calls_.getBaseCalls();
    }

    public Float getBaseCallScore(int idx) {
        return calls_.getBaseCallScore(idx);
    }

    public float[] getBaseCallScores() {
        return calls_.getBaseCallScores();
    }

    public void setCalledSeq(String seq) {
        calls_.setCalledSeq(seq); 
    }

    public void setBaseCallScores(float[] scores) {
        calls_.setBaseCallScores(scores);
    }
}
