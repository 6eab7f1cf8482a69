/*
 * Reads experiment metadata from an EXP file through the library's EXPFile object. The base class
 * sets up the file and calls createFile, which stores the typed EXP reference. Each accessor then
 * goes through getEXPFile, which throws IllegalStateException while that reference is unset.
 * String fields pass through noNullString, a missing scan count maps to 0, and each protocol step
 * is rendered as its name and value joined by a tab.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.file.EXPFile;

import com.torlaren.GDACFiles.File;
import com.torlaren.GDACFiles.GDACFilesFactory;
import com.torlaren.GDACFiles.NameValue;

public class GlueEXPFile extends GlueAnyFile implements EXPFile
{
   protected com.torlaren.GDACFiles.EXPFile expFile_;

   public GlueEXPFile(GDACFilesFactory factory)
   {
      super(factory);
   }
   public void setPath(String path, String dirExtension, String headerTag, String templateName)
   {
      // Only the path and the header tag reach the base class; dirExtension and templateName are
      // ignored.
      super.setPath(path, headerTag);
   }

   public String getScanDate()
   {
      return noNullString(getEXPFile().getScanDate());
   }
   public String getScannerID()
   {
      return noNullString(getEXPFile().getScannerID());
   }
   public String getChipLot()
   {
      return noNullString(getEXPFile().getChipLot());
   }
   public String getOperator()
   {
      return noNullString(getEXPFile().getOperator());
   }
   public String getSampleType()
   {
      return noNullString(getEXPFile().getSampleType());
   }
   public String getSampleDesc()
   {
      return noNullString(getEXPFile().getSampleDesc());
   }
   public String getProject()
   {
      return noNullString(getEXPFile().getProject());
   }
   public String getComments()
   {
      return noNullString(getEXPFile().getComments());
   }
   public String getReagents()
   {
      return noNullString(getEXPFile().getReagents());
   }
   public String getReagentLot()
   {
      return noNullString(getEXPFile().getReagentLot());
   }
   public String getProtocol()
   {
      return noNullString(getEXPFile().getProtocol());
   }
   public String getModule()
   {
      return noNullString(getEXPFile().getModule());
   }
   public String getStation()
   {
      return noNullString(getEXPFile().getStation());
   }
   public String getHybridizeDate()
   {
      return noNullString(getEXPFile().getHybridizeDate());
   }
   public String getScanPixelSize()
   {
      return noNullString(getEXPFile().getScanPixelSize());
   }
   public String getScanFilter()
   {
      return noNullString(getEXPFile().getScanFilter());
   }
   public int getNumberOfScans()
   {
      Integer num = getEXPFile().getNumberOfScans();
      // The library returns an Integer that may be null; null becomes 0, and any other value is
      // unboxed.
      return (num != null) ? num : 0;
   }
   public String getScannerType()
   {
      return noNullString(getEXPFile().getScannerType());
   }
   public int getNumProtocolSteps()
   {
      return getEXPFile().getNumProtocolSteps();
   }
   /** 0 <= index < NumProtocolSteps
    */
   public String GetProtocolStep(int index)
   {
      // The step name is used as is, without noNullString.
      NameValue  step = getEXPFile().getProtocolStep(index);
      String     stepString;

      stepString = step.getName();
      // Example: a step named A with value B gives "A\tB", while a step with a null value gives
      // just "A".
      if (step.getValue() != null)
         stepString += "\t" + step.getValue();
      return stepString;
   }
   public String[] GetProtocolSteps()
   {
      // Sized by one call to getNumProtocolSteps; GetProtocolStep then reads each index from 0
      // upward.
      String[]   protocolSteps = new String[getNumProtocolSteps()];

      for (int i = 0; i < protocolSteps.length; i++)
         protocolSteps[i] = GetProtocolStep(i);
      return protocolSteps;
   }

   protected void clearFileRefs()
   {
      // Cleared before the base class clears its references; after that, getEXPFile throws.
      expFile_ = null;
      super.clearFileRefs();
   }
   protected File createFile(String path, String headerTag)
   {
      // Kept in expFile_ so the typed accessors can reach EXP fields without casting the base
      // File.
      expFile_ = factory_.createEXPFile(path, headerTag);
      return expFile_;
   }
   protected com.torlaren.GDACFiles.EXPFile getEXPFile()
   {
      if (expFile_ == null)
         throw new IllegalStateException();
      return expFile_;
   }
   
}
