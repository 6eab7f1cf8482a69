/*
 * Static helpers that select or assemble probe composites from an analysis composite and a QC
 * composite, chosen either by composite type or by tiling type. A further helper searches any
 * composite for a set by name. Composites for a tiling type are filled by copyToComposite, which
 * keeps only the sets whose tiling matches.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.InstanceNamed;
import com.torlaren.GDACFiles.ProbeComposite;
import com.torlaren.GDACFiles.UnitProbeComposite;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;

/**
 * Misc utilities regarding probe composites.
 */
public class ProbeCompositeUtils {
    /**
     * QC and ANALYSIS return the given composites themselves; only MIXED builds a new one. Any
     * other type throws IllegalArgumentException.
     */
    public static ProbeComposite getProbeCompositeByType(CompositeType type,
            UnitProbeComposite analysisComposite, QCComposite qcComposite) {
        ProbeComposite result = null;
        if (type.equals(CompositeType.QC)) {
            result = qcComposite;
        } else if (type.equals(CompositeType.ANALYSIS)) {
            result = analysisComposite;
        } else if (type.equals(CompositeType.MIXED)) {
            // The mixed composite has a null tiling type. It lists all analysis sets first and
            // then all QC sets, each in index order.
            Composite mixed = new Composite(CompositeType.MIXED, null);
            result = mixed;
            for (int i = 0; i < analysisComposite.getNumSets(); ++i) {
                mixed.addProbeSet(analysisComposite.getProbeSetByIndex(i));
            }
            for (int i = 0; i < qcComposite.getNumSets(); ++i) {
                mixed.addProbeSet(qcComposite.getProbeSetByIndex(i));
            }
        } else {
            throw new IllegalArgumentException();
        }
        return result;
    }

    public static ProbeComposite getProbeCompositeByTilingType(TilingType type,
            UnitProbeComposite analysisComposite, QCComposite qcComposite) {
        Composite result = null;
        // QC tiling returns qcComposite as it is, without filtering its sets by tiling.
        if (type.equals(TilingType.QC)) {
            result = qcComposite;
        } else {
            if (type.equals(TilingType.UNKNOWN)) {
                result = new UnitComposite(CompositeType.ANALYSIS, type);
            } else if (type.equals(TilingType.STANDARD)) {
                result = new UnitComposite(CompositeType.ANALYSIS, type);
            } else if (type.equals(TilingType.BLOCK)) {
                // BLOCK and EXPRESSION get a NamedSetComposite so that their sets can be found by
                // instance name. The genotype sets with BLOCK tiling all implement
                // NamedProbeSetUnit, which is the type that class casts to.
                result = new NamedSetComposite(CompositeType.ANALYSIS, type);
            } else if (type.equals(TilingType.EXPRESSION)) {
                result = new NamedSetComposite(CompositeType.ANALYSIS, type);
            } else if (type.equals(TilingType.CONTROL)) {
                result = new UnitComposite(CompositeType.ANALYSIS, type);
            } else if (type.equals(TilingType.STANDARD_ALTERNATE)) {
                result = new UnitComposite(CompositeType.ANALYSIS, type);
            } else if (type.equals(TilingType.STANDARD_VARIANT)) {
                result = new UnitComposite(CompositeType.ANALYSIS, type);
            } else if (type.equals(TilingType.UNIVERSAL)) {
                result = new UnitComposite(CompositeType.ANALYSIS, type);
            }
            // For a tiling type not listed above, result is still null here. This call then fails
            // on the first matching set, and null is returned when no set matches.
            copyToComposite(result, type, analysisComposite);
        }
        return result;
    }

    /**
     * The first match wins. Sets that are not InstanceNamed are skipped, and a set whose name is
     * null throws NullPointerException.
     */
    public static com.torlaren.GDACFiles.ProbeSet getProbeSetByInstanceName(String instance,
            ProbeComposite composite) {
        com.torlaren.GDACFiles.ProbeSet result = null;
        for (int i = 0; result == null && i < composite.getNumSets(); ++i) {
            com.torlaren.GDACFiles.ProbeSet set = composite.getProbeSetByIndex(i);
            if (set instanceof InstanceNamed) {
                if (((InstanceNamed) set).getInstanceName().equals(instance))
                    result = set;
            }
        }
        return result;
    }

    /**
     * Appends the matching sets in the source's index order.
     */
    public static void copyToComposite(Composite target, TilingType type,
            ProbeComposite analyses) {
        for (int i = 0; i < analyses.getNumSets(); ++i) {
            com.torlaren.GDACFiles.ProbeSet set = analyses.getProbeSetByIndex(i);
            if (set.getTilingType().equals(type))
                target.addProbeSet(set);
        }
    }
}
