/*
 * Presents one group of a custom-sequence probe set by pairing a CDF custom-sequence group with
 * its CHP lists and the CEL parser. The list count comes from FACTORY.getNumLists over both
 * sources. To build a list, GetProbeListByIndex takes list listIndex from the CDF group and
 * element listIndex from the CHP group. It hands both, with the group's reference offset, to
 * FACTORY to build the probe list. GetProbeLists does this for each index from 0 to NumLists minus
 * 1.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACCustomSeqProbeGroup;
import torlaren.gdacfiles.GDACCustomSeqProbeList;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.CustomSeqProbeGroup;
import com.torlaren.GDACFiles.ProbeGroup;
import com.torlaren.GDACFiles.ProbeList;

import java.util.List;

public class GlueCustomSeqProbeGroup extends GDACCustomSeqProbeGroup
{
   protected static final PartsFactory FACTORY = new PartsFactory();

   protected CELParser        celParser_;
   protected CustomSeqProbeGroup cdfGroup_;
   protected List     chpGroup_;   // List of CellAnalysisList

   public GlueCustomSeqProbeGroup(
      CustomSeqProbeGroup cdfGroup, CELParser celParser, List chpGroup,
      int groupIndex)
   {  // CustomSeqProbeGroup is CDF-specific subclass of ProbeGroup
      // cdfGroup is dereferenced for its name here, so this constructor needs a non-null CDF
      // group.
      super(groupIndex, FACTORY.getNumLists(cdfGroup, chpGroup), cdfGroup.getName());
      cdfGroup_ = cdfGroup;
      celParser_ = celParser;
      chpGroup_ = chpGroup;
   }

   public GlueCustomSeqProbeGroup(ProbeGroup cdfGroup, CELParser celParser,
      List chpGroup, int groupIndex)
   {  // CustomSeqProbeGroup is CDF-specific subclass of ProbeGroup
      // A generic ProbeGroup goes through FACTORY.castOrDie before reaching the typed constructor.
      this((CustomSeqProbeGroup) FACTORY.castOrDie(cdfGroup, "com.torlaren.GDACFiles.CustomSeqProbeGroup"),
         celParser, chpGroup, groupIndex);
   }

   public GDACCustomSeqProbeList GetProbeListByIndex(int listIndex)
   {
      ProbeList cdfList = null;
      CellAnalysisList chpList;
      // Stays Integer.MAX_VALUE when there is no CDF group; otherwise it becomes the group's
      // offset into the probe set sequence.
      int offset = Integer.MAX_VALUE;

      if (cdfGroup_ != null) {
         cdfList = cdfGroup_.getProbeListByIndex(listIndex);
         offset = cdfGroup_.getOffsetInProbeSetSeq();
      }
      // Element listIndex of the CHP group list must be a CellAnalysisList, or the cast throws
      // ClassCastException.
      chpList = (CellAnalysisList) ((chpGroup_ != null) ? chpGroup_.get(listIndex) : null);

      return FACTORY.createGDACCustomSeqProbeList(listIndex, GroupIndex, offset,
         cdfList, celParser_, chpList);
   }
   public GDACCustomSeqProbeList[] GetProbeLists()
   {
      GDACCustomSeqProbeList[] groups = new GDACCustomSeqProbeList[NumLists];

      for (int i = 0; i < NumLists; i++)
         groups[i] = GetProbeListByIndex(i);

      return groups;
   }

}
