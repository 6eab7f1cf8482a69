/*
 * Holds one cell's position, intensity, standard deviation and pixel count, plus masked and
 * outlier flags, as a StandardCellMeasurement. Both flags start false. They change only through
 * the protected setters, which CellSection calls when it masks or flags a cell.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.StandardCellMeasurement;
import com.torlaren.api.APICastHelper;

public class StdCellMeasurement implements StandardCellMeasurement
{
    //----------------- members ----------------------------------
    protected int x_;
    protected int y_;
    protected float intensity_;
    protected float stdDev_;
    protected int pixels_;
    protected boolean masked_ = false;
    protected boolean outlier_ = false;
    
    //---------------- C'tor ----------------------------
    public StdCellMeasurement(int x, int y, float intensity, float stdDev, int pixels)
    {
        intensity_ = intensity;
        stdDev_ = stdDev;
        pixels_ = pixels;
        x_ = x;
        y_ =y;
    }
    
    /**
     * The position comes from the x and y arguments, and only the values are taken from m.
     */
    public StdCellMeasurement(int x, int y, BinaryCellMeasurement m)
    {
        this(x, y, m.getIntensity(), m.getStdDev(), m.getPixels());
    }
    
    public StdCellMeasurement(CellMeasurement m)
    {
        this(m.getPosX(), m.getPosY(), 
                    m.getIntensity(), m.getStdDev(), m.getPixels());
        
         // The flags are copied only when the source can be cast to StandardCellMeasurement.
         // Otherwise they stay false.
         StandardCellMeasurement m2 = (StandardCellMeasurement)
                            m.cast("com.torlaren.GDACFiles.StandardCellMeasurement");
         if (m2 != null)
         {
            setMasked(m2.getMasked());
            setOutlier(m2.getOutlier());
         }
    }
    
    //---------------- Accessors for cell data -----------------------
    public int getPosX()
    {
        return x_;
    }
    
    public int getPosY()
    {
        return y_;
    }
    
    public float getIntensity()
    {
        return intensity_;
    }
    
    public float getStdDev()
    {
        return stdDev_;
    }
    
    public int getPixels()
    {
        return pixels_;
    }
    
    public boolean getOutlier()
    {
        return outlier_;
    }

    public boolean getMasked()
    {
        return masked_; 
    }

    public Object cast(String name)
    {
        return APICastHelper.cast(name, this);
    }
    
    //----------------- Mutator for cell data ----------------------
    protected void setOutlier(boolean o)
    {
        outlier_ = o;
    }

    protected void setMasked(boolean m)
    {
        masked_ = m;
    }
}
