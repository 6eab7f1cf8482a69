package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCPrimitive;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Record layout of one BYTE call followed by six FLOATs. Offsets follow declaration order, so
 * probB must stay between probAB and ras1 even though GenotypeUnitRecord has no getter for it.
 */
public class GenotypeUnitRecordType extends WindowsCStruct {
  //=== Static Members used for constructing ParserTraits ===============================================================

  public static final MemberDecl[] MEMBERS = {new MemberDecl("call", WindowsCPrimitive.BYTE),
                                              new MemberDecl("confidence", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("probA", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("probAB", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("probB", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("ras1", WindowsCPrimitive.FLOAT),
                                              new MemberDecl("ras2", WindowsCPrimitive.FLOAT)};

  /**
   * The global instances of this class' members.
   */
  public static final Map MEMBER_MAP = buildMemberMap(MEMBERS);

  //------

  /**
   * The shared instance of this class.
   */
  public static final GenotypeUnitRecordType INSTANCE = new GenotypeUnitRecordType();

  //== Constructors ======================================================================================================

  /**
   * Initialize a new instance of the GenotypeUnitRecordType class.
   */
  protected GenotypeUnitRecordType(String name, Map memberMap) {
    // Lets subclasses supply their own name and member map.
    super(name, memberMap);
  }

  /**
   * Initialize a new instance of the GenotypeUnitRecordType class.
   */
  public GenotypeUnitRecordType() {
    // Uses this class's MEMBER_MAP under the name GenotypeUnitRecord.
    this("GenotypeUnitRecord", MEMBER_MAP);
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
    // Returns a GenotypeUnitRecord over the given buffer.
    return new GenotypeUnitRecord(data, traits);
  }

}
