package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Record layout that reuses the parent's member declarations by index and swaps in FLOAT versions
 * of averageRatio, logAverageRatio and averageIntensityDifference at positions 7 to 9. The order
 * of MEMBERS is the byte order read from the buffer, so reordering entries changes every later
 * offset.
 */
public class ExpressionUnitRecord3Type extends ExpressionUnitRecord2Type {
  //=== Static Members used for constructing ParserTraits ===============================================================

  public static final MemberDecl[] MEMBERS = {ExpressionUnitRecord2Type.MEMBERS[0],ExpressionUnitRecord2Type.MEMBERS[1],
                                              ExpressionUnitRecord2Type.MEMBERS[2],ExpressionUnitRecord2Type.MEMBERS[3],
                                              ExpressionUnitRecord2Type.MEMBERS[4],ExpressionUnitRecord2Type.MEMBERS[5],
                                              ExpressionUnitRecord2Type.MEMBERS[6],
                                              new MemberDecl("averageRatio", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("logAverageRatio", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("averageIntensityDifference", WindowsCPrimitive.FLOAT),
                                              ExpressionUnitRecord2Type.MEMBERS[10]};

  /**
   * The global instances of this class' members.
   */
  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  //------

  /**
   * The shared instance of this class.
   */
  public static final ExpressionUnitRecord3Type INSTANCE = new ExpressionUnitRecord3Type();

  //== Constructors ======================================================================================================

  /**
   * Initialize a new instance of the ExpressionUnitRecord3Type class.
   */
  protected ExpressionUnitRecord3Type(String name, Map memberMap) {
    // Lets subclasses supply their own name and member map while keeping this class's get
    // behaviour.
    super(name, memberMap);
  }

  /**
   * Initialize a new instance of the ExpressionUnitRecord3Type class.
   */
  public ExpressionUnitRecord3Type() {
    // Passes this class's MEMBER_MAP rather than the parent's, so the FLOAT declarations replace
    // the parent's entries for those three names.
    super("ExpressionUnitRecord3", MEMBER_MAP);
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
    // Returns an ExpressionUnitRecord3, so callers of this type get the float-member view instead
    // of the parent record class.
    return new ExpressionUnitRecord3(data, traits);
  }

}
