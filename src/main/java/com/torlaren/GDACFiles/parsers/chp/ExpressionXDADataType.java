package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Record layout: a BYTE detection, two FLOATs, then two WORD counts. The declaration order is the
 * read order, so each field's offset depends on all the fields before it.
 */
public class ExpressionXDADataType extends WindowsCStruct {
  //=== Static Members used for constructing ParserTraits ===============================================================

  public static final MemberDecl[] MEMBERS = {new MemberDecl("detection", WindowsCPrimitive.BYTE),
                                              new MemberDecl("detectionPValue", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("signal", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("numPairs", WindowsCPrimitive.WORD),
                                              new MemberDecl("numPairsUsed", WindowsCPrimitive.WORD),
  };

  /**
   * The global instances of this class' members.
   */
  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  //------

  /**
   * The shared instance of this class.
   */
  public static final ExpressionXDADataType INSTANCE = new ExpressionXDADataType();

  //== Constructors ======================================================================================================


  /**
   * Initialize a new instance of the ExpressionXDADataType class.
   */
  protected ExpressionXDADataType(String name, Map memberMap) {
    // Lets subclasses provide their own name and member map.
    super(name, memberMap);
  }

  /**
   * Initialize a new instance of the ExpressionXDADataType class.
   */
  public ExpressionXDADataType() {
    // Uses this class's MEMBER_MAP under the name ExpressionXDAData.
    this("ExpressionXDAData", MEMBER_MAP);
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
    // Returns an ExpressionXDAData whose index and algorithm type are still unset.
    return new ExpressionXDAData(data, traits);
  }

}
