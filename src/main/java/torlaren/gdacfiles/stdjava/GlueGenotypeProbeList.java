/*
 * Adapts a CDF probe list and a CHP analysis list to the GDACGenotypeProbeList base type. The
 * constructor sizes the base from the probe count and wraps both lists in a GlueProbeList, and
 * both probe accessors delegate to it.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACGenotypeProbeList;
import torlaren.gdacfiles.GDACProbe;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.ProbeList;

public class GlueGenotypeProbeList extends GDACGenotypeProbeList
{
    protected GlueProbeList list_;

    public GlueGenotypeProbeList(
        ProbeList cdfList, CELParser celParser, CellAnalysisList chpList, int numProbeGroups)
    {
        // The count is computed statically because super must run before list_ exists; it comes
        // from the CDF list when present, otherwise from the CHP list.
        super(numProbeGroups, GlueProbeList.getNumProbes(cdfList,chpList));
        list_ = new GlueProbeList(cdfList,celParser,chpList);
    }

    @Override
    public GDACProbe GetProbeByIndex(int idx)
    {
        return list_.GetProbeByIndex(idx);
    }

    @Override
    public GDACProbe[] GetProbes()
    {
        return list_.GetProbes();
    }
}
