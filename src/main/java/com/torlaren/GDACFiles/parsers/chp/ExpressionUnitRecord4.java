package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.typecodes.AbsoluteCallType;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.ExpressionFloatValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionIntegerValueType;

import java.nio.ByteBuffer;

/**
 * View over one ExpressionUnitRecord4Type record in a byte buffer; every getter reads its member
 * by name from the layout declared in that type.
 */
public class ExpressionUnitRecord4 extends WindowsCStructInstance {
  //=== Static Constants =================================================================================================

  /** The WindowsCStruct type associated with this class. */
  public static final WindowsCStruct TYPE = ExpressionUnitRecord4Type.INSTANCE;

  //== Constructors ======================================================================================================

  /**
   * Initialize a new instance of the ExpressionUnitRecord4 class.
   */
  protected ExpressionUnitRecord4(ByteBuffer data, WindowsCStruct type, ParserTraits traits) {
    super(data, type, traits);
  }

  /**
   * Initialize a new instance of the ExpressionUnitRecord4 class.
   */
  public ExpressionUnitRecord4(ByteBuffer data, ParserTraits traits) {
    this(data, TYPE, traits);
  }

  /**
   * Initialize a new instance of the ExpressionUnitRecord4 class.
   */
  public ExpressionUnitRecord4(ByteBuffer data) { this(data, new ParserTraits()); }

  /**
   * Initialize a new instance of the ExpressionUnitRecord4 class.
   */
  public ExpressionUnitRecord4(byte[] bytes, int offset, int length) {
    this(bytes, offset, length, new ParserTraits());
  }

  /**
   * Initialize a new instance of the ExpressionUnitRecord4 class.
   */
  public ExpressionUnitRecord4(byte[] bytes, int offset, int length, ParserTraits traits) {
    // The byte-array constructors wrap the given span through ByteBufferFactory and end at the
    // ByteBuffer constructor, so all forms read the same layout.
    this(ByteBufferFactory.createByteBuffer(bytes, offset, length), traits);
  }

  /**
   * Initialize a new instance of the ExpressionUnitRecord4 class.
   */
  public ExpressionUnitRecord4(byte[] bytes, ParserTraits traits) { this(bytes, 0, bytes.length, traits); }

  /**
   * Initialize a new instance of the ExpressionUnitRecord4 class.
   */
  public ExpressionUnitRecord4(byte[] bytes) { this(bytes, new ParserTraits()); }


  //=== Methods ==========================================================================================================

  /**
   * Get the number of atoms that are lists for this unit.
   */
  public int getNumAtoms() { return getIntMember("numAtoms"); }

  /**
   * Get the number of atoms used to get the average diff and make the call.
   */
  public int getNumAtomsUsed() { return getIntMember("numAtomsUsed"); }

  /**
   * Get the positive score.
   */
  public int getPositiveScore() { return getIntMember("positiveScore"); }

  /**
   * Get the average ratio.
   */
  public float getAverageRatio() { return getFloatMember("averageRatio"); }

  /**
   * Get the average intensity difference.
   */
  public float getAverageIntensityDifference() { return getFloatMember("averageIntensityDifference"); }

  /**
   * Get the absolute expression call.
   */
  public AbsoluteCallType getAbsoluteExpressionCall() {
    // The stored call is a plain INT and is mapped to an AbsoluteCallType by CallConverter.
    return CallConverter.getAbsoluteCall(getIntMember("absoluteExpressionCall"));
  }

  /**
   * Set common values in the given ExpressionUnitData object, parsed from this ExpressionUnitRecord4 object.
   * @param euData A ExpressionUnitData object to be filled out.
   */
  public void loadValues(ExpressionUnitData euData) {
    // Detection and lists-used are set for every algorithm type; the remaining values depend on
    // the algorithm type already set on euData, which must not be null here.
    euData.setNumListsUsed(getNumAtomsUsed());
    euData.setDetection(getAbsoluteExpressionCall());
    if (euData.getAlgorithmType().equals(AlgorithmType.EMPIRICAL)) {
      euData.setIntegerValue(ExpressionIntegerValueType.POSITIVE, getPositiveScore());
      euData.setIntegerValue(ExpressionIntegerValueType.NUM_PAIRS_USED_IN_AVG_DIFF, getNumAtomsUsed());
      // Float division: 3 positive out of 4 used gives 0.75. If numAtomsUsed is 0 the result is
      // NaN or infinity rather than an exception.
      euData.setFloatValue(ExpressionFloatValueType.POSITIVE_FRACTION,
                           (float)getPositiveScore()/(float)getNumAtomsUsed());
      euData.setFloatValue(ExpressionFloatValueType.AVERAGE_DIFF, getAverageIntensityDifference());
    } else if (euData.getAlgorithmType().equals(AlgorithmType.STATISTICAL)) {
      // For the statistical algorithm the same stored fields carry other values:
      // averageIntensityDifference is loaded as the signal and averageRatio as the detection
      // p-value.
      euData.setFloatValue(ExpressionFloatValueType.SIGNAL, getAverageIntensityDifference());
      euData.setFloatValue(ExpressionFloatValueType.DETECTION_P,getAverageRatio());
    }

  }

}
