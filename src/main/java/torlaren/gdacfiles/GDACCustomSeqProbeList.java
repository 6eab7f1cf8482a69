/*
 * Abstract custom-sequencing probe list whose index and position fields stay at -1 unless the
 * five-argument constructor sets them; subclasses return its probes by index or as an array.
 */
package torlaren.gdacfiles;

public abstract class GDACCustomSeqProbeList {
	public int ListIndex = -1;
	public int NumProbes = 0;
	public int ReferenceIndex = -1;
	public int SequencePosition = -1;
	public int GroupIndex = -1;

	protected GDACCustomSeqProbeList() { }

	protected GDACCustomSeqProbeList(int listIdx, int numProbes, int referenceIdx, int sequencePosition, int groupIdx)
	{
		ListIndex = listIdx;
		NumProbes = numProbes;
		ReferenceIndex = referenceIdx;
		SequencePosition = sequencePosition;
		GroupIndex = groupIdx;
	}

	public abstract GDACProbe GetProbeByIndex(int probeIdx);

	public abstract GDACProbe[] GetProbes();
}
