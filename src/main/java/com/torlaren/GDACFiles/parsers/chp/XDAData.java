/*
 * A cell analysis set whose numeric index and algorithm type are assigned through setters after
 * construction.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;

public interface XDAData extends CellAnalysisSet {

  public abstract void setIndex(int index);

  public abstract void setAlgorithmType(AlgorithmType aType);

}
