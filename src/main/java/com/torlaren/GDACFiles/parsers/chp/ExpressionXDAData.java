package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.ExpressionAnalysisSet;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.typecodes.AbsoluteCallType;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.ComparativeCallType;
import com.torlaren.GDACFiles.typecodes.ExpressionBooleanValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionFloatValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionIntegerValueType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.nio.ByteBuffer;

/**
 * Expression result read from an ExpressionXDADataType record. Index and algorithm type are not in
 * the record and are set by the caller afterwards; per-list data, comparative data, tiling type
 * and unit are always absent.
 */
public class ExpressionXDAData extends WindowsCStructInstance implements ExpressionAnalysisSet,XDAData {
  //=== Static Constants =================================================================================================

  /** The WindowsCStruct type associated with this class. */
  public static final WindowsCStruct TYPE = ExpressionXDADataType.INSTANCE;

  //=== Members ==========================================================================================================

  /** Index. */
  protected Integer index_;

  /** The data type. */
  protected AlgorithmType algType_;

  //== Constructors ======================================================================================================

  /**
   * Initialize a new instance of the ExpressionXDAData class.
   */
  protected ExpressionXDAData(ByteBuffer data, WindowsCStruct type, ParserTraits traits) {
    // The constructor only binds the buffer; index_ and algType_ stay null until their setters are
    // called.
    super(data, type, traits);
  }

  /**
   * Initialize a new instance of the ExpressionXDAData class.
   */
  public ExpressionXDAData(ByteBuffer data, ParserTraits traits) {
    this(data, TYPE, traits);
  }

  /**
   * Initialize a new instance of the ExpressionXDAData class.
   */
  public ExpressionXDAData(ByteBuffer data) { this(data, new ParserTraits()); }

  /**
   * Initialize a new instance of the ExpressionXDAData class.
   */
  public ExpressionXDAData(byte[] bytes, int offset, int length) {
    this(bytes, offset, length, new ParserTraits());
  }

  /**
   * Initialize a new instance of the ExpressionXDAData class.
   */
  public ExpressionXDAData(byte[] bytes, int offset, int length, ParserTraits traits) {
    this(ByteBufferFactory.createByteBuffer(bytes, offset, length), traits);
  }

  /**
   * Initialize a new instance of the ExpressionXDAData class.
   */
  public ExpressionXDAData(byte[] bytes, ParserTraits traits) { this(bytes, 0, bytes.length, traits); }

  /**
   * Initialize a new instance of the ExpressionXDAData class.
   */
  public ExpressionXDAData(byte[] bytes) { this(bytes, new ParserTraits()); }


  //=== Methods ==========================================================================================================

  /**
   * Set the algorithm type.
   * @param at The algorithm type.
   */
  public void setAlgorithmType(AlgorithmType at) { algType_ = at; }

  /**
   * Set the index.
   * @param index The index to set.
   */
  public void setIndex(int index) { index_ = new Integer(index); }

  /**
   * Get the numeric id.
   */
  public int getNumericID() { return index_.intValue(); }

  /**
   * Get the tiling type.
   */
  public TilingType getTilingType() { return null; }

  /**
   * Get the index.
   */
  public Integer getIndex() { return index_; }

  /**
   * Get the unit.
   */
  public Integer getUnit() { return null; }

  /**
   * Get the algorithm type.
   * @return The algorithm type.
   */
  public AlgorithmType getAlgorithmType() { return algType_; }

  /**
   * Get the number of lists.
   */
  public int getNumLists() { return 0; }

  /**
   * Get the number of pairs.
   */
  public int getNumPairs() { return getUShortMember("numPairs"); }

  /**
   * Get a CellAnalysisList.
   * @param index The index.
   * @return A CellAnalysisList.
   */
  public CellAnalysisList getCellAnalysisListByIndex(int index) {
    // No lists are stored, so every index is out of range.
    throw new IndexOutOfBoundsException(Integer.toString(index));
  }

  /**
   * Get the CellAnalysisLists for this unit.
   * @return An array of CellAnalysisList objects.
   */
  public CellAnalysisList[] getCellAnalysisLists() {
    return new CellAnalysisList[0];
  }

  /**
   * Get the number of lists used.
   */
  public int getNumListsUsed() { return getUShortMember("numPairsUsed"); }

  /**
   * Get the absolute call.
   */
  public AbsoluteCallType getDetection() {
    // Detection is stored as a single BYTE and mapped to an AbsoluteCallType by CallConverter.
    return CallConverter.getAbsoluteCall(getByteMember("detection"));
  }

  /**
   * Get the comparative call.
   * @return The comparative call.
   */
  public ComparativeCallType getChange() { return null; }

  /**
   * Does comp data exist.
   */
  public boolean getCompDataExists() { return false; }

  /**
   * Get a float.
   */
  public Float getFloatValue(ExpressionFloatValueType key) {
    Float f = null;
    // Only the DETECTION_P and SIGNAL keys are stored; any other key returns null.
    if (key.equals(ExpressionFloatValueType.DETECTION_P)) {
      f = new Float(getFloatMember("detectionPValue"));
    } else if (key.equals(ExpressionFloatValueType.SIGNAL)) {
      f = new Float(getFloatMember("signal"));
    }
    return f;
  }

  /**
   * Get an array of keys for the floats.
   */
  public ExpressionFloatValueType[] getFloatKeyArray() {
    // Lists exactly the keys that getFloatValue answers, in the same order.
    ExpressionFloatValueType[] f = new ExpressionFloatValueType[2];
    f[0] = ExpressionFloatValueType.DETECTION_P;
    f[1] = ExpressionFloatValueType.SIGNAL;
    return f;
  }

  /**
   * Get an array of keys for the integers.
   */
  public ExpressionIntegerValueType[] getIntKeyArray() {
    return new ExpressionIntegerValueType[0];
  }

  /**
   * Get an integer value.
   * @param key The integer type. 
   * @return The requested integer value.
   */
  public Integer getIntegerValue(ExpressionIntegerValueType key) { return null; }

  /**
   * Get a boolean.
   */
  public Boolean getBooleanValue(ExpressionBooleanValueType key) { return null; }

}
