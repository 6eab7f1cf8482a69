/*
 * Abstract holder of a custom-sequencing result spanning NumBases bases; subclasses return each
 * base call, reference base and call score by index, or all at once as a string or array.
 */
package torlaren.gdacfiles;

public abstract class GDACCustomSeqComposite {
	public int NumBases = 0;

	protected GDACCustomSeqComposite() { }

	protected GDACCustomSeqComposite(int numBases)
	{
		NumBases = numBases;
	}

	public abstract char GetBaseCall(int idx);

	public abstract String GetBaseCalls();

	public abstract char GetReferenceBase(int idx);

	public abstract String GetReferenceBases();

	public abstract float GetBaseCallScore(int idx);

	public abstract float[] GetBaseCallScores();
}
