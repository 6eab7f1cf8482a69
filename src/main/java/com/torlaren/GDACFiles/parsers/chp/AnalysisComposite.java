package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisComposite;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.api.APICastHelper;

import java.util.ArrayList;
import java.util.List;

/** Concrete implementation of {@link CellAnalysisComposite} */
public class AnalysisComposite implements CellAnalysisComposite {

    protected AlgorithmType type_;
    protected CompositeType compositeType_;
    protected TilingType tilingType_;
    protected String algorithm_;
    protected String algorithmVersion_;
    protected List algorithmParameters_;
    /**
     * Holds the sets in insertion order; the index used by getCellAnalysisSetByIndex is the order
     * of addSet calls.
     */
    protected List sets_ = new ArrayList();

    /**
     * Create a new instance.
     *
     * @param type The type of algorithm used to generate the sets.
     * @param compositeType The composite type.
     * @param tilingType The tiling type.
     * @param algorithm The name of the algorithm used to generate the sets.
     * @param algorithmVersion The version of the algorithm used to generate the sets.
     * @param parameters The {@link List} of parameters passed to the algorithm used to generate the sets.
     */
    AnalysisComposite(AlgorithmType type, CompositeType compositeType, TilingType tilingType, String algorithm, String algorithmVersion, List parameters) {
        type_ = type;
        compositeType_ = compositeType;
        tilingType_ = tilingType;
        algorithm_ = algorithm;
        algorithmVersion_ = algorithmVersion;
        // A null parameter list becomes an empty one, so getNumAlgParams and getAlgParams never
        // hit a null list.
        algorithmParameters_ = (parameters == null ? new ArrayList() : parameters);
    }

    /**
     * Create a new instance sharing the algorithm data and the sets of another composite.
     *
     * @param type The type of algorithm used to generate the sets in this {@link CellAnalysisComposite}.
     * @param compositeType The composite type.
     * @param tilingType The tiling type.
     * @param composite The {@link CellAnalysisComposite} to copy.
     */
    AnalysisComposite(AlgorithmType type, CompositeType compositeType, TilingType tilingType, AnalysisComposite composite) {
        // Reuses the other composite's parameter list as given, so a null list there was already
        // replaced by an empty one.
        this(type, compositeType, tilingType, composite.algorithm_, composite.algorithmVersion_, composite.algorithmParameters_);
        // The set list is shared, not copied: a set added through either composite shows up in
        // both.
        sets_ = composite.sets_;
    }

    /** Get the type of composite, can be mixed, analysis, or QC. */
    public CompositeType getCompositeType() {
        return compositeType_;
    }

    /** Get the type of tiling. */
    public TilingType getTilingType() {
        return tilingType_;
    }

    /** Get the type of algorithm used to generate probe set values. */
    public AlgorithmType getAlgorithmType() {
        return type_;
    }

    /** Get the name of the algorithm used to generate analysis results. */
    public String getAlgorithm() {
        return algorithm_;
    }

    /** Get the version of the algorithm used to generate analysis results. */
    public String getAlgVersion() {
        return algorithmVersion_;
    }

    /** Get the number of algorithm parameters. */
    public int getNumAlgParams() {
        return algorithmParameters_.size();
    }

    /** Get the number of sets contained in the composite. */
    public int getNumSets() {
        return sets_.size();
    }

    /**
     * Get a set by zero-based index.
     *
     * @throws IndexOutOfBoundsException If there are no set objects at the
     * specified position in the set.
     */
    public CellAnalysisSet getCellAnalysisSetByIndex(int index) {
        return (CellAnalysisSet)sets_.get(index);
    }

    /** Get an array of all the sets in the composite. */
    public CellAnalysisSet[] getCellAnalysisSets() {
        // The returned array is new on each call, so changing it does not change the composite.
        return (CellAnalysisSet[])sets_.toArray(new CellAnalysisSet[sets_.size()]);
    }

    /**
     * Get a parameter by zero-based index.
     *
     * @throws IndexOutOfBoundsException If there are no parameter objects at the
     * specified position in the list.
     */
    public NameValue getAlgParam(int index) {
        return (NameValue)algorithmParameters_.get(index);
    }

    /** Get an array of all the parameters. */
    public NameValue[] getAlgParams() {
        // Returns an empty array when no parameters were given, because the list is never null.
        return (NameValue[])algorithmParameters_.toArray(new NameValue[algorithmParameters_.size()]);
    }

    /**
     * Simple helper method delegating to {@link APICastHelper#cast(String, Object)}.
     */
    public Object cast(String className) { return APICastHelper.cast(className, this); }

    /** Add a {@link CellAnalysisSet} to the composite's sets. */
    public void addSet(CellAnalysisSet set) {
        // Null and duplicate sets are added as given; nothing here filters them.
        sets_.add(set);
    }
}
