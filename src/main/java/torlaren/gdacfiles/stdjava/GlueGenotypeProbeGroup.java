/*
 * Presents one genotype probe group by pairing a CDF probe group with its CHP lists and the CEL
 * parser. The constructor passes three values to the superclass: the group index, the list count
 * from FACTORY.getNumLists over both sources, and the direction type read from the CDF group.
 * GetProbeListByIndex takes list listIndex from the CDF group and element listIndex from the CHP
 * group, using null for either when its source is missing. FACTORY then builds the probe list from
 * them.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACGenotypeProbeGroup;
import torlaren.gdacfiles.GDACGenotypeProbeList;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.ProbeGroup;
import com.torlaren.GDACFiles.ProbeList;

import java.util.List;

public class GlueGenotypeProbeGroup extends GDACGenotypeProbeGroup
{
   protected static final PartsFactory FACTORY = new PartsFactory();

   protected ProbeGroup cdfGroup_;
   protected CELParser celParser_;
   protected List     chpGroup_;   // List of CellAnalysisList
 
   public GlueGenotypeProbeGroup(ProbeGroup cdfGroup, CELParser celParser,
      List chpGroup, int groupIndex)
   {
      super(groupIndex, FACTORY.getNumLists(cdfGroup, chpGroup),
         FACTORY.getDirectionType(cdfGroup));
      cdfGroup_ = cdfGroup;
      celParser_ = celParser;
      chpGroup_ = chpGroup;
   }

   public GDACGenotypeProbeList GetProbeListByIndex(int listIndex)
   {
      ProbeList cdfList = null;
      CellAnalysisList chpList;

      cdfList = (cdfGroup_ != null) ? cdfGroup_.getProbeListByIndex(listIndex) : null;
      // Element listIndex of the CHP group list must be a CellAnalysisList, or the cast throws
      // ClassCastException.
      chpList = (CellAnalysisList) ((chpGroup_ != null) ? chpGroup_.get(listIndex) : null);

      return FACTORY.createGDACGenotypeProbeList(listIndex, cdfList, celParser_, chpList);
   }
   public GDACGenotypeProbeList[] GetProbeLists()
   {
      // Holds one list per index below NumLists, each obtained through GetProbeListByIndex.
      GDACGenotypeProbeList[] groups = new GDACGenotypeProbeList[NumLists];

      for (int i = 0; i < NumLists; i++)
         groups[i] = GetProbeListByIndex(i);

      return groups;
   }

}
