/*
 * Adds base call scores, one float per called base, which are read straight after the composite
 * data handled by CHPParser3. readCompositeData takes the sequence length from the superclass and
 * reads that many floats. The scores are then attached to standard and standard-alternate
 * composites and to the base calls object.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisComposite;
import com.torlaren.GDACFiles.CustomSeqBaseCalls;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;

public class CHPParser5 extends CHPParser4 {
    /**
     * Has the same length as calledSeq_; it is empty when no sequence was read.
     */
    protected float[] baseCallScores_;

    public CHPParser5(InputStream stream, ParserTraits traits) {
        super(stream, traits);
    }

    public CHPParser5(InputStream stream) {
        this(stream, new ParserTraits());
    }

    public CellAnalysisComposite getAnalysisCompositeByTilingType(TilingType tilingType) {
        checkRead();

        CellAnalysisComposite composite = null;

        // Handles both standard kinds here, taking over from CHPParser3 and CHPParser4 so that
        // these composites also carry scores.
        if (tilingType.equals(TilingType.STANDARD) || tilingType.equals(TilingType.STANDARD_ALTERNATE))
        {
            CustomSeqComposite csc = new CustomSeqComposite(tilingType,
                getAlgorithm(), getAlgVersion(), getAlgParamList());

            csc.setCalledSeq(calledSeq_);
            csc.setBaseCallScores(baseCallScores_);

            composite = csc;
            copyToComposite(csc, tilingType);
        }
        else
            composite = super.getAnalysisCompositeByTilingType(tilingType);

        return composite;
    }

    public CustomSeqBaseCalls getCustomSeqBaseCalls() {
        BaseCalls bcs = null;

        if (calledSeq_ != null) {
            bcs = new BaseCalls(calledSeq_, baseCallScores_);
        }

        return bcs;
    }

    protected int readCompositeData() throws ParseException, IOException {
        int len = super.readCompositeData();

        // The buffer is sized from the sequence length: 10 bases need 10 times the FLOAT size in
        // bytes, and no sequence means zero bytes are read.
        byte[] data = new byte[len * WindowsCPrimitive.FLOAT.getSize()];

        read(data);

        // The byte order used to decode the floats is whatever ByteBufferFactory sets on the
        // buffer.
        FloatBuffer scores = ByteBufferFactory.createByteBuffer(data).asFloatBuffer();

        baseCallScores_ = new float[len];

        // The scores are copied into a plain array in stream order.
        for (int i = 0; i < len; i++)
            baseCallScores_[i] = scores.get();

        return len;
    }
}
