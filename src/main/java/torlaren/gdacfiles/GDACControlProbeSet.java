/*
 * Abstract base for a QC probe set: the constructor records its QC type and probe count,
 * ProbeSetType starts as QC_PROBESET_TYPE, and subclasses supply the QC probes by index or as an
 * array.
 */
package torlaren.gdacfiles;

public abstract class GDACControlProbeSet {
	public int NumQCProbes = 0;
	public GDACFILES_QC_PROBESET_TYPE QCType = GDACFILES_QC_PROBESET_TYPE.UNKNOWN_QC_TYPE;
	public GDACFILES_PROBESET_TYPE ProbeSetType = GDACFILES_PROBESET_TYPE.QC_PROBESET_TYPE;

	protected GDACControlProbeSet() { }

	protected GDACControlProbeSet(GDACFILES_QC_PROBESET_TYPE qcType, int numQCProbes )
	{
		QCType = qcType;
		NumQCProbes = numQCProbes;
	}

	public abstract GDACProbe GetQCProbe(int idx) ;

	public abstract GDACProbe[] GetQCProbes();
}
