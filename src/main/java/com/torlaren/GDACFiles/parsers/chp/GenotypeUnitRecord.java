package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.typecodes.GenotypeCallType;

import java.nio.ByteBuffer;

/**
 * View over one GenotypeUnitRecordType record; each getter reads its member by name.
 */
public class GenotypeUnitRecord extends WindowsCStructInstance {
  //=== Static Constants =================================================================================================

  /** The WindowsCStruct type associated with this class. */
  public static final WindowsCStruct TYPE = GenotypeUnitRecordType.INSTANCE;

  //== Constructors ======================================================================================================

  /**
   * Initialize a new instance of the GenotypeUnitRecord class.
   */
  protected GenotypeUnitRecord(ByteBuffer data, WindowsCStruct type, ParserTraits traits) {
    super(data, type, traits);
  }

  /**
   * Initialize a new instance of the GenotypeUnitRecord class.
   */
  public GenotypeUnitRecord(ByteBuffer data, ParserTraits traits) {
    this(data, TYPE, traits);
  }

  /**
   * Initialize a new instance of the GenotypeUnitRecord class.
   */
  public GenotypeUnitRecord(ByteBuffer data) { this(data, new ParserTraits()); }

  /**
   * Initialize a new instance of the GenotypeUnitRecord class.
   */
  public GenotypeUnitRecord(byte[] bytes, int offset, int length) {
    this(bytes, offset, length, new ParserTraits());
  }

  /**
   * Initialize a new instance of the GenotypeUnitRecord class.
   */
  public GenotypeUnitRecord(byte[] bytes, int offset, int length, ParserTraits traits) {
    this(ByteBufferFactory.createByteBuffer(bytes, offset, length), traits);
  }

  /**
   * Initialize a new instance of the GenotypeUnitRecord class.
   */
  public GenotypeUnitRecord(byte[] bytes, ParserTraits traits) { this(bytes, 0, bytes.length, traits); }

  /**
   * Initialize a new instance of the GenotypeUnitRecord class.
   */
  public GenotypeUnitRecord(byte[] bytes) { this(bytes, new ParserTraits()); }


  //=== Methods ==========================================================================================================

  /**
   * Get the call.
   */
  public GenotypeCallType getCall() {
    // The call is stored as one BYTE and mapped to a GenotypeCallType by CallConverter.
    return CallConverter.getGenotypeCall(getByteMember("call"));
  }

  /**
   * Get the confidence.
   */
  public float getConfidence() { return getFloatMember("confidence"); }

  /**
   * Get probA.
   */
  public float getProbA() { return getFloatMember("probA"); }

  /**
   * Get probAB.
   */
  public float getProbAB() { return getFloatMember("probAB"); }

  /**
   * Get the ras1
   * @return The ras1 value as a float.
   */
  public float getRas1() { return getFloatMember("ras1"); }

  /**
   * Get the ras2
   * @return The ras2 value as a float.
   */
  public float getRas2() { return getFloatMember("ras2"); }

  /**
   * Fill out a GenotypeUnitData object with the values from the parsed record.
   * NOTE: It is expected that the other items are already set in the unit_data.
   * @param unit_data A GenotypeUnitData object.
   */
  public void loadValues(GenotypeUnitData unit_data) {
    // Attaches this record itself rather than copying its values, so unit_data reads from this
    // record's buffer on each call.
    unit_data.setValues(this);
  }

}
