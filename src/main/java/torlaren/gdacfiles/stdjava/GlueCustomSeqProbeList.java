/*
 * Adapts a CDF probe list, the CEL parser and a CHP list to the custom-sequence list type. Probe
 * access is delegated to a GlueProbeList built from the same three inputs, while the superclass
 * keeps the group and list indices and the first and last reference positions.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACCustomSeqProbeList;
import torlaren.gdacfiles.GDACProbe;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.ProbeList;

public class GlueCustomSeqProbeList extends GDACCustomSeqProbeList
{
   protected GlueProbeList list_;

   public GlueCustomSeqProbeList(ProbeList cdfList, CELParser celParser, CellAnalysisList chpList,
      int groupIndex, int listIndex, int firstRefPos, int lastRefPos)
   {
      // The probe count is taken from the CDF and CHP lists through GlueProbeList.getNumProbes.
      super(groupIndex, GlueProbeList.getNumProbes(cdfList, chpList), listIndex,
         firstRefPos, lastRefPos);
      list_ = new GlueProbeList(cdfList, celParser, chpList);
   }

   public GDACProbe GetProbeByIndex(int index)
   {
      return list_.GetProbeByIndex(index);
   }
   public GDACProbe[] GetProbes()
   {
      return list_.GetProbes();
   }
}
