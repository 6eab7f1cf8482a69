package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.GenotypeRASAnalysisSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.GenotypeCallType;
import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * Genotype unit whose values come from an attached GenotypeUnitRecord; until setValues is called,
 * every value getter throws NullPointerException.
 */
public class GenotypeUnitData extends CommonUnitData implements GenotypeRASAnalysisSet {
  //=== Members ==========================================================================================================

  /** GenotypeUnitRecord. */
  protected GenotypeUnitRecord gur_;

  //== Constructors ======================================================================================================

  /**
   * Initialize a new instance of the GenotypeUnitData class.
   */
  public GenotypeUnitData(Integer index, AlgorithmType type, Integer unit) {
    super(index,type,TilingType.BLOCK,unit);
  }

  /**
   * Initialize a new instance of the GenotypeUnitData class.
   */
  public GenotypeUnitData(Integer index, Integer unit) {
    super(index,AlgorithmType.GENOTYPING,TilingType.BLOCK,unit);
  }


  //=== Methods ==========================================================================================================

  /**
   * Get the genotype call for this unit.
   * @return The genotype call for this unit as an enum.
   */
  public GenotypeCallType getCall() { return gur_.getCall(); }

  /**
   * Get the confidence value.
   * @return confidence The confidence value for this unit as a Float.
   */
  public Float getConfidence() {
    // Confidence outside (0, 1], including 0 and NaN, is reported as null. For example, 0.95 is
    // returned as is and 1.2 gives null.
    Float f = null;
    float conf = gur_.getConfidence();
    if (conf > 0.0 && conf <=1.0)
      f = new Float(conf);
    return f;
  }

  /**
   * Get the ras1
   * @return ras1 The ras1 value for this unit as a float.
   */
  public float getRas1() { return gur_.getRas1(); }

  /**
   * Get the ras2
   * @return ras2 The ras2 value for this unit as a float.
   */
  public float getRas2() { return gur_.getRas2(); }

  /**
   * Set the GenotypeUnitRecord that supplies the values of this unit.
   * @param gur A GenotypeUnitRecord.
   */
  public void setValues(GenotypeUnitRecord gur) { gur_ = gur; }


}
