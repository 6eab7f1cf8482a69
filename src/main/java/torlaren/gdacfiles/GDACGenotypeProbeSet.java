/*
 * Abstract holder for one SNP's genotype results: the call, its confidence, the raw signals of
 * alleles A and B, four p-values and the number of probe groups. Subclasses supply the
 * GDACGenotypeProbeGroup objects themselves. Both constructors set the probe set type to the
 * genotype type.
 */
package torlaren.gdacfiles;

// Genotype probe set data structure.
public abstract class GDACGenotypeProbeSet
{
    public String SNPID;
    public int NumGroups;                                    	// Number of probe set groups.
    public GDACFILES_PROBESET_TYPE ProbeSetType;     		 	// Probe set type.
    public GDACFILES_GENOTYPE_RESULT_TYPE Call;                 // Genotype call type. 
    public float Confidence;                            		// Call confidence.
    public float RAS1;                                  		// Raw allele signal of allele A.
    public float RAS2;                                  		// Raw allele signal of allele B.
    public float AA_PValue;
    public float AB_PValue;
    public float BB_PValue;
    public float NoCall_PValue;

    protected GDACGenotypeProbeSet()
    {
    	SNPID = "";
        NumGroups = 0;
        ProbeSetType = GDACFILES_PROBESET_TYPE.GENOTYPE_PROBESET_TYPE;
        Call = GDACFILES_GENOTYPE_RESULT_TYPE.GENOTYPE_NO_CALL;
        Confidence = 0.0F;
        RAS1 = 0.0F;
        RAS2 = 0.0F;
        
        AA_PValue = 0.0F;
        AB_PValue = 0.0F;
        BB_PValue = 0.0F;
        NoCall_PValue = 0.0F;
    }

    /**
     * The four p-values are not assigned here, so they keep the Java field default of 0.0F; SNPID
     * is stored exactly as passed, including null.
     */
    protected GDACGenotypeProbeSet(String strSNPID, int nNumGroups, GDACFILES_GENOTYPE_RESULT_TYPE stCall, float fConf, float fRAS1, float fRAS2)
    {
        ProbeSetType = GDACFILES_PROBESET_TYPE.GENOTYPE_PROBESET_TYPE;
    	SNPID = strSNPID;
        NumGroups = nNumGroups;
        Call = stCall;
        Confidence = fConf;
        RAS1 = fRAS1;
        RAS2 = fRAS2;
    }

    public abstract GDACGenotypeProbeGroup[] GetProbeGroups();
    public abstract GDACGenotypeProbeGroup GetProbeGroupByIndex(int nIndex);
    
    // Set the default values.
    protected void setDefaultValues()
    {
        // Resets only the group count, call, confidence and both raw signals; SNPID, ProbeSetType
        // and the four p-values keep their current values.
        NumGroups = 0;                                   
        Call = GDACFILES_GENOTYPE_RESULT_TYPE.GENOTYPE_NO_CALL;     
        Confidence = 0.0F;                         
        RAS1 = 0.0F;                               
        RAS2 = 0.0F;                             
    }
}
