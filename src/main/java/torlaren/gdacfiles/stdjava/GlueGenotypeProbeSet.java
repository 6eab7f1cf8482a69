/*
 * Wraps a named CDF probe set unit and a CHP analysis set behind the GDACGenotypeProbeSet fields.
 * Call, Confidence, RAS and p-values are filled from the analysis set, while NumGroups and SNPID
 * come from the unit. Each setter rebuilds chpGroups_ through the parts factory once both sets are
 * stored, so either may be set first. Probe groups are built on demand for each index from the
 * unit's group, the CEL parser and the CHP group list at that index.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACGenotypeProbeGroup;
import torlaren.gdacfiles.GDACGenotypeProbeSet;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.GenotypeAnalysisSet;
import com.torlaren.GDACFiles.GenotypeProbabilityAnalysisSet;
import com.torlaren.GDACFiles.GenotypeRASAnalysisSet;
import com.torlaren.GDACFiles.NamedProbeSetUnit;
import com.torlaren.GDACFiles.ProbeSet;

import java.util.List;

public class GlueGenotypeProbeSet extends GDACGenotypeProbeSet
{
    protected static final PartsFactory FACTORY = new PartsFactory();

    protected CellAnalysisSet chpSet_;
    protected CELParser celParser_;
    protected NamedProbeSetUnit cdfSet_;
    protected List chpGroups_;

    public GlueGenotypeProbeSet(
            NamedProbeSetUnit cdfSet, CELParser celParser, CellAnalysisSet chpSet)
    {
        setDefaultValues();

        this.celParser_ = celParser;

        // The CHP set is stored first, so the later setCDFSet call finds chpSet_ and builds
        // chpGroups_.
        if (chpSet != null)
            setCHPSet(chpSet);
        if (cdfSet != null)
            setCDFSet(cdfSet);
    }

    public GlueGenotypeProbeSet(ProbeSet newProbeSet,
                                CELParser celParser,
                                CellAnalysisSet chpSet)
    {
        // Narrows the probe set with castOrDie and delegates; a null result makes the main
        // constructor skip the CDF part.
        this(
                (NamedProbeSetUnit)FACTORY.castOrDie(
                                    newProbeSet,
                                    "com.torlaren.GDACFiles.NamedProbeSetUnit"),
                celParser,
                chpSet
        );
    }

    public GlueGenotypeProbeSet(
            String snpID, CELParser celParser, CellAnalysisSet chpSet)
    {
        // With no unit, NumGroups and SNPID are not filled from one, so SNPID is assigned after
        // delegation and GetProbeGroups returns an empty array.
        this((NamedProbeSetUnit)null, celParser, chpSet);
        SNPID = snpID;
    }

    @Override
	public GDACGenotypeProbeGroup GetProbeGroupByIndex(int idx)
    {
        // Without a CDF unit there are no groups to index.
        if (getCDFSet() == null)
            throw new IndexOutOfBoundsException();

        // A new group object is built on each call; the CHP list at the same index is passed when
        // chpGroups_ exists, otherwise null.
        return FACTORY.createGDACGenotypeProbeGroup(
                idx,
                getCDFSet().getProbeGroupByIndex(idx),
                getCELParser(),
                (List)(chpGroups_ != null ? chpGroups_.get(idx) : null)
        );
    }

    @Override
	public GDACGenotypeProbeGroup[] GetProbeGroups()
    {
        GDACGenotypeProbeGroup[] groups = null;
        // Returns an empty array, not null, when no unit is set.
        if (getCDFSet() == null)
            return new GDACGenotypeProbeGroup[0];

        // NumGroups was taken from the unit in setCDFSet.
        groups = new GDACGenotypeProbeGroup[NumGroups];
        for (int i = 0, count = NumGroups; i < count; i++)
            groups[i] = GetProbeGroupByIndex(i);

        return groups;
    }

    /**
     * Stores the raw set, then narrows it; for a GenotypeAnalysisSet the overload below stores the
     * narrowed set and copies the genotype fields.
     */
    protected void setCHPSet(CellAnalysisSet chpSet)
    {
        chpSet_ = chpSet;
        GenotypeAnalysisSet gtSet =
            (GenotypeAnalysisSet)chpSet.cast(
                "com.torlaren.GDACFiles.GenotypeAnalysisSet");

        // A non-genotype set still yields CHP groups when a unit exists, but leaves Call and the
        // other genotype fields unchanged.
        if (gtSet != null)
            setCHPSet(gtSet);
        else if (cdfSet_ != null)
            chpGroups_ = FACTORY.chpSetToChpGroups(cdfSet_, chpSet_);
    }

    protected void setCHPSet(GenotypeAnalysisSet gtSet)
    {
        chpSet_ = gtSet;
        Call = FACTORY.getGenotypeCallType(gtSet.getCall());

        // Confidence keeps its prior value when the set reports none.
        if (gtSet.getConfidence() != null)
            Confidence = gtSet.getConfidence();

        // RAS and probability data are optional; when a cast returns null, those fields are left
        // unchanged.
        GenotypeRASAnalysisSet rasSet =
            (GenotypeRASAnalysisSet)gtSet.cast(
                "com.torlaren.GDACFiles.GenotypeRASAnalysisSet");

        if (rasSet != null)
        {
            RAS1 = rasSet.getRas1();
            RAS2 = rasSet.getRas2();
        }

        GenotypeProbabilityAnalysisSet probSet =
            (GenotypeProbabilityAnalysisSet)gtSet.cast(
                "com.torlaren.GDACFiles.GenotypeProbabilityAnalysisSet");

        if (probSet != null)
        {
            AA_PValue = probSet.getAAPValue();
            AB_PValue = probSet.getABPValue();
            BB_PValue = probSet.getBBPValue();
            NoCall_PValue = probSet.getNoCallPValue();
        }

        // Groups are built only once both sets are known.
        if (cdfSet_ != null)
            chpGroups_ = FACTORY.chpSetToChpGroups(cdfSet_, chpSet_);
    }

    protected void setCDFSet(ProbeSet newCDFSet)
    {
        setCDFSet((NamedProbeSetUnit)FACTORY.castOrDie(newCDFSet,
                                              "com.torlaren.GDACFiles.NamedProbeSetUnit"));
    }

    protected void setCDFSet(NamedProbeSetUnit newCDFSet)
    {
        cdfSet_ = newCDFSet;
        // Takes the group count and SNPID from the unit, replacing any SNPID assigned earlier.
        NumGroups = cdfSet_.getNumGroups();
        SNPID = cdfSet_.getInstanceName();

        // Mirrors the check in setCHPSet, so group building happens whichever set arrives second.
        if (chpSet_ != null)
            chpGroups_ = FACTORY.chpSetToChpGroups(cdfSet_, chpSet_);
    }

    protected NamedProbeSetUnit getCDFSet()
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
