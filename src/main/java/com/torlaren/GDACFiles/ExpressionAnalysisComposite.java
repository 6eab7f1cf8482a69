package com.torlaren.GDACFiles;

/**
 * ExpressionAnalysisComposite
 * 
 * 
 */

public interface ExpressionAnalysisComposite
    extends CellAnalysisComposite
{
    /**
     * this function returns the intensity scale float.
     * 
     * @return scale for intensity
     */
    
    public float getIntensityScale();
    
}
