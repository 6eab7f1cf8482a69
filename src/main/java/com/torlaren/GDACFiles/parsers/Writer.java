package com.torlaren.GDACFiles.parsers;

import java.io.IOException;
import java.io.OutputStream;

/**The class <code>Writer</code> is the superclass for all
   writers that write parsed data to an output stream.
*/
public abstract class Writer {
  
  /**the output stream into which this writer writes.
   */
  protected OutputStream os_;
     
  /**The traits to be used when writing a file.
   */
  protected ParserTraits traits_;
  
  /**Construct a Writer that writes to an output stream
      using the given traits.
      
      @param os the output stream onto which this writer will write.
      @param traits the traits of the output stream.
      
   */
  public Writer(OutputStream os, ParserTraits traits) {
    // The stream is kept as given and never opened or closed here; the caller owns its lifetime.
    os_ = os;
    traits_ = traits;
  }
  
  /**Construct a Writer that writes to an output stream
      using default traits.
      
      @param os the output stream onto which this writer will write.
      
   */
  public Writer(OutputStream os) {
    // Each writer built this way gets its own default ParserTraits; pass traits explicitly to
    // share settings with a parser.
    this(os, new ParserTraits());
  }
    
  /**Write the data of a parser to the output stream.
      
      @param parser the parser whose data is written.
      
      @exception IOException if something goes wrong.
      
   */
  public abstract void write(com.torlaren.GDACFiles.Parser parser) throws IOException;

}
