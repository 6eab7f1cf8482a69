package com.torlaren.GDACFiles;

/**
 * interface for CellAnalysisList objects for Expression with an Background.
 * 
 * 
 */

public interface BackgroundCellAnalysisList
    extends CellAnalysisList
{
    /**
     * get the Background value.
     * 
     * @return the Background
     */
    public abstract float getBackground();
}
