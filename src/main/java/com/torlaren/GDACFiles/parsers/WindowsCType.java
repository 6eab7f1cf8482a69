package com.torlaren.GDACFiles.parsers;

import java.nio.ByteBuffer;

/**The interface <code>WindowsCType</code> anything which has a sized type in
  windows. 
  
  @see WindowsCStruct
  @see WindowsCPrimitive
  
*/
public interface WindowsCType {
  
  /**Get the name of the type.
    
    @return the name.
    
  */
  public String getName();
  
  /**Get the size of the type, in bytes.
    
    @return the size.
    
  */
  public int getSize();
  
  /**Get an object representing the data associated with this type,
    extracting it from a byte buffer.
     
     @param buffer the byte buffer to create the object from.
     @param offset the offset within the byte buffer where the data starts
     @param traits the parser traits.
     @return the object.
     
  */
  public Object get(ByteBuffer buffer, int offset, ParserTraits traits);
  
  /**Get an object representing the data associated with this type,
    extracting it from a byte buffer.
    
     @param buffer the byte buffer to create the object with.
     @param traits the parser traits.
     @return the object.
     
  */
  public Object get(ByteBuffer buffer, ParserTraits traits);
}
