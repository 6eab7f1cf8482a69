/*
 * Abstract custom-sequencing probe set holding its group count; subclasses return groups by index
 * or all together, and the probe list for a given reference index.
 */
package torlaren.gdacfiles;

public abstract class GDACCustomSeqProbeSet {
	/** Attributes **/
	public int NumGroups = 0;
	public GDACFILES_PROBESET_TYPE ProbeSetType = GDACFILES_PROBESET_TYPE.CUSTOMSEQ_PROBESET_TYPE;

	protected GDACCustomSeqProbeSet() { }

	protected GDACCustomSeqProbeSet(int numGroups)
	{
		NumGroups = numGroups;
	}

	public abstract GDACCustomSeqProbeGroup GetProbeGroupByIndex(int idx);

	public abstract GDACCustomSeqProbeGroup[] GetProbeGroups();

	public abstract GDACCustomSeqProbeList GetProbeListByReferenceIndex(int refIdx);

	/**
	 * Resets NumGroups to 0, the same value the no-argument constructor leaves.
	 */
	protected void setDefaultValues()
	{
		NumGroups = 0;
	}
}
