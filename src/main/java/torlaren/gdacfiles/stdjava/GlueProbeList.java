/*
 * Pairs probes from a CDF probe list with grid locations from a CHP analysis list by shared index.
 * It creates GDACProbe objects for each index through the parts factory, together with the CEL
 * parser. Either list may be null, and the count comes from the CDF list when present, otherwise
 * from the CHP list.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACProbe;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.Probe;
import com.torlaren.GDACFiles.ProbeList;

public class GlueProbeList
{
    protected static final PartsFactory FACTORY = new PartsFactory();

    protected ProbeList cdfList_;
    protected CELParser celParser_;
    protected CellAnalysisList chpList_;

    public GlueProbeList(
        ProbeList cdfList, CELParser celParser, CellAnalysisList chpList)
    {
        cdfList_ = cdfList;
        celParser_ = celParser;
        chpList_ = chpList;
    }

    public int getNumProbes()
    {
        return getNumProbes(cdfList_,chpList_);
    }

    public GDACProbe GetProbeByIndex(int idx)
    {
        // A null list gives a null part for that index instead of failing.
        Probe cdfProbe = cdfList_ != null ? cdfList_.getProbeByIndex(idx) : null;
        GridLocation chpLocation = chpList_ != null ? chpList_.getGridLocationByIndex(idx) : null;

        return getFactory().createGDACProbe(cdfProbe,celParser_,chpLocation);
    }

    public GDACProbe[] GetProbes()
    {
        // Every call builds new probe objects for all indices.
        GDACProbe[] probeArray = new GDACProbe[getNumProbes()];

        for (int idx = 0; idx < probeArray.length; ++idx)
          probeArray[idx] = GetProbeByIndex(idx);

        return probeArray;
    }

    public static int getNumProbes(ProbeList cdfList, CellAnalysisList chpList){
        // For example, a CDF list of 8 probes gives 8 whatever the CHP list holds; when cdfList is
        // null, chpList must be non-null.
        return cdfList != null
            ? cdfList.getNumProbes() : chpList.getNumLocations();
    }

    /**
     * Subclasses can override this to supply a different factory to GetProbeByIndex.
     */
    protected PartsFactory getFactory(){
        return FACTORY;
    }
}
