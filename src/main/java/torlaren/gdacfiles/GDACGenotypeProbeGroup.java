/*
 * Abstract holder for one genotype probe group: its index, the number of probe lists it has and
 * its strand direction. Subclasses supply the lists, either as an array or one at a time by index.
 */
package torlaren.gdacfiles;

//Genotype probe group data structure.
public abstract class GDACGenotypeProbeGroup
{
    public int GroupIndex;
    public int NumLists;
    public GDACFILES_STRAND_DIRECTION_TYPE Direction;

    protected GDACGenotypeProbeGroup()
    {
        GroupIndex = 0;
        NumLists = 0;
        Direction = GDACFILES_STRAND_DIRECTION_TYPE.ANTISENSE_DIRECTION;
    }

    protected GDACGenotypeProbeGroup(int nGroupIndex, int nNumLists, GDACFILES_STRAND_DIRECTION_TYPE stDirection)
    {
        GroupIndex = nGroupIndex;
        NumLists = nNumLists;
        Direction = stDirection;
    }

    public abstract GDACGenotypeProbeList[] GetProbeLists();
    public abstract GDACGenotypeProbeList GetProbeListByIndex(int nIndex);
}
