/*
 * Reads scan image data and scanner metadata from a DAT file through the library's DATFile object.
 * The base class sets up the file and calls createFile, which stores the typed DAT reference.
 * Every accessor then reads through getDATFile, which throws IllegalStateException until
 * createFile has run, and again after clearFileRefs has dropped the reference. Corner coordinates,
 * dimensions, intensity ranges and per-pixel intensities are passed straight through.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.file.DATFile;

import com.torlaren.GDACFiles.File;
import com.torlaren.GDACFiles.GDACFilesFactory;

public class GlueDATFile extends GlueHeaderedFile implements DATFile
{
   protected com.torlaren.GDACFiles.DATFile datFile_;

   public GlueDATFile(GDACFilesFactory factory)
   {
      super(factory);
   }
   public void setPath(String path, String dirExtension, String headerTag, String templateName)
   {
      // Only the path and the header tag are used; dirExtension and templateName are ignored.
      super.setPath(path, headerTag);
   }

   public String getScanDate()
   {
      return getDATFile().getScanDate();
   }
   public String getScannerID()
   {
      // noNullString is applied to the scanner ID but not to the scan date.
      return noNullString(getDATFile().getScannerID());
   }
   public int getCellMargin()
   {
      // The cell margin is converted to int through the parts factory.
      return getPartsFactory().getInt(getDATFile().getCellMargin());
   }
   public int getUpperLeftX()
   {
      return getDATFile().getUpperLeft().getPosX();
   }
   public int getUpperLeftY()
   {
      return getDATFile().getUpperLeft().getPosY();
   }  
   public int getUpperRightX()
   {
      return getDATFile().getUpperRight().getPosX();
   }
   public int getUpperRightY()
   {
      return getDATFile().getUpperRight().getPosY();
   }
   public int getLowerLeftX()
   {
      return getDATFile().getLowerLeft().getPosX();
   }
   public int getLowerLeftY()
   {
      return getDATFile().getLowerLeft().getPosY();
   }  
   public int getLowerRightX()
   {
      return getDATFile().getLowerRight().getPosX();
   }
   public int getLowerRightY()
   {
      return getDATFile().getLowerRight().getPosY();
   }  
   public int getNumPixelsPerRow() // aka numCols
   {
      return getDATFile().getNumCols();
   }
   public int getNumRows()
   {
      return getDATFile().getNumRows();
   }
   public int getMinData()
   {
      return getDATFile().getMinData();
   }
   public int getMaxData()
   {
      return getDATFile().getMaxData();
   }
   public int getPixelSize()
   {
      return getDATFile().getPixelSize();
   }
   public int getScanSpeed()
   {
      return getDATFile().getScanSpeed();
   }
   public int GetIntensity(int pixelColumn, int pixelRow)
   {
      // The column comes first, then the row.
      return getDATFile().getIntensity(pixelColumn, pixelRow);
   }
   public int[] GetLineIntensities(int pixelRow)
   {
      return getDATFile().getLineIntensities(pixelRow);
   }

   protected void clearFileRefs()
   {
      // The typed reference is dropped before the base class clears its own, so getDATFile throws
      // afterwards.
      datFile_ = null;
      super.clearFileRefs();
   }
   protected File createFile(String path, String headerTag)
   {
      // Kept in datFile_ so the typed accessors need no cast of the base File.
      datFile_ = factory_.createDATFile(path, headerTag);
      return datFile_;
   }
   protected com.torlaren.GDACFiles.DATFile getDATFile()
   {
      if (datFile_ == null)
         throw new IllegalStateException();
      return datFile_;
   }
}
