/*
 * Abstract probe group recording its index, list count and name; a null name leaves Name as the
 * empty string. Subclasses return the group's probe lists by index or all together.
 */
package torlaren.gdacfiles;

public abstract class GDACCustomSeqProbeGroup {
	public int GroupIndex = 0;
	public int NumLists = 0;
	public String Name = "";

	protected GDACCustomSeqProbeGroup() { }

	protected GDACCustomSeqProbeGroup(int groupIdx, int numLists, String groupName)
	{
		GroupIndex = groupIdx;
		NumLists = numLists;
		if(groupName != null)
			Name = groupName;
	}

	public abstract GDACCustomSeqProbeList GetProbeListByIndex(int idx);

	public abstract GDACCustomSeqProbeList[] GetProbeLists();
}
