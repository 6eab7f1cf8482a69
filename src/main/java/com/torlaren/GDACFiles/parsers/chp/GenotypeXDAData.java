package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.GenotypeProbabilityAnalysisSet;
import com.torlaren.GDACFiles.GenotypeRASAnalysisSet;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.GenotypeCallType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.nio.ByteBuffer;

/**
 * One genotype call record read from a buffer laid out by GenotypeXDADataType. The index and
 * algorithm type are not part of the record; they are set afterwards through XDAData.
 */
public class GenotypeXDAData
  extends WindowsCStructInstance
  implements GenotypeRASAnalysisSet, GenotypeProbabilityAnalysisSet,
      XDAData
{
  public static final WindowsCStruct TYPE = GenotypeXDADataType.INSTANCE;

  ///////////////////////////////////////////////////////////////
  // Fields
  //

  protected Integer
                 index_;
  protected AlgorithmType
                 algType_;

  ///////////////////////////////////////////////////////////////
  // Constructors
  //

  /**
   * <code>GenotypeXDAData</code> constructor.
   *
   * @param buff ByteBuffer
   * @param struct WindowsCStruct
   * @param traits ParserTraits
   */
  protected GenotypeXDAData(ByteBuffer buff, WindowsCStruct struct, ParserTraits traits)
  {
    // Member reads use the struct given here, so a subclass can pass a wider layout as long as it
    // keeps these member names.
    super(buff, struct, traits);
  }

  /**
   * <code>GenotypeXDAData</code> constructor.
   *
   * @param buff ByteBuffer
   * @param traits ParserTraits
   */
  public GenotypeXDAData(ByteBuffer buff, ParserTraits traits)
  {
    // Uses the shared TYPE layout, so all public constructors read the same six members.
    this(buff, TYPE, traits);
  }

  /**
   * <code>GenotypeXDAData</code> constructor.
   *
   * @param buff ByteBuffer
   */
  public GenotypeXDAData(ByteBuffer buff)
  {
    this(buff, new ParserTraits());
  }

  /**
   * <code>GenotypeXDAData</code> constructor.
   *
   * @param b byte[]
   * @param offset int
   * @param len int
   */
  public GenotypeXDAData(byte[] b, int offset, int len)
  {
    this(b, offset, len, new ParserTraits());
  }

  /**
   * <code>GenotypeXDAData</code> constructor.
   *
   * @param b byte[]
   * @param offset int
   * @param len int
   * @param traits ParserTraits
   */
  public GenotypeXDAData(byte[] b, int offset, int len, ParserTraits traits)
  {
    // Only len bytes starting at offset are wrapped. The record must fit inside that range.
    this(ByteBufferFactory.createByteBuffer(b, offset, len), traits);
  }

  /**
   * <code>GenotypeXDAData</code> constructor.
   *
   * @param b byte[]
   * @param traits ParserTraits
   */
  public GenotypeXDAData(byte[] b, ParserTraits traits)
  {
    // Treats the whole array as one record starting at offset 0.
    this(b, 0, b.length, traits);
  }

  /**
   * <code>GenotypeXDAData</code> constructor.
   *
   * @param b byte[]
   */
  public GenotypeXDAData(byte[] b)
  {
    this(b, new ParserTraits());
  }

  ///////////////////////////////////////////////////////////////
  // Methods
  //

  public void setAlgorithmType(AlgorithmType aType)
  {
    algType_ = aType;
  }

  /**
   * index_ stays null until this is called.
   */
  public void setIndex(int index)
  {
    index_ = new Integer(index);
  }

  /**
   * Throws NullPointerException if setIndex was never called, while getIndex returns null in that
   * case.
   */
  public int getNumericID() { return index_.intValue(); }

  public TilingType getTilingType()
  {
    return TilingType.BLOCK;
  }

  /**
   * <code>getIndex</code> returns the linearized location of the probe set data
   * on the chip represented by the locations of the individual cells in the
   * constitutent cell analysis sets.
   *
   * @return Integer
   */
  public Integer getIndex()
  {
    return index_;
  }

  /**
   * <code>getUnit</code> returns the index of the probe set associated with
   * this data.  There may not be a one-to-one relationship between this index
   * and the object.
   *
   * @return Integer
   */
  public Integer getUnit()
  {
    // Always null, because this record carries no unit number.
    return null;
  }

  public AlgorithmType getAlgorithmType()
  {
    return algType_;
  }

  /**
   * This record holds only per-set values and no cells. So getCellAnalysisListByIndex throws for
   * every index, and getCellAnalysisLists returns an empty array.
   */
  public int getNumLists()
  {
    return 0;
  }

  public CellAnalysisList getCellAnalysisListByIndex(int index)
  {
    throw new IndexOutOfBoundsException(Integer.toString(index));
  }

  public CellAnalysisList[] getCellAnalysisLists()
  {
    return new CellAnalysisList[0];
  }

  public GenotypeCallType getCall()
  {
    // The raw byte is mapped to a call type by CallConverter.
    return CallConverter.getGenotypeCall(getByteMember("call"));
  }

  public Float getConfidence()
  {
    // Boxed on each call, so every call returns a new Float.
    return new Float(getFloatMember("confidence"));
  }

  public float getRas1()
  {
    return getFloatMember("ras1");
  }

  public float getRas2()
  {
    return getFloatMember("ras2");
  }

  public float getAAPValue()
  {
    return getFloatMember("ras1");
  }

  public float getABPValue()
  {
    return getFloatMember("ras2");
  }

  public float getBBPValue()
  {
    return getFloatMember("bbPValue");
  }

  public float getNoCallPValue()
  {
    return getFloatMember("noCallPValue");
  }
}
