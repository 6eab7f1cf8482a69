package torlaren.gdacfiles;

// Expression probe set data structure.
public abstract class GDACProbeSet
{
    public String Name;                        			// The probe set name.                    
    public boolean CompDataExists;         				// Does comparison data exist for this probe set?
    public int NumPairs;                                // The number of probe pairs for the probe set.
    public int NumPairsUsed;                         	// Number of probe pairs used in the signal value calculation.
    public float Signal;                                // Expression signal value.
    public GDACFILES_ABS_CALL_TYPE Detection;           // Detection call type.
    public float DetectionPValue;                    	// Detection call p-value.
    public int CommonPairs;                      		// Number of common probe pairs.
    public float SignalLogRatio;                   		// Signal log ratio.
    public float SignalLogRatioLow;                   	// Signal log ratio - low bound.
    public float SignalLogRatioHigh;                 	// Signal log ratio - high bound.
    public GDACFILES_COMP_CALL_TYPE Change;       		// Signal log ratio change call type.
    public float ChangePValue;                       	// Signal log ratio change call p-value.
    
 	// These are the AvgDiff parameters.
    
    public int Positive;                             	// Number of positive probe pairs.
    public int Negative;                             	// Number of negative probe pairs.
    public int NumPairsUsedInAvgDiff;                	// Number of probe pairs used in the average difference calculation.
    public float PositiveFraction;                   	// The positive fraction value.
    public float LogAverage;                         	// The log average value.
    public float PosNegRatio;                        	// The positive/negative/ratio value.
    public float AverageDifference;                  	// The average difference value.
    public GDACFILES_ABS_CALL_TYPE AbsoluteCall;        // The absolute call type.
    
    public int Increase;                             		// Number of increase changes.
    public int Decrease;                             		// Number of decrease changes.
    public float IncreaseRatio;                      		// Increase ratio.
    public float DecreaseRatio;                      		// Decrease ratio.
    public int PositiveChange;                       		// Number of positive changes.
    public int NegativeChange;                       		// Number of negative changes.
    public float IncDecRatio;                        		// Increase/decrease ratio.
    public float DPosDNegDiffRatio;                 		// Positive/negative change difference ratio.
    public float LogAvgRatioChange;                  		// Natural log of ratio of average difference change.
    public float AvgDiffChange;                      		// Average difference change.
    public boolean BaselineIsAbsent;                		// Baseline is absent.
    public float FoldChange;                         		// Fold change.
    public float SortScore;                           		// Sort score.
    public GDACFILES_COMP_CALL_TYPE DifferenceCall;   		// Difference call type.

    public int NumQCProbes;                      			// Number of QC probes in the probe set.
    public GDACFILES_QC_PROBESET_TYPE QCType;               // QC probe set type.
    public GDACFILES_PROBESET_TYPE ProbeSetType;   			// Probe set type.

    /**
     * Only the enum-typed fields are set here. Numeric fields stay 0 and Name stays null until
     * setDefaultValues runs, and that method uses MAX_VALUE sentinels instead. A freshly built
     * object and a reset one therefore differ.
     */
    protected GDACProbeSet()
    {
        Detection = GDACFILES_ABS_CALL_TYPE.NO_ABS_CALL_TYPE;
        Change = GDACFILES_COMP_CALL_TYPE.NO_COMP_CALL_TYPE;
        AbsoluteCall = GDACFILES_ABS_CALL_TYPE.NO_ABS_CALL_TYPE;
        DifferenceCall = GDACFILES_COMP_CALL_TYPE.NO_COMP_CALL_TYPE;
        // The default QC type is ALL_QC_TYPE (0xFFFF), not UNKNOWN_QC_TYPE (0).
        QCType = GDACFILES_QC_PROBESET_TYPE.ALL_QC_TYPE;
        
        ProbeSetType = GDACFILES_PROBESET_TYPE.UNKNOWN_PROBESET_TYPE;
    }
    
    abstract public GDACProbePair GetProbePair(int index);
    abstract public GDACProbe GetQCProbe(int index);
    
    abstract public GDACProbePair[] GetProbePairs();
    abstract public GDACProbe[] GetQCProbes();

	// Set the default values.
	protected void setDefaultValues()
	{
	    // The enum-typed fields reset to the same values the constructor gives them.
	    Detection = GDACFILES_ABS_CALL_TYPE.NO_ABS_CALL_TYPE;            
	    Change = GDACFILES_COMP_CALL_TYPE.NO_COMP_CALL_TYPE;
	    AbsoluteCall = GDACFILES_ABS_CALL_TYPE.NO_ABS_CALL_TYPE;
	    DifferenceCall = GDACFILES_COMP_CALL_TYPE.NO_COMP_CALL_TYPE;
	    QCType = GDACFILES_QC_PROBESET_TYPE.ALL_QC_TYPE;
	    
	    ProbeSetType = GDACFILES_PROBESET_TYPE.UNKNOWN_PROBESET_TYPE;

        // Name resets to an empty string, while the constructor leaves it null.
        Name = "";                						       
        CompDataExists = false;         			           
        NumPairs = 0;                               			    
        NumPairsUsed = 0;                         			   
        // Float.MAX_VALUE marks a float result as not set, so it stays distinct from a real 0.0. A
        // reader has to test for this value before treating the field as a measurement.
        Signal = Float.MAX_VALUE;                             
        DetectionPValue = Float.MAX_VALUE;                                 
        CommonPairs = 0;                      			    
        SignalLogRatio = Float.MAX_VALUE;                 			       
        SignalLogRatioLow = Float.MAX_VALUE;                			    
        SignalLogRatioHigh = Float.MAX_VALUE;               			  
        ChangePValue = Float.MAX_VALUE;                    			
        // Integer.MAX_VALUE marks these counts as not set: Positive, Negative, Increase, Decrease,
        // PositiveChange and NegativeChange. NumPairs, NumPairsUsed, CommonPairs,
        // NumPairsUsedInAvgDiff and NumQCProbes reset to 0 instead.
        Positive = Integer.MAX_VALUE;                          			    
        Negative = Integer.MAX_VALUE;                          			   
        NumPairsUsedInAvgDiff = 0;                						      
        PositiveFraction = Float.MAX_VALUE;                		   
        LogAverage = Float.MAX_VALUE;                        			    
        PosNegRatio = Float.MAX_VALUE;                     			   
        AverageDifference = Float.MAX_VALUE;                						    
        Increase = Integer.MAX_VALUE;                     			   
        Decrease = Integer.MAX_VALUE;                   			    
        IncreaseRatio = Float.MAX_VALUE;             			  
        DecreaseRatio = Float.MAX_VALUE;             			  
        PositiveChange = Integer.MAX_VALUE;             			    
        NegativeChange = Integer.MAX_VALUE;                  			   
        IncDecRatio = Float.MAX_VALUE;                   			   
        DPosDNegDiffRatio = Float.MAX_VALUE;                  			
        LogAvgRatioChange = Float.MAX_VALUE;        			      
        AvgDiffChange = Float.MAX_VALUE;                 			   
        // Booleans have no sentinel; false is both the reset value and a valid result.
        BaselineIsAbsent = false;                    			    
        FoldChange = Float.MAX_VALUE;                       			   
        SortScore = Float.MAX_VALUE;
                  				 			   
        // The QC probe count resets to 0, the same as the pair counts.
        NumQCProbes = 0;                	                      
    }
};
