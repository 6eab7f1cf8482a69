package com.torlaren.GDACFiles;

import com.torlaren.GDACFiles.typecodes.QCProbeSetType;

/**
 * CellAnalysisComposite interface
 * 
 
 */

public interface QCCellAnalysisComposite
    extends CellAnalysisComposite
{
    /**
     * get the array of CellAnalysisSets with a given QCType
     * 
     * @return 	array of CellAnalysisSets with a given QCType
     */
    public abstract com.torlaren.GDACFiles.CellAnalysisSet[] getCellAnalysisSetsByQCType();

    /**
     * get the CellAnalysisSet with the given QCType
     * 
     * @param type
     *            the QC type of the CellAnalysisSet desired
     * 
     * @return CellAnalysisSet with QC type
     */
    public abstract com.torlaren.GDACFiles.CellAnalysisSet getCellAnalysisSetByQCType(
        QCProbeSetType type);

}
