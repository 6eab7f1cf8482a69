package torlaren.gdacfiles;

// Probe pair data structure.
public class GDACProbePair
{
    public int ProbeSetNumber;					// The probe set number for the probe pair.
    public int ProbePairNumber;					// The probe pair number of the probe pair.
    /**
     * This is the only field with an explicit initializer. With no constructor, every other field
     * takes Java's default of 0, 0.0F or false.
     */
    public GDACFILES_PROBEPAIR_USAGE_TYPE UseProbePair = GDACFILES_PROBEPAIR_USAGE_TYPE.USE_PROBEPAIR_USAGE_TYPE;    // The use probe pair type information.

    public float Background;                    // Probe pair background.

    /**
     * The PM and MM fields are parallel sets, one set for each probe of the pair. A change to one
     * set usually needs the same change to the other.
     */
    public int PMPosX;                          // Perfect match probe X position.
    public int PMPosY;                          // Perfect match probe Y position.
    public float PMIntensity;                   // Perfect match probe intensity.
    public float PMStdDev;                      // Perfect match probe intensity standard deviation.
    public int PMPixels;                        // Perfect match probe pixels used to calculate intensity.
    public boolean PMOutlier;                   // Perfect match probe outlier flag (true = outlier, false = inlier).
    public boolean PMMasked;                    // Perfect match probe masked flag (true = masked, false = not masked).

    public int MMPosX;                          // Mismatch probe X position.
    public int MMPosY;                          // Mismatch probe Y position.
    public float MMIntensity;                   // Mismatch probe intensity.
    public float MMStdDev;                      // Mismatch probe intensity standard deviation.
    public int MMPixels;                        // Mismatch probe pixels used to calculate intensity.
    public boolean MMOutlier;                   // Mismatch probe outlier flag (true = outlier, false = inlier).
    public boolean MMMasked;                    // Mismatch probe masked flag (true = masked, false = not masked).
};
