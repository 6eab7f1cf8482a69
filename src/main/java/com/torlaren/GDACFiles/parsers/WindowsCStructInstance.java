package com.torlaren.GDACFiles.parsers;

import com.torlaren.api.APICastHelper;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**The class <code>WindowsCStructInstance</code> is a class for accessing
  data from a byte buffer using the rules established for reading CEL files.
  This class allows you to associate a byte buffer with a data structure (using
  a WindowsCStruct instance) and then reference elements using the named elements
  in the structure. Each such reference involves a hash table lookup.
  
  @see WindowsCStruct
  
*/
public class WindowsCStructInstance {
  
  /**The <code>ByteBuffer</code> associated with this instance.
  */
  protected ByteBuffer buffer_;
  
  /**The <code>WindowsCStruct</code> instance describing the layout of
    the memory associated with this instance.
  */
  protected WindowsCStruct type_;
  
  /**The parser traits associated with this image.
  */
  protected ParserTraits traits_;
  
  /**Creates an instance of a WindowsCStructInstance
     using a byte buffer.
     
     @param buffer the byte buffer.
     @param type the structure layout.
     @param traits parser traits.
     
  */
  public WindowsCStructInstance(ByteBuffer buffer,
                                WindowsCStruct type,
                                ParserTraits traits) {
    buffer_ = buffer;
    type_ = type;
    traits_ = traits;
  }
  
  /**Creates an instance of a WindowsCStructInstance
     using a byte buffer.
     
     @param buffer the byte buffer.
     @param type the structure layout.
     
  */
  public WindowsCStructInstance(ByteBuffer buffer, WindowsCStruct type) {
    // Without explicit traits a fresh default ParserTraits is made, so each such instance has its
    // own traits object.
    this(buffer, type, new ParserTraits());
  }
  
  /**Creates an instance of a WindowsCStructInstance
     using a byte array. The byte array should be managed by the principal
     instance. All the instances of this token share access to the buffer.
     
     @param buffer the array containing the data to be accessed
     @param offset the offset into the array at which the data starts
     @param length the number of bytes in the structure
     @param type the structure layout.
     @param traits parser traits.
     
  */
  public WindowsCStructInstance(byte[] buffer, int offset, int length,
                                WindowsCStruct type, ParserTraits traits) {
    // The array is wrapped, not copied by this class, so every instance built over the same array
    // sees the others' view of those bytes.
    this(ByteBufferFactory.createByteBuffer(buffer, offset, length), type,
                                            traits);
  }
  
  /**Creates an instance of a WindowsCStructInstance
     using a byte array. The byte array should be managed by the principal
     instance. All the instances of this token share access to the buffer.
     
     @param buffer the array containing the data to be accessed
     @param offset the offset into the array at which the data starts
     @param length the number of bytes in the structure
     @param type the structure layout.
     
  */
  public WindowsCStructInstance(byte[] buffer, int offset, int length,
                                WindowsCStruct type) {
    this(buffer, offset, length, type, new ParserTraits());
  }
  
  /**Creates an instance of a WindowsCStructInstance
     using a byte array. The byte array should be managed by the principal
     instance. All the instances of this token share access to the buffer.
     
     @param buffer the array containing the data to be accessed
     @param type the structure layout.
     @param traits parser traits.
     
  */
  public WindowsCStructInstance(byte[] buffer,
                                WindowsCStruct type,
                                ParserTraits traits) {
    // The whole array, from index 0 to its length, is taken as the structure; a null array fails
    // here on buffer.length.
    this(buffer, 0, buffer.length, type, traits);
  }
  
  /**Creates an instance of a WindowsCStructInstance
     using a byte array. The byte array should be managed by the principal
     instance. All the instances of this token share access to the buffer.
     
     @param buffer the array containing the data to be accessed
     @param type the structure layout.
     
  */
  public WindowsCStructInstance(byte[] buffer, WindowsCStruct type) {
    this(buffer, 0, buffer.length, type, new ParserTraits());
  }
  
  /**Get the object associated with a specified named structure member
     
     @param name the name of the structure memeber
     @return the object, or null if none such object exists.
     
  */
  public Object getMember(String name) {
    Object result = null;
    // A name the layout does not define yields null here rather than an exception, unlike the
    // typed getters below.
    WindowsCStruct.MemberImage image = type_.getMember(name);
    if (null != image) {
      result = getMember(image);
    }
    return result;
  }
  
  /**Get the char associated with a specified named structure member
     
     @param name the name of the structure memeber
     @return the char.
     
  */
  public byte getCharMember(String name) {
    // Unlike getMember(String), an unknown name leaves image null and this line throws a
    // NullPointerException; callers must pass a name the layout defines.
    WindowsCStruct.MemberImage image = type_.getMember(name);
    // The cast must match the member's declared type; a member of another primitive type makes
    // this throw a ClassCastException.
    return ((WindowsCPrimitive.Char)image.getType()).getValue(buffer_,
                                                  image.getOffset());
  }

  /**Get the byte associated with a specified named structure member
     
     @param name the name of the structure memeber
     @return the byte.
     
  */
  public int getByteMember(String name) {
    WindowsCStruct.MemberImage image = type_.getMember(name);
    return ((WindowsCPrimitive.Byte)image.getType()).getValue(buffer_,
                                                  image.getOffset());
  }

  /**Get the unsigned byte associated with a specified named structure member
     
     @param name the name of the structure memeber
     @return the byte.
     
  */
  public short getUByteMember(String name) {
    WindowsCStruct.MemberImage image = type_.getMember(name);
    // The value is read through the signed Byte type and widened to short, so a byte at or above
    // 0x80 gives a negative result.
    return ((WindowsCPrimitive.Byte)image.getType()).getValue(buffer_,
                                                  image.getOffset());
  }

  /**Get the unsigned short associated with a specified named structure member,
     as a regular int.
     
     @param name the name of the structure memeber
     @return the unsigned short.
     
  */
  public int getUShortMember(String name) {
    WindowsCStruct.MemberImage image = type_.getMember(name);
    // The member must be declared as a Word.
    return ((WindowsCPrimitive.Word)
                    image.getType()).getValue(buffer_, image.getOffset());

  }

  /**Get the signed 32 bit int associated with a specified named structure
     member as a regular int.
     
     @param name the name of the structure memeber
     @return the int.
     
  */
  public int getIntMember(String name) {
    WindowsCStruct.MemberImage image = type_.getMember(name);
    return ((WindowsCPrimitive.Int)
                    image.getType()).getValue(buffer_, image.getOffset()); 
  }

  /**Get the unsigned 32 bit int associated with a specified named structure
     member as a long.
     
     @param name the name of the structure memeber
     @return the unsigned int.
     
  */
  public long getUIntMember(String name) {
    WindowsCStruct.MemberImage image = type_.getMember(name);
    // The member must be declared as a DWord; a long result is used so that all 32 bit unsigned
    // values fit without going negative.
    return ((WindowsCPrimitive.DWord)
                    image.getType()).getValue(buffer_, image.getOffset()); 
  }

  /**Get the float associated with a specified named structure
     member.
     
     @param name the name of the structure memeber
     @return the float.
     
  */
  public float getFloatMember(String name) {
    WindowsCStruct.MemberImage image = type_.getMember(name);
    return ((WindowsCPrimitive.Float)image.getType()).getValue(buffer_,
                                                  image.getOffset());
  }

  /**Get the double associated with a specified named structure
     member.
     
     @param name the name of the structure memeber
     @return the double.
     
  */
  public double getDoubleMember(String name) {
    WindowsCStruct.MemberImage image = type_.getMember(name);
    return ((WindowsCPrimitive.Double)
                           image.getType()).getValue(buffer_,
                                                  image.getOffset());
  }

  /**Get the boolean associated with a specified named structure member.
     
     @param name the name of the structure memeber
     @return the boolean associated with this member.
     
  */
  public boolean getBooleanMember(String name) {
    WindowsCStruct.MemberImage image = type_.getMember(name);
    // The boolean is stored as a DWord, so any nonzero 32 bit value, not just 1, reads as true.
    long value = ((WindowsCPrimitive.DWord)
                    image.getType()).getValue(buffer_, image.getOffset());
    return value != 0;
  }

  /**Read the data structure member as a string
     
     @param name the name of the structure memeber
     @return the string object.
     
  */
  public String getStringMember(String name) {
    // An unknown name passes null to the protected getMember and fails there; a member that does
    // not decode to a String throws a ClassCastException.
    return (String)getMember(type_.getMember(name));
  }
  
  /**Return a map of the members accesible through this interface.
     
     @return the member map.
     
  */
  @SuppressWarnings("unchecked")
  public Map getMembers() {
    Map result = new HashMap();
    // Each member is decoded through its own type with this instance's traits, so building the map
    // reads every member from the buffer.
    for (Iterator i = type_.getMemberMap().values().iterator(); i.hasNext(); ) {
      WindowsCStruct.MemberImage image =
                                       (WindowsCStruct.MemberImage)i.next();
      // Keys come from each image's name, so two images sharing a name would keep only the one
      // iterated last.
      result.put(image.getName(), this.getMember(image));
    }
    return result;
  }
  
  /**Cast the contents of this instance to a Java token.
      
     @param tokenName the name of the token to cast to.
     @return the object into which this structure was cast.
      
  */
  public Object cast(String tokenName) {
    return APICastHelper.cast(tokenName, this);
	}
  
  /**Get the object associated with a specified structure member
     
     @param image the image of the member.
     @return the object.
     
  */
  protected Object getMember(WindowsCStruct.MemberImage image) {
    // Offsets are relative to the buffer this instance wraps, so instances made from one array
    // with different offsets read different structures from the shared bytes.
    return image.getType().get(buffer_,
                               image.getOffset(), traits_);
  }
}
