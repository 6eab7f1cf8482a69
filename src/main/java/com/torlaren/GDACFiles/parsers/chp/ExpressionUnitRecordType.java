package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Ten-member record layout in which every field, including the ratio and intensity fields, is
 * declared as INT. The declaration order is the read order, and ExpressionUnitRecord2Type reuses
 * entries from a MEMBERS array by index, so moving entries would shift those references.
 */
public class ExpressionUnitRecordType extends WindowsCStruct {
  //=== Static Members used for constructing ParserTraits ===============================================================

  public static final MemberDecl[] MEMBERS = {new MemberDecl("numAtoms", WindowsCPrimitive.INT),
                                              new MemberDecl("numAtomsUsed", WindowsCPrimitive.INT),
                                              new MemberDecl("positiveScore", WindowsCPrimitive.INT),
                                              new MemberDecl("negativeScore", WindowsCPrimitive.INT),
                                              new MemberDecl("perfectMatchExcess", WindowsCPrimitive.INT),
                                              new MemberDecl("mismatchExcess", WindowsCPrimitive.INT),
                                              new MemberDecl("averageRatio", WindowsCPrimitive.INT),
                                              new MemberDecl("logAverageRatio", WindowsCPrimitive.INT),
                                              new MemberDecl("averageIntensityDifference", WindowsCPrimitive.INT),
                                              new MemberDecl("absoluteExpressionCall", WindowsCPrimitive.INT)};

  /**
   * The global instances of this class' members.
   */
  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  //------

  /**
   * The shared instance of this class.
   */
  public static final ExpressionUnitRecordType INSTANCE = new ExpressionUnitRecordType();

  //== Constructors ======================================================================================================


  /**
   * Initialize a new instance of the ExpressionUnitRecordType class.
   */
  protected ExpressionUnitRecordType(String name, Map memberMap) {
    // Lets subclasses supply their own name and member map.
    super(name, memberMap);
  }

  /**
   * Initialize a new instance of the ExpressionUnitRecordType class.
   */
  public ExpressionUnitRecordType() {
    // Uses this class's MEMBER_MAP under the name ExpressionUnitRecord.
    this("ExpressionUnitRecord", MEMBER_MAP);
  }

  //=== Methods ==========================================================================================================

  /**
   * Construct an instance of the type that this defines, referencing a given span for data.
   *
   * @param data The data span.
   * @param traits The parser traits to use while reading data.
   * @return The new instance of the type being defined.
   * @exception java.nio.BufferUnderflowException <i>data</i> does not contain enough bytes to
   * define an instance of this type.
   */
  public Object get(ByteBuffer data, ParserTraits traits) {
    // Returns an ExpressionUnitRecord over the given buffer.
    return new ExpressionUnitRecord(data, traits);
  }

}
