package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.NumberUtils;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;

import java.util.Iterator;
import java.util.List;

/** Static utilities shared by all CHP parsers.
 *
 **/
public class CHPUtils {
	
    /***********************************************************************
     * Public Methods
     ***********************************************************************/
    
    /** Converts from algorithm string to the processing type, based on
     * the name prefix.
     */
    public static AlgorithmType getAlgorithmType2(String typeName) {
        AlgorithmType type = AlgorithmType.UNKNOWN;
        // Prefix match, so "ExpressionStat" would also map to EMPIRICAL; a name matching none maps
        // to UNKNOWN.
        if (typeName.startsWith("Expression"))
            type = AlgorithmType.EMPIRICAL;
        else if (typeName.startsWith("CustomSeq"))
            type = AlgorithmType.CUSTOMSEQ;
        else if (typeName.startsWith("Genotyping") || 
                typeName.startsWith("WholeGenome"))
            type = AlgorithmType.GENOTYPING;
        return type;
    }
    
    
    /** Converts from algorithm string to the processing type. This is the
     * conversion for version 10 files.
     */
    public static AlgorithmType getAlgorithmType10(String typeName, String version) {
        // An EMPIRICAL result with a non-empty version becomes STATISTICAL; a null or empty
        // version leaves it unchanged.
        AlgorithmType type = null;
        // The exact name is checked first, since the prefix rule would give EMPIRICAL.
        if (typeName.equals("ExpressionStat"))
            type = AlgorithmType.STATISTICAL;
        else
            type = getAlgorithmType2(typeName);
        
        // An expression algorithm with a version string is statistical.
        if (type.equals(AlgorithmType.EMPIRICAL) && 
                version != null && version.length() != 0)
            type = AlgorithmType.STATISTICAL;
        
        return type;
    }

    /** Converts from algorithm string to the processing type. This is the
     *  conversion used for native XDA format.
     */
    public static AlgorithmType getAlgorithmTypeXDA1(
            String typeName, String version) 
    {
        AlgorithmType type = null;
        // DynamicModel is genotyping here; every other name uses the version 10 rules.
        if (typeName.equals("DynamicModel"))
            type = AlgorithmType.GENOTYPING;
        else
            type = getAlgorithmType10(typeName, version);
        return type;
    }

    
    /** Extracts the expression intensity scale. This fetches both NF and
     * SF from the algorithm parameters.
     */
    public static float calculateExpressionIntensityScale(
            List algParams, NumberUtils numbers) 
            throws ParseException {
        // Without NF or SF the scale stays 1. E.g. NF 2 and SF 1.5 give 3.0, and SF 1.5 alone
        // gives 1.5.
        float scale = 1f;
        
        // Find both factors first so they are applied in a fixed order.
        NameValue nf = null;
        NameValue sf = null;
        Iterator paramIter = algParams.iterator();
        // The loop stops once both are found, so with duplicates the first NF and first SF win.
        while ((sf == null || nf == null) && paramIter.hasNext()) {
            NameValue param = (NameValue)paramIter.next();
            if (param.getName().equals("NF"))
                nf = param;
            else if (param.getName().equals("SF"))
                sf = param;
        }
        
        // start with normalization factor
        if (nf != null)
            scale = numbers.parseToFlt(nf.getValue());
        // then apply scale factor
        if (sf != null)
            scale *= numbers.parseToFlt(sf.getValue());
        
        return scale;
    }
    
    public static UnitAnalysisComposite createComposite(
            CompositeType type, String algorithm, String algorithmVersion,
            List algParams, boolean fromCDF) {
        return new UnitAnalysisComposite(null, type, null,
                algorithm, algorithmVersion, algParams, fromCDF);
    }
    
    public static UnitAnalysisComposite createComposite(
            CompositeType type, String algorithm, String algorithmVersion,
            List algParams) {
        // Defaults fromCDF to false.
        return createComposite(type, algorithm, algorithmVersion, algParams, false);
    }
    
}
