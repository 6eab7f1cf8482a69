package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Six-member record layout read in declaration order, so the order of MEMBERS fixes each field's
 * offset in the buffer.
 */
public class ExpressionUnitRecord4Type extends WindowsCStruct {
  //=== Static Members used for constructing ParserTraits ===============================================================

  public static final MemberDecl[] MEMBERS = {new MemberDecl("numAtoms", WindowsCPrimitive.INT),
                                              new MemberDecl("numAtomsUsed", WindowsCPrimitive.INT),
                                              new MemberDecl("positiveScore", WindowsCPrimitive.INT),
                                              new MemberDecl("averageRatio", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("averageIntensityDifference", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("absoluteExpressionCall", WindowsCPrimitive.INT)};

  /**
   * The global instances of this class' members.
   */
  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  //------

  /**
   * The shared instance of this class.
   */
  public static final ExpressionUnitRecord4Type INSTANCE = new ExpressionUnitRecord4Type();

  //== Constructors ======================================================================================================


  /**
   * Initialize a new instance of the ExpressionUnitRecord4Type class.
   */
  protected ExpressionUnitRecord4Type(String name, Map memberMap) {
    // Lets subclasses pass their own name and member map.
    super(name, memberMap);
  }

  /**
   * Initialize a new instance of the ExpressionUnitRecord4Type class.
   */
  public ExpressionUnitRecord4Type() {
    // The name and MEMBER_MAP given here identify this layout; INSTANCE is the shared copy used by
    // ExpressionUnitRecord4.TYPE.
    this("ExpressionUnitRecord4", MEMBER_MAP);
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
    // Builds an ExpressionUnitRecord4 over the given buffer using these traits.
    return new ExpressionUnitRecord4(data, traits);
  }

}
