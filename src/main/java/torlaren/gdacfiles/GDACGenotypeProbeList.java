/*
 * Abstract holder for one genotype probe list, with its index and probe count; subclasses return
 * its GDACProbe objects as an array or by index.
 */
package torlaren.gdacfiles;

//Genotype probe list data structure.
public abstract class GDACGenotypeProbeList
{
    public int ListIndex;
    public int NumProbes;

    protected GDACGenotypeProbeList()
    {
        ListIndex = -1;
        NumProbes = 0;
    }

    protected GDACGenotypeProbeList(int nListIndex, int nNumProbes)
    {
        ListIndex = nListIndex;
        NumProbes = nNumProbes;
    }

    public abstract GDACProbe[] GetProbes();
    public abstract GDACProbe GetProbeByIndex(int nIndex);
}
