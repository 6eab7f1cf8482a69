package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.ExpressionAnalysisComposite;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.util.List;

/** A Java class modeling a composite expression analysis group.
    Expression composite group objects are represented by an
    ExpressionUnitData object for each expression unit included in the
    group. */

public class ExpressionComposite extends UnitAnalysisComposite implements ExpressionAnalysisComposite
{
    /**
     * Kept exactly as given; nothing here checks or rescales it.
     */
    protected float intensityScale_;

    ExpressionComposite(AlgorithmType algoType, CompositeType compType,
			     TilingType tilingType, String name, String interp,
			     List units, float intScale)
    {
	// All grouping details go to the superclass; this class adds only the intensity scale.
	super(algoType, compType, tilingType, name, interp, units, true);	
	intensityScale_ = intScale;
    }

    public float getIntensityScale()
    {
	return intensityScale_;
    }
}
