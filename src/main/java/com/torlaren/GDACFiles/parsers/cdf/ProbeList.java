/*
 * Holds the probes of one atom in insertion order. finish() lets each Finished probe complete
 * itself. Then, if the first probe is a TBaseProbe, it orders the probes by descending pBase.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.Probe;
import com.torlaren.GDACFiles.TBaseProbe;
import com.torlaren.api.APICastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements pure ProbeList: the probes of one atom. When finished,
 * lists of TBaseProbes are sorted by descending pBase.
 */
public class ProbeList implements com.torlaren.GDACFiles.ProbeList, Finished {
    /**
     * Orders by pBase despite the variable names, highest character first: 'T' sorts before 'G',
     * and 'G' before 'C'. Equal pBases compare as 0, and Collections.sort is stable, so such
     * probes keep their order.
     */
    protected static final Comparator TBASE_COMPARATOR = new Comparator() {
        public int compare(Object object1, Object object2) {
            char tBase1 = ((TBaseProbe) object1).getPBase();
            char tBase2 = ((TBaseProbe) object2).getPBase();
            int result = 0;
            if (tBase1 < tBase2) {
                result = 1;
            } else if (tBase1 > tBase2) {
                result = -1;
            }
            return result;
        }
    };

    protected int atom_;

    protected List probes_ = new ArrayList();

    public ProbeList(int atom) {
        atom_ = atom;
    }

    public int getNumericID() {
        return atom_;
    }

    public int getNumProbes() {
        return probes_.size();
    }

    public Probe getProbeByIndex(int probeIndex) {
        return (Probe) probes_.get(probeIndex);
    }

    public Probe[] getProbes() {
        return (Probe[]) probes_.toArray(new Probe[probes_.size()]);
    }

    public Object cast(String interfaceName) {
        return APICastHelper.cast(interfaceName, this);
    }

    public void addProbe(Probe probe) {
        probes_.add(probe);
    }

    public void finish() {
        for (Iterator i = probes_.iterator(); i.hasNext();) {
            Object nextObject = i.next();
            if (nextObject instanceof Finished) {
                ((Finished) nextObject).finish();
            }
        }
        // The size check skips an empty list. The type check looks only at the first probe, and
        // the comparator then casts every probe to TBaseProbe.
        if (probes_.size() > 0 && (probes_.get(0)) instanceof TBaseProbe) {
            Collections.sort(probes_, TBASE_COMPARATOR);
        }
    }
}
