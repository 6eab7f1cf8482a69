package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.GenotypeAnalysisSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.GenotypeCallType;
import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * Class that implements GenotypeAnalysisSet interface.
 */
public class GenotypeCallData extends CommonUnitData implements GenotypeAnalysisSet {
  //=== Members ==========================================================================================================

  /** Genotype call. */
  protected GenotypeCallType call_;

  /** Confidence. */
  protected Float confidence_;

  //== Constructors ======================================================================================================

  /**
   * Initialize a new instance of the GenotypeCallData class.
   */
  public GenotypeCallData(Integer index, AlgorithmType type, Integer unit) {
    // Tiling type is always BLOCK; only the algorithm type can be chosen here.
    super(index,type,TilingType.BLOCK,unit);
  }

  /**
   * Initialize a new instance of the GenotypeCallData class.
   */
  public GenotypeCallData(Integer index, Integer unit) {
    // Defaults the algorithm type to GENOTYPING.
    super(index,AlgorithmType.GENOTYPING,TilingType.BLOCK,unit);
  }

  //=== Methods ==========================================================================================================

  /**
   * Get the genotype call for this unit.
   * @return The genotype call for this unit as an enum.
   */
  public GenotypeCallType getCall() { return call_; }

  /**
   * Get the confidence value.
   * @return confidence The confidence value for this unit as a Float.
   */
  public Float getConfidence() { return confidence_; }

  /**
   * Set call.
   * @param call The call to set.
   */
  public void setCall(GenotypeCallType call) { call_ = call; }

  /**
   * Set confidence.
   * @param confidence The confidence to set.
   */
  public void setConfidence(float confidence) {
    // Only values in (0, 1] are kept; anything else, including 0 and NaN, leaves the previous
    // confidence, so getConfidence may return null.
    if (confidence > 0.0 && confidence <=1.0)
      confidence_ = new Float(confidence);
  }

}
