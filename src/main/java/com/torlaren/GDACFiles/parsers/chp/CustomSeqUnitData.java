/*
 * A CommonUnitData typed as a custom-sequence analysis set; it adds no state or behaviour and
 * passes its constructor arguments through unchanged.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CustomSeqAnalysisSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.TilingType;

public class CustomSeqUnitData extends CommonUnitData implements CustomSeqAnalysisSet {
    public CustomSeqUnitData(Integer unit, AlgorithmType type, TilingType tilingType, Integer index) {
        super(unit, type, tilingType, index);
    }
}
