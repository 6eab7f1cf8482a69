package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.UniversalAnalysisSet;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.nio.ByteBuffer;

/**
 * One universal record read from a buffer laid out by UniversalXDADataType. The index and
 * algorithm type are set afterwards through XDAData.
 */
public class UniversalXDAData
  extends WindowsCStructInstance
  implements UniversalAnalysisSet, XDAData
{
  public static final WindowsCStruct TYPE = UniversalXDADataType.INSTANCE;

  ///////////////////////////////////////////////////////////////
  // Fields
  //

  protected Integer index_;
  protected AlgorithmType algType_;

  ///////////////////////////////////////////////////////////////
  // Constructors
  //

  /**
   * <code>UniversalXDAData</code> constructor.
   *
   * @param buff ByteBuffer
   * @param struct WindowsCStruct
   * @param traits ParserTraits
   */
  protected UniversalXDAData(ByteBuffer buff, WindowsCStruct struct,
      ParserTraits traits)
  {
    // Member reads use the struct given here, so a subclass can pass a wider layout that keeps the
    // member name.
    super(buff, struct, traits);
  }

  /**
   * <code>UniversalXDAData</code> constructor.
   *
   * @param buff ByteBuffer
   * @param traits ParserTraits
   */
  public UniversalXDAData(ByteBuffer buff, ParserTraits traits)
  {
    // Uses the shared TYPE layout.
    this(buff, TYPE, traits);
  }

  /**
   * <code>UniversalXDAData</code> constructor.
   *
   * @param buff ByteBuffer
   */
  public UniversalXDAData(ByteBuffer buff)
  {
    this(buff, new ParserTraits());
  }

  /**
   * <code>UniversalXDAData</code> constructor.
   *
   * @param b byte[]
   * @param offset int
   * @param len int
   */
  public UniversalXDAData(byte[] b, int offset, int len)
  {
    this(b, offset, len, new ParserTraits());
  }

  /**
   * <code>UniversalXDAData</code> constructor.
   *
   * @param b byte[]
   * @param offset int
   * @param len int
   * @param traits ParserTraits
   */
  public UniversalXDAData(byte[] b, int offset, int len, ParserTraits traits)
  {
    // Only len bytes starting at offset are wrapped.
    this(ByteBufferFactory.createByteBuffer(b, offset, len), traits);
  }

  /**
   * <code>UniversalXDAData</code> constructor.
   *
   * @param b byte[]
   * @param traits ParserTraits
   */
  public UniversalXDAData(byte[] b, ParserTraits traits)
  {
    // Reads the record from the start of the whole array.
    this(b, 0, b.length, traits);
  }

  /**
   * <code>UniversalXDAData</code> constructor.
   *
   * @param b byte[]
   */
  public UniversalXDAData(byte[] b)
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
    return TilingType.UNIVERSAL;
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
   * No cell lists. The by-index lookup throws for every index, and the array form is empty.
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

  public float getBackground()
  {
    return getFloatMember("background");
  }
}
