package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.typecodes.StrandDirectionType;

/**The interface <code>BlockHeader</code> is the interface to be met by instances
   that represent an entry in the header contents structure.
   
   @see HeaderContents
*/
public interface BlockHeader {
   
   /**Get the block name.
    
      @return the block name.
      
   */
   public String getName();
   
   /**Return the number of atoms in the block.
   
      @return the number of atoms.
      
   */
   public int getNumAtoms();
   
   /**Get the number of cells in this block.
    
      @return the number of cells.
      
   */
   public int getNumCells();
   
   /**Get the strand direction for this block.
   
      @return the strand direction.
      
   */
   public StrandDirectionType getDirection();
   
}
