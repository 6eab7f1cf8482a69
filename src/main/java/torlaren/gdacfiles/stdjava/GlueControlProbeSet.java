/*
 * Builds the control (QC) probes of a probe set by joining three sources: probe layout from a CDF
 * QC probe set, per-cell measurements from a CHP QC analysis set, and the CEL parser as a fallback
 * source. The constructors store the parser and then install the CHP set and the CDF set. Each of
 * these sets QCType and NumQCProbes, and because the CDF set is installed last, its values win
 * when both are given. GetQCProbe reads index probeIndex from group 0, list 0 of the CDF and from
 * list 0 of the CHP. GetQCProbes repeats that for every index below NumQCProbes.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACControlProbeSet;
import torlaren.gdacfiles.GDACProbe;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.Probe;
import com.torlaren.GDACFiles.ProbeSet;
import com.torlaren.GDACFiles.QCCellAnalysisSet;
import com.torlaren.GDACFiles.QCProbeSet;

public class GlueControlProbeSet extends GDACControlProbeSet
{
   /**
    * Shared by all instances; it does the casts, the QC type lookup and the probe construction.
    */
   protected static final PartsFactory FACTORY = new PartsFactory();

   protected CELParser      celParser_;
   protected QCProbeSet     cdfSet_;
   protected QCCellAnalysisSet chpSet_;

   public GlueControlProbeSet(ProbeSet cdfSet, CELParser celParser, CellAnalysisSet chpSet)
   {
      // Both sets go through FACTORY.castOrDie against the QC types before reaching the typed
      // constructor, which accepts null for either set.
      this((QCProbeSet) FACTORY.castOrDie(cdfSet, "com.torlaren.GDACFiles.QCProbeSet"), celParser,
         (QCCellAnalysisSet) FACTORY.castOrDie(chpSet, "com.torlaren.GDACFiles.QCCellAnalysisSet")); 
   }
   public GlueControlProbeSet(QCProbeSet cdfSet, CELParser celParser, QCCellAnalysisSet chpSet)
   {
 
      // no default values
      celParser_ = celParser;

      // The CHP set is installed first, so a CDF set, if present, overrides QCType and
      // NumQCProbes.
      if (chpSet != null)
         setCHPSet(chpSet);
      if (cdfSet != null)
         setCDFSet(cdfSet);
   }

   /**
    * Probes come from group 0, list 0 of the CDF and list 0 of the CHP; with no CDF probe a
    * QC-only probe is built from the CHP measurement, or else from the CEL parser.
    */
   public GDACProbe GetQCProbe(int probeIndex)
   {
      Probe      probe = null;
      GridLocation location = null;
      CellMeasurement meas = null;
      GDACProbe  probeObj = null;

      if (getCDFSet() != null)
         probe = getCDFSet().getProbeGroupByIndex(0).getProbeListByIndex(0).getProbeByIndex(probeIndex);
      // A CHP set with no lists leaves location null, so the probe cannot come from a CHP
      // measurement.
      if ((getCHPSet() != null) && (getCHPSet().getNumLists() != 0))
         location = getCHPSet().getCellAnalysisListByIndex(0).getGridLocationByIndex(probeIndex);

      // meas stays null whenever no CHP location was found. Example: a CDF set plus a CHP set with
      // zero lists gives a non-null probe and a null meas, so the last branch builds the probe
      // from the CDF probe and the CEL parser with a null location.
      if (location != null)
         meas = (CellMeasurement) location.cast("com.torlaren.GDACFiles.CellMeasurement");
      // A CHP measurement is used when there is one; otherwise the probe is built from the CEL parser.
      if ((meas != null) && (probe == null))
         probeObj = FACTORY.createGDACProbeQC(meas, location);
      else if ((meas != null) && ( probe != null))
         probeObj = FACTORY.createGDACProbe(probe, meas, location);
      else if (probe == null)
         probeObj = FACTORY.createGDACProbeQC(getCELParser(), location);
      else
         probeObj = FACTORY.createGDACProbe(probe, getCELParser(), location);

      return probeObj;

   }

   public GDACProbe[] GetQCProbes()
   {
      // Sized from NumQCProbes, which only a set installed through setCHPSet or setCDFSet assigns
      // here.
      GDACProbe[] probes = new GDACProbe[NumQCProbes];

      for (int i = 0; i < NumQCProbes; i++)
         probes[i] = GetQCProbe(i);

      return probes;
   }

   protected void setCHPSet(CellAnalysisSet chpSet)
   {

      setCHPSet((QCCellAnalysisSet) FACTORY.castOrDie(chpSet, "com.torlaren.GDACFiles.QCCellAnalysisSet"));
   }
   protected void setCHPSet(QCCellAnalysisSet chpSet)
   {
      chpSet_ = chpSet;
      // chpSet_ is dereferenced at once, so null must not be passed; the constructor filters nulls
      // out.
      QCType = FACTORY.getQCType(chpSet_.getQCType());

      // NumQCProbes keeps its previous value when the CHP set has no lists.
      if (chpSet_.getNumLists() != 0)
         NumQCProbes = chpSet_.getCellAnalysisListByIndex(0).getNumLocations();
   }

   protected void setCDFSet(ProbeSet cdfSet)
   {
      setCDFSet((QCProbeSet) FACTORY.castOrDie(cdfSet, "com.torlaren.GDACFiles.QCProbeSet"));
   }
 
   protected void setCDFSet(QCProbeSet cdfSet)
   {
      cdfSet_ = cdfSet;
      QCType = FACTORY.getQCType(cdfSet_.getQCType());
      // Counts only group 0, list 0, the same list GetQCProbe reads from.
      NumQCProbes = cdfSet_.getProbeGroupByIndex(0).getProbeListByIndex(0).getNumProbes();
   }

   protected QCProbeSet getCDFSet()
   {
      return cdfSet_;
   }
   protected QCCellAnalysisSet getCHPSet()
   {
      return chpSet_;
   }
   protected CELParser getCELParser()
   {
      return celParser_;
   }
}
