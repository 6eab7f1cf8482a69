package torlaren.gdacfiles;

// Probe data structure.
public class GDACProbe
{
    public int PosX;                            // Probe X position.
    public int PosY;                            // Probe Y position.
    public float Intensity;                     // Probe intensity.
    public int Pixels;                          // Probe pixels used to calculate intensity.
    public float StdDev;                        // Probe intensity standard deviation.
    public boolean Outlier;                     // Probe signal outlier flag (true = outlier, false = inlier).
    public boolean Masked;                      // Probe masked flag (true = masked, false = not masked).
    public float Background;                    // Probe background.
    public GDACFILES_PROBE_TYPE ProbeType;       // Probe type.
    
    /**
     * Both bases start as a space character until they are assigned.
     */
    public char PBase, TBase;

    public GDACProbe()
    {
        PosX = 0;                                    
        PosY = 0;                                    
        Intensity = 0.0F;                     
        Pixels = 0;                                  
        StdDev = 0.0F;                        
        Outlier = false;                             
        Masked = false;                              
        Background = 0.0F;                    
        // A new probe has no type until one is assigned.
        ProbeType = GDACFILES_PROBE_TYPE.UNKNOWN_PROBE_TYPE;
        PBase = ' ';
        TBase = ' ';
    }
};
