/*
 * Exposes a custom-sequence probe set built from a CDF probe set unit, a CHP analysis set and the
 * CEL parser, and maps each reference-sequence position to the probe list that covers it.
 * Installing the CDF set records the group count and the highest reference position. Once both
 * sets are known, FACTORY.chpSetToChpGroups splits the CHP set per group, whichever set was
 * installed first. Groups are built on demand through FACTORY, and a reference lookup asks each
 * group in turn for its list at that position.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACCustomSeqProbeGroup;
import torlaren.gdacfiles.GDACCustomSeqProbeList;
import torlaren.gdacfiles.GDACCustomSeqProbeSet;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.CustomSeqProbeGroup;
import com.torlaren.GDACFiles.PositionedProbeList;
import com.torlaren.GDACFiles.ProbeSet;
import com.torlaren.GDACFiles.ProbeSetUnit;

import java.util.List;

public class GlueCustomSeqProbeSet extends GDACCustomSeqProbeSet
{
   /**
    * Shared by all instances for the casts, the CHP splitting and the group construction.
    */
   protected static final PartsFactory FACTORY = new PartsFactory();

   protected ProbeSetUnit cdfSet_;
   protected CellAnalysisSet chpSet_;
   /**
    * Holds one element per CDF group, each a List of that group's CHP lists; it stays null until
    * both sets are installed.
    */
   protected List chpGroups_;
   protected CELParser  celParser_;

   /**
    * minRefPos_ and maxRefPos_ bound the positions that GetProbeListByReferenceIndex accepts,
    * inclusive at both ends.
    */
   protected int      minRefPos_;
   protected int      maxRefPos_;
   
   public GlueCustomSeqProbeSet(ProbeSet cdfSet, CELParser celParser,
      CellAnalysisSet chpSet)
   {
      this((ProbeSetUnit) FACTORY.castOrDie(cdfSet, "com.torlaren.GDACFiles.ProbeSetUnit"), celParser, chpSet);
   }
   public GlueCustomSeqProbeSet(ProbeSetUnit cdfSet, CELParser celParser,
      CellAnalysisSet chpSet)
   {
      setDefaultValues();

      celParser_ = celParser;

      // setCHPSet builds chpGroups_ only when cdfSet_ is already set; otherwise the following
      // setCDFSet builds it.
      if (chpSet != null)
         setCHPSet(chpSet);
      if (cdfSet != null)
         setCDFSet(cdfSet);
   }

   public GDACCustomSeqProbeGroup GetProbeGroupByIndex(int index)
   {
      // Without a CDF set there are no groups, so every index is rejected.
      if (getCDFSet() == null)
         throw new IndexOutOfBoundsException();
      return FACTORY.createGDACCustomSeqProbeGroup(index, getCDFSet().getProbeGroupByIndex(index),
         getCELParser(), (List) ((chpGroups_ != null) ? chpGroups_.get(index) : null));
   }
   public GDACCustomSeqProbeGroup[] GetProbeGroups()
   {
      GDACCustomSeqProbeGroup[] groups = null;

      if (getCDFSet() == null)
         groups = new GDACCustomSeqProbeGroup[0];
      else {
         groups = new GDACCustomSeqProbeGroup[NumGroups];
         for (int i = 0; i < NumGroups; i++)
            groups[i] = GetProbeGroupByIndex(i);
      }
      return groups;
   }

   public GDACCustomSeqProbeList GetProbeListByReferenceIndex(int refSeqIndex)
   {
      GDACCustomSeqProbeList list = null;

      // The position is checked against the whole set's range before any group is searched.
      if ((getCDFSet() == null) || (refSeqIndex < minRefPos_) || (refSeqIndex > maxRefPos_))
         throw new IndexOutOfBoundsException();

      // Groups are searched in index order, stopping at the first one whose lookup yields a list.
      for (int i = 0; (list == null) && (i < getCDFSet().getNumGroups()); i++)
         list = getProbeListByReferenceIndex(i, refSeqIndex);
      // A position that lies in range but that no group covers is reported as an argument error,
      // not an index error.
      if (list == null)
         throw new IllegalArgumentException();
      return list;
   }
   protected GDACCustomSeqProbeList getProbeListByReferenceIndex(int groupIndex, int refSeqIndex)
   {
      CustomSeqProbeGroup custSeqGroup = null;
      GDACCustomSeqProbeList list = null;
      int index = -1;

      custSeqGroup = getGroup(groupIndex);
      // Converts the position to one within the group. Example: position 110 in a group with
      // offset 100 looks up position 10.
      refSeqIndex -= custSeqGroup.getOffsetInProbeSetSeq();
      try {
         index = custSeqGroup.getIndexByPosition(refSeqIndex);
      } catch (IndexOutOfBoundsException e) {}  // invalid is OK here
      if (index >= 0)
         list = GetProbeGroupByIndex(groupIndex).GetProbeListByIndex(index);
      return list;
   }

   protected void setCHPSet(CellAnalysisSet chpSet)
   {
      chpSet_ = chpSet;
      if (cdfSet_ != null)
         chpGroups_ = FACTORY.chpSetToChpGroups(cdfSet_, chpSet_);
   }
   protected void setCDFSet(ProbeSet cdfSet)
   {
      setCDFSet((ProbeSetUnit) FACTORY.castOrDie(cdfSet, "com.torlaren.GDACFiles.ProbeSetUnit"));
   }
   protected void setCDFSet(ProbeSetUnit cdfSet)
   {
      CustomSeqProbeGroup custSeqGroup = null;
      PositionedProbeList lastList = null;

      cdfSet_ = cdfSet;
      NumGroups = cdfSet_.getNumGroups();

      // Min pos is first position, i.e. 0. Max pos is last pos of last list in last group, plus offset.
      minRefPos_ = 0;
      // Reads the last list of the last group, so the set must have at least one group and that
      // group at least one list.
      custSeqGroup = getGroup(cdfSet, cdfSet.getNumGroups() - 1);
      lastList = (PositionedProbeList) FACTORY.castOrDie(custSeqGroup.getProbeListByIndex(
            custSeqGroup.getNumLists() - 1), "com.torlaren.GDACFiles.PositionedProbeList");
      // Example: a last group with offset 100 whose last list has position 24 gives maxRefPos_ =
      // 124.
      maxRefPos_ = custSeqGroup.getOffsetInProbeSetSeq() + lastList.getPosition();

      // Covers the case where the CHP set was installed before the CDF set.
      if (chpSet_ != null)
         chpGroups_ = FACTORY.chpSetToChpGroups(cdfSet_, chpSet_);
   }

   protected CustomSeqProbeGroup getGroup(int index)
   {
      return getGroup(getCDFSet(), index);
   }
   protected CustomSeqProbeGroup getGroup(ProbeSetUnit cdfSet, int index)
   {
      return (CustomSeqProbeGroup) FACTORY.castOrDie(cdfSet.getProbeGroupByIndex(index),
         "com.torlaren.GDACFiles.CustomSeqProbeGroup");
   }
   protected ProbeSetUnit getCDFSet()
   {
      return cdfSet_;
   }
   protected CellAnalysisSet getCHPSet()
   {
      return chpSet_;
   }
   protected CELParser getCELParser()
   {
      return celParser_;
   }
}
