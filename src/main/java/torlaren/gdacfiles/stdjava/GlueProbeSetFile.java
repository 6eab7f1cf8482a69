/*
 * Keeps the probe sets read through a probe set parser in two lists, analysis sets and QC sets,
 * and exposes them as one index space with analysis sets first. Callers set a filter with
 * setFilter before calling LoadProbeSets. LoadProbeSets clears both lists and runs the subclass
 * loaders chosen by the filter, which fill the lists through addAnalysisSet and addQCSet; it then
 * sorts only the analysis list. Size queries go to the parser held in the inherited anyFile_, and
 * the check methods reject tiling types that do not suit the requested kind of set.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACControlProbeSet;
import torlaren.gdacfiles.GDACCustomSeqProbeSet;
import torlaren.gdacfiles.GDACFILES_FILTER_PROBESET_TYPE;
import torlaren.gdacfiles.GDACFILES_PROBESET_TYPE;
import torlaren.gdacfiles.GDACGenotypeProbeSet;
import torlaren.gdacfiles.GDACProbeSet;
import torlaren.gdacfiles.file.ProbeSetFile;

import com.torlaren.GDACFiles.GDACFilesFactory;
import com.torlaren.GDACFiles.ProbeSetParser;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.GDACFiles.util.NumberedComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class GlueProbeSetFile extends GlueHeaderedFile implements ProbeSetFile
{
  /**
   * Orders the analysis sets after each load; QC sets keep their insertion order.
   */
  protected static final NumberedComparator COMPARATOR = new NumberedComparator();

  /**
   * Filled only through the add methods during loading and emptied by clearLoadedSets.
   */
  protected List analysisSets_ = new ArrayList();
  protected List qcSets_ = new ArrayList();

  /**
   * Must be set through setFilter before LoadProbeSets, which calls equals on it without a null
   * check.
   */
  protected GDACFILES_FILTER_PROBESET_TYPE filterType_;

  protected Set qcFilterTypes_;

  public GlueProbeSetFile(GDACFilesFactory factory_parts)
  {
    super(factory_parts);
  }

  public int getRows()
  {
    return getProbeSetFile().getRows();
  }

  public int getCols()
  {
    return getProbeSetFile().getCols();
  }

  /**
   * Counts reported by the parser for the whole file, independent of the filter and of what has
   * been loaded.
   */
  public int getNumProbeSets()
  {
    return getProbeSetFile().getNumSets();
  }

  public int getNumQCProbeSets()
  {
    return getProbeSetFile().getNumQCSets();
  }

  public boolean LoadProbeSets()
  {
    // Clearing first stops repeated loads from piling up duplicate sets.
    clearLoadedSets();

    if (filterType_.equals(GDACFILES_FILTER_PROBESET_TYPE.FILTER_ANALYSIS_PROBESET_TYPE))
    {
      loadCompositeByType(GDACFILES_PROBESET_TYPE.PROBESET_TYPE);
    }
    else if (filterType_.equals(GDACFILES_FILTER_PROBESET_TYPE.FILTER_QC_PROBESET_TYPE))
    {
      loadQCProbes();
    }
    else if (filterType_.equals(GDACFILES_FILTER_PROBESET_TYPE.FILTER_ALL_PROBESET_TYPE))
    {
      // The ALL filter loads analysis sets through loadAnalysis rather than one composite type,
      // then the QC sets.
      loadAnalysis();
      loadQCProbes();
    }
    else if (filterType_.equals(GDACFILES_FILTER_PROBESET_TYPE.FILTER_GENOTYPE_PROBESET_TYPE))
    {
      loadCompositeByType(GDACFILES_PROBESET_TYPE.GENOTYPE_PROBESET_TYPE);
    }
    else if (filterType_.equals(GDACFILES_FILTER_PROBESET_TYPE.FILTER_CUSTOMSEQ_PROBESET_TYPE))
    {
      loadCompositeByType(GDACFILES_PROBESET_TYPE.CUSTOMSEQ_PROBESET_TYPE);
    }

    // A filter that matches no branch leaves both lists empty, and true is still returned.
    sortAnalysisSets();

    return true;
  }

  public void setFilter(GDACFILES_FILTER_PROBESET_TYPE filter_type, int qc_types)
  {
    filterType_ = filter_type;
    // set of QC types corresponding to the qc_types code
    qcFilterTypes_ = getPartsFactory().getQCTypeSet(qc_types);
  }

  public int getNumProbeSetsLoaded()
  {
    return getNumAnalysisSetsLoaded() + getNumQCSetsLoaded();
  }

  public GDACProbeSet[] GetProbeSets()
  {
    // Sized over both lists, in the same analysis-then-QC order used by getLoadedSet.
    GDACProbeSet[] out_array = new GDACProbeSet[getNumProbeSetsLoaded()];
    for (int i = 0; i < out_array.length; ++i)
    {
      out_array[i] = GetProbeSet(i);
    }
    return out_array;
  }

  public GDACCustomSeqProbeSet[] GetCustomSeqProbeSets()
  {
    // Sized by the analysis list only, so QC sets loaded alongside are left out;
    // GetControlProbeSets covers only the QC list.
    GDACCustomSeqProbeSet[] out_array = new GDACCustomSeqProbeSet[getNumAnalysisSetsLoaded()];
    for (int i = 0; i < out_array.length; ++i)
      out_array[i] = GetCustomSeqProbeSet(i);
    return out_array;
  }

  public GDACGenotypeProbeSet[] GetGenotypeProbeSets()
  {
    GDACGenotypeProbeSet[] out_array = new GDACGenotypeProbeSet[getNumAnalysisSetsLoaded()];
    for (int i = 0; i < out_array.length; ++i)
      out_array[i] = GetGenotypeProbeSet(i);
    return out_array;
  }

  public GDACControlProbeSet[] GetControlProbeSets()
  {
    GDACControlProbeSet[] out_array = new GDACControlProbeSet[getNumQCSetsLoaded()];
    for (int i = 0; i < out_array.length; ++i)
      out_array[i] = GetControlProbeSet(i);
    return out_array;
  }

  protected void addAnalysisSet(Object set)
  {
    analysisSets_.add(set);
  }

  protected void addQCSet(Object set)
  {
    qcSets_.add(set);
  }

  protected void sortAnalysisSets()
  {
    Collections.sort(analysisSets_, COMPARATOR);
  }

  protected abstract void loadCompositeByType(GDACFILES_PROBESET_TYPE probeset_type);

  protected abstract void loadAnalysis();

  protected abstract void loadQCProbes();

  protected int getNumAnalysisSetsLoaded()
  {
    return analysisSets_.size();
  }

  protected int getNumQCSetsLoaded()
  {
    return qcSets_.size();
  }

  protected void clearLoadedSets()
  {
    analysisSets_.clear();
    qcSets_.clear();
  }

  protected Object getLoadedSet(int index)
  {
    Object returnValue = null;
    // Indices below the analysis count address analysis sets, and the rest continue into the QC
    // list. For example, with 3 analysis and 2 QC sets, index 4 maps to qcSets_ index 1, and index
    // 5 fails inside qcSets_.get.
    if (index < analysisSets_.size())
      returnValue = analysisSets_.get(index);
    else
      returnValue = qcSets_.get(index - analysisSets_.size());
    return returnValue;
  }

  protected Object getLoadedQCSet(int index)
  {
    return qcSets_.get(index);
  }

  protected void checkNamedProbeSet(TilingType tiling_type)
  {
    // Only tiling types that map to the plain or the genotype probe set type pass; any other type
    // raises IllegalArgumentException.
    if (!getPartsFactory().getProbeSetType(tiling_type).equals(GDACFILES_PROBESET_TYPE.PROBESET_TYPE) &&
        !getPartsFactory().getProbeSetType(tiling_type).equals(GDACFILES_PROBESET_TYPE.GENOTYPE_PROBESET_TYPE))
      throw new IllegalArgumentException();
  }

  protected void checkGDACProbeSet(TilingType tiling_type)
  {
    // QC tiling is accepted even though it does not map to PROBESET_TYPE.
    if (!getPartsFactory().getProbeSetType(tiling_type).equals(GDACFILES_PROBESET_TYPE.PROBESET_TYPE) &&
        !tiling_type.equals(TilingType.QC))
      throw new IllegalArgumentException();
  }

  protected void checkGDACCustomSeqProbeSet(TilingType tiling_type)
  {
    if (!getPartsFactory().getProbeSetType(tiling_type).equals(GDACFILES_PROBESET_TYPE.CUSTOMSEQ_PROBESET_TYPE))
      throw new IllegalArgumentException();
  }

  protected void checkGDACGenotypeProbeSet(TilingType tiling_type)
  {
    if (!getPartsFactory().getProbeSetType(tiling_type).equals(GDACFILES_PROBESET_TYPE.GENOTYPE_PROBESET_TYPE))
      throw new IllegalArgumentException();
  }

  protected ProbeSetParser getProbeSetFile()
  {
    // The cast requires anyFile_ to hold a ProbeSetParser.
    return (ProbeSetParser) anyFile_;
  }

  protected void clearFileRefs()
  {
    // Loaded sets are dropped before the inherited file references are released.
    clearLoadedSets();

    super.clearFileRefs();
  }
}
