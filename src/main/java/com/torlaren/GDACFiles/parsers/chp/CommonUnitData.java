/*
 * Holds one unit's identifiers, algorithm and tiling types, plus an ordered list of cell analysis
 * lists that callers append through addAtom. The lists are read back by position or as a fresh
 * array, in the order they were added.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.UnitCellAnalysisSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.api.APICastHelper;

import java.util.ArrayList;
import java.util.List;

public class CommonUnitData implements UnitCellAnalysisSet {
    protected AlgorithmType type_;
    protected TilingType tilingType_;
    protected Integer unit_;
    protected Integer index_;
    /**
     * addAtom accepts only CellAnalysisList, which the casts in the getters rely on.
     */
    protected List atoms_ = new ArrayList();

    public CommonUnitData(Integer unit, AlgorithmType type, TilingType tilingType, Integer index) {
        this.type_ = type;
        this.unit_ = unit;
        this.index_ = index;
        this.tilingType_ = tilingType;
    }

    /**
     * Unboxes the index, so a null index given to the constructor throws NullPointerException
     * here.
     */
    public int getNumericID() {
        return index_.intValue();
    }
    
    public Integer getIndex() {
        return index_;
    }

    public Integer getUnit() {
        return unit_;
    }
    
    public TilingType getTilingType() {
        return tilingType_;
    }
    public AlgorithmType getAlgorithmType() {
        return type_;
    }

    public int getNumLists() {
        return atoms_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getNumLists() - 1.
     */
    public CellAnalysisList getCellAnalysisListByIndex(int index) {
        return (CellAnalysisList) atoms_.get(index);
    }

    public CellAnalysisList[] getCellAnalysisLists() {
        return (CellAnalysisList[]) atoms_.toArray(new CellAnalysisList[atoms_.size()]);
    }

    public Object cast(String className) {
        return APICastHelper.cast(className, this);
    }

    public void addAtom(CellAnalysisList atom) {
        atoms_.add(atom);
    }
}
