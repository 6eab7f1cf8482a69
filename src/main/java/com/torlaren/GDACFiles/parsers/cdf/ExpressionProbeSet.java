/*
 * A pair-list probe set that reports expression tiling and type, lets its instance name be
 * replaced after construction, and builds probe pairs from the index and probe base alone,
 * ignoring the numeric ID.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * An expression ProbeSet (ProbeSetUnit) implementation.
 */
public class ExpressionProbeSet extends PairListProbeSet {

    public ExpressionProbeSet(Integer unitNumber,
                              String instanceName,
                              Integer dirIndex) {

        super(unitNumber, instanceName, dirIndex);
    }

    public TilingType getTilingType() {
        return TilingType.EXPRESSION;
    }

    public ProbeSetType getProbeSetType() {
        return ProbeSetType.EXPRESSION;
    }

    public void setInstanceName(String name) {
        name_ = name;
    }

    protected ProbePair buildProbePair(int index,
                                       char pBase,
                                       int numericID) {
        return new ProbePair(index, pBase);
    }
}
