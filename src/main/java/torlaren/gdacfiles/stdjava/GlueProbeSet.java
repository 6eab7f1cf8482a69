/*
 * Builds one probe set view by combining three sources: unit layout data from a CDF set (QC or
 * named expression), per-set analysis results from a CHP set, and a CEL parser for intensities. It
 * copies their values into the inherited GDACProbeSet fields. Each constructor stores the
 * intensity scale, resets defaults and keeps the CEL parser, then applies the CHP side before the
 * CDF side. That order matters because the CDF setters read the CHP state and overwrite Name,
 * NumPairs, NumQCProbes and QCType. Probes and probe pairs are not stored; they are built on
 * demand through the shared PartsFactory from group 0 of the CDF set and the matching CHP lists.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACFILES_PROBESET_TYPE;
import torlaren.gdacfiles.GDACFILES_QC_PROBESET_TYPE;
import torlaren.gdacfiles.GDACProbe;
import torlaren.gdacfiles.GDACProbePair;
import torlaren.gdacfiles.GDACProbeSet;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.ExpressionAnalysisSet;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.NamedProbeSetUnit;
import com.torlaren.GDACFiles.ProbeList;
import com.torlaren.GDACFiles.ProbeSet;
import com.torlaren.GDACFiles.QCCellAnalysisSet;
import com.torlaren.GDACFiles.QCProbeSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.ExpressionBooleanValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionFloatValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionIntegerValueType;

public class GlueProbeSet extends GDACProbeSet
{
  /**
   * Shared by all instances; it maps CHP and CDF type codes to the GDAC enums and creates probes
   * and probe pairs on demand.
   */
  protected static final PartsFactory FACTORY = new PartsFactory();


  /**
   * QC layout and QC results; either may be null, and GetQCProbe still works as long as one of
   * them is set.
   */
  protected QCProbeSet cdfQCSet_;
  protected com.torlaren.GDACFiles.QCCellAnalysisSet chpQCSet_;

  /**
   * Expression-side counterparts; GetProbePair reads layout lists from the CDF unit and result
   * lists from the CHP set, and either may be null.
   */
  protected NamedProbeSetUnit cdfExpressionSet_;
  protected ExpressionAnalysisSet chpExpressionSet_;
  protected CELParser celParser_;

  /**
   * Handed unchanged to every probe pair built by GetProbePair; the QC constructor fixes it at 1.
   */
  protected float intensityScale_;

  public GlueProbeSet(String name, CELParser cel_file, ExpressionAnalysisSet expression_data, float scale_factor)
  {
    // The cast to NamedProbeSetUnit selects the expression constructor; with no CDF unit nothing
    // there assigns Name, so it is set here after delegation and overrides whatever
    // setDefaultValues left.
    this((NamedProbeSetUnit) null, cel_file, expression_data, scale_factor);
    Name = name;
  }

  public GlueProbeSet(NamedProbeSetUnit probe_set, CELParser cel_file, ExpressionAnalysisSet expression_data, float scale_factor)
  {
    intensityScale_ = scale_factor;
    // Runs before the setters so fields the data does not supply keep their defaults; calling it
    // later would wipe the values just copied in.
    setDefaultValues();

    celParser_ = cel_file;

    // if chp data, set chp set.
    if (expression_data != null)
      setCHPSet(expression_data);
    // if cdf data, set unit.
    if (probe_set != null)
      setCDFSet(probe_set);
  }

  public GlueProbeSet(QCProbeSet probe_set, CELParser cel_file, com.torlaren.GDACFiles.QCCellAnalysisSet qc_expression_data)
  {
    intensityScale_ = 1.0f; // qc sets are not scaled -> so we set them with 1.
    setDefaultValues();

    celParser_ = cel_file;

    // if chp data, set chp set.
    if (qc_expression_data != null)
      setCHPSet(qc_expression_data);
    // if cdf data, set unit.
    if (probe_set != null)
      setCDFSet(probe_set);
  }

  public GlueProbeSet(String name, CELParser cel_file, CellAnalysisSet cell_analysis_set, float scale_factor)
  {
    // The null ProbeSet cast picks the generic constructor below, and Name is assigned afterwards
    // for the same reason as in the expression overload.
    this((ProbeSet) null, cel_file, cell_analysis_set, scale_factor);
    Name = name;
  }

  /**
   * Takes generic CDF and CHP sets; the matching setCHPSet and setCDFSet overloads decide at
   * runtime whether each is QC or expression data.
   */
  public GlueProbeSet(ProbeSet probe_set, CELParser cel_file, CellAnalysisSet cell_analysis_set, float scale_factor)
  {
    intensityScale_ = scale_factor;
    setDefaultValues();

    celParser_ = cel_file;

    // if chp data, set chp set.
    if (cell_analysis_set != null)
      setCHPSet(cell_analysis_set);
    // if cdf data, set unit.
    if (probe_set != null)
      setCDFSet(probe_set);
  }

  /**
   * Return ONE qc probe specified by qc_index. The total number is
   * specified by NumQCProbes.
   *
   * @param qc_index index specifying one qc probe
   * @return the qc probe
   */
  public GDACProbe GetQCProbe(int qc_index)
  {
    GDACProbe out_probe = null;

    GridLocation grid_location = null;
    com.torlaren.GDACFiles.Probe probe_info = null;

    // extract probe info
    if (getCDFQCSet() != null)
    {
      // A CDF QC set keeps all its probes in group 0, list 0, so qc_index picks a probe within
      // that single list.
      probe_info = getCDFQCSet().
                  getProbeGroupByIndex(0).
                  getProbeListByIndex(0).
                  getProbeByIndex(qc_index);
    }

    // extract grid location
    if (getCHPQCSet() != null)
    {
      // The CHP QC results are read from list 0 with the same qc_index, so both sides are assumed
      // to share one ordering.
      grid_location = getCHPQCSet().
                      getCellAnalysisListByIndex(0).
                      getGridLocationByIndex(qc_index);
    }

    // The index is rejected only when neither source yields anything; if just the grid location
    // exists, a QC-only probe is created from it.
    if ((grid_location == null) && (probe_info == null))
      throw new IndexOutOfBoundsException();

    // assign probe info
    if (probe_info == null)
      out_probe = FACTORY.createGDACProbeQC(getCELParser(), grid_location);
    else
      out_probe = FACTORY.createGDACProbe(probe_info, getCELParser(), grid_location);

    return out_probe;
  }

  /**
   * Return ONE probe pair specified by pair_index.
   * The total number is specified by NumPairs. Assumes pair
   * indices exist and are consistent.
   *
   * @param pair_index index specifying one probe pair
   * @return the output probe pair
   */
  public GDACProbePair GetProbePair(int pair_index)
  {
    ProbeList probe_list = null;
    CellAnalysisList cell_list = null;
    int pair_number = 0;

    // get probe info
    if (getCDFExpressionSet() != null)
    {
      // Each list in CDF group 0 is one probe pair, so pair_index selects the list directly.
      probe_list = getCDFExpressionSet().
                  getProbeGroupByIndex(0).
                  getProbeListByIndex(pair_index);

      // The CDF unit's numeric ID is only the fallback; when CHP data is present, the assignment
      // below overwrites it, so the CHP ID wins.
      pair_number = getCDFExpressionSet().getNumericID();
    }

    // get chp info
    if (getCHPExpressionSet() != null)
    {
      // An empty CHP set leaves cell_list null, so the pair is then built from CDF data alone.
      if (getCHPExpressionSet().getNumLists() != 0) // allow chp to be missing data.
        cell_list = getCHPExpressionSet().
                getCellAnalysisListByIndex(pair_index);
      pair_number = getCHPExpressionSet().getNumericID();
    }

    // For example, an empty CHP set with no CDF unit leaves both lists null and any pair_index is
    // rejected.
    if ((probe_list == null) && (cell_list == null))
      throw new IndexOutOfBoundsException();

    // Both sources are passed as found, either possibly null, together with the scale fixed at
    // construction.
    return FACTORY.createGDACProbePair(pair_index,
                                           pair_number,
                                           probe_list,
                                           getCELParser(),
                                           cell_list,
                                           getIntensityScale());
  }

  /**
   * Return the concatened array of QC probes. The length of the array
   * is NumQCProbes.
   *
   * @return a concatenated array of qc probes
   */
  public GDACProbe[] GetQCProbes()
  {
    // Each element comes from GetQCProbe, so an index with neither CDF nor CHP data throws and no
    // partial array is returned.
    GDACProbe[] out_array = new GDACProbe[NumQCProbes];

    for (int i = 0; i < NumQCProbes; ++i)
      out_array[i] = GetQCProbe(i);

    return out_array;
  }

  /**
   * Return the concatenated array of all probe pairs. The length of the
   * array is NumPairs.
   *
   * @return  a concatenated array of GDACProbePairs
   */
  public GDACProbePair[] GetProbePairs()
  {
    GDACProbePair[] out_array = new GDACProbePair[NumPairs];

    for (int i = 0; i < NumPairs; ++i)
      out_array[i] = GetProbePair(i);

    return out_array;
  }

  protected void setCHPSet(com.torlaren.GDACFiles.QCCellAnalysisSet qc_expression_data)
  {
    chpQCSet_ = qc_expression_data;

    // QC data values
    ProbeSetType = GDACFILES_PROBESET_TYPE.QC_PROBESET_TYPE;
    // QCType and NumQCProbes set here are replaced by setCDFSet(QCProbeSet) when CDF data is also
    // given, because the constructors call it afterwards.
    QCType = FACTORY.
            getQCType(chpQCSet_.getQCType());

    // num qc probes
    NumQCProbes = chpQCSet_.
            getCellAnalysisListByIndex(0).
            getNumLocations();
  }

  protected void setCHPSet(ExpressionAnalysisSet expression_data)
  {
    chpExpressionSet_ = expression_data;

    // expression probeset type
    QCType = GDACFILES_QC_PROBESET_TYPE.UNKNOWN_QC_TYPE;
    // Any algorithm other than EMPIRICAL is treated as statistical. Empirical results fill
    // AbsoluteCall and DifferenceCall, and statistical ones fill Detection and Change, both mapped
    // from the same detection and change codes.
    if (chpExpressionSet_.getAlgorithmType().equals(AlgorithmType.EMPIRICAL))
    {
      ProbeSetType = GDACFILES_PROBESET_TYPE.EMP_PROBESET_TYPE;
      AbsoluteCall = FACTORY.getAbsoluteCallType(chpExpressionSet_.getDetection());
      // The comparative call is mapped only when comparison data exists; otherwise the field keeps
      // its default.
      if (chpExpressionSet_.getCompDataExists())
        DifferenceCall = FACTORY.getComparativeCallType(chpExpressionSet_.getChange());
    }
    else
    {
      ProbeSetType = GDACFILES_PROBESET_TYPE.STAT_PROBESET_TYPE;
      Detection = FACTORY.getAbsoluteCallType(chpExpressionSet_.getDetection());
      if (chpExpressionSet_.getCompDataExists())
        Change = FACTORY.getComparativeCallType(chpExpressionSet_.getChange());
    }

    // num pairs
    NumPairs = chpExpressionSet_.getNumPairs();
    // NumPairs from the CHP set is replaced by the CDF group 0 list count when a CDF unit is also
    // applied.
    NumPairsUsed = chpExpressionSet_.getNumListsUsed();

    // bool
    CompDataExists = chpExpressionSet_.getCompDataExists();

    // float types
    Float ret_float;
    // Each optional value is copied only when the CHP set returns non-null, so a missing
    // measurement leaves the field at its default; the integer and boolean values below follow the
    // same pattern.
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.SIGNAL);
    if (ret_float != null)
      Signal = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.DETECTION_P);
    if (ret_float != null)
      DetectionPValue = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.SIGNAL_LOG_RATIO);
    if (ret_float != null)
      SignalLogRatio = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.SIGNAL_LOG_RATIO_LOW);
    if (ret_float != null)
      SignalLogRatioLow = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.SIGNAL_LOG_RATIO_HIGH);
    if (ret_float != null)
      SignalLogRatioHigh = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.CHANGE_P_VALUE);
    if (ret_float != null)
      ChangePValue = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.POSITIVE_FRACTION);
    if (ret_float != null)
      PositiveFraction = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.LOG_AVERAGE);
    if (ret_float != null)
      LogAverage = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.POSITIVE_NEGATIVE_RATIO);
    if (ret_float != null)
      PosNegRatio = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.AVERAGE_DIFF);
    if (ret_float != null)
      AverageDifference = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.INCREASE_RATIO);
    if (ret_float != null)
      IncreaseRatio = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.DECREASE_RATIO);
    if (ret_float != null)
      DecreaseRatio = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.INCREASE_DECREASE_RATIO);
    if (ret_float != null)
      IncDecRatio = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.DELTA_POSITIVE_DELTA_NEGATIVE_DIFF_RATIO);
    if (ret_float != null)
      DPosDNegDiffRatio = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.LOG_AVERAGE_RATIO_CHANGE);
    if (ret_float != null)
      LogAvgRatioChange = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.AVERAGE_DIFF_CHANGE);
    if (ret_float != null)
      AvgDiffChange = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.FOLD_CHANGE);
    if (ret_float != null)
      FoldChange = ret_float;
    ret_float = chpExpressionSet_.getFloatValue(ExpressionFloatValueType.SORT_SCORE);
    if (ret_float != null)
      SortScore = ret_float;

    // int types
    Integer ret_int;
    ret_int = chpExpressionSet_.getIntegerValue(ExpressionIntegerValueType.COMMON_PAIRS);
    if (ret_int != null)
      CommonPairs = ret_int;
    ret_int = chpExpressionSet_.getIntegerValue(ExpressionIntegerValueType.POSITIVE);
    if (ret_int != null)
      Positive = ret_int;
    ret_int = chpExpressionSet_.getIntegerValue(ExpressionIntegerValueType.NEGATIVE);
    if (ret_int != null)
      Negative = ret_int;
    ret_int = chpExpressionSet_.getIntegerValue(ExpressionIntegerValueType.NUM_PAIRS_USED_IN_AVG_DIFF);
    if (ret_int != null)
      NumPairsUsedInAvgDiff = ret_int;
    ret_int = chpExpressionSet_.getIntegerValue(ExpressionIntegerValueType.INCREASE);
    if (ret_int != null)
      Increase = ret_int;
    ret_int = chpExpressionSet_.getIntegerValue(ExpressionIntegerValueType.DECREASE);
    if (ret_int != null)
      Decrease = ret_int;
    ret_int = chpExpressionSet_.getIntegerValue(ExpressionIntegerValueType.POSITIVE_CHANGE);
    if (ret_int != null)
      PositiveChange = ret_int;
    ret_int = chpExpressionSet_.getIntegerValue(ExpressionIntegerValueType.NEGATIVE_CHANGE);
    if (ret_int != null)
      NegativeChange = ret_int;

    // bool types
    Boolean ret_bool;
    ret_bool = chpExpressionSet_.getBooleanValue(ExpressionBooleanValueType.BASELINE_IS_ABSENT);
    if (ret_bool != null)
      BaselineIsAbsent = ret_bool;
  }

  protected void setCHPSet(CellAnalysisSet cell_analysis_set)
  {
    // A null from cast is taken to mean the set is not QC data, and the set is then handed to the
    // expression overload through castOrDie.
    QCCellAnalysisSet qc = (QCCellAnalysisSet) cell_analysis_set.
                             cast("com.torlaren.GDACFiles.QCCellAnalysisSet");
    if (qc != null)
      setCHPSet(qc);
    else
      setCHPSet((ExpressionAnalysisSet) FACTORY.castOrDie(cell_analysis_set,
                                                             "com.torlaren.GDACFiles.ExpressionAnalysisSet"));
  }

  protected void setCDFSet(QCProbeSet probe_set)
  {
    // Called after setCHPSet, so the CDF's QC type and its probe count (probes in group 0, list 0)
    // replace the CHP values.
    cdfQCSet_ = probe_set;

    // qc probeset type & qctype
    ProbeSetType = GDACFILES_PROBESET_TYPE.QC_PROBESET_TYPE;
    QCType = FACTORY.
            getQCType(cdfQCSet_.getQCType());

    // num qc probes
    NumQCProbes = cdfQCSet_.getProbeGroupByIndex(0).
            getProbeListByIndex(0).getNumProbes();
  }

  protected void setCDFSet(NamedProbeSetUnit probe_set)
  {
    // Name and NumPairs below come from the CDF unit; NumPairs becomes the number of lists in
    // group 0, replacing the count from the CHP set.
    cdfExpressionSet_ = probe_set;

    // expression probeset type, qctype
    if ((chpExpressionSet_ != null) &&
        (chpExpressionSet_.getAlgorithmType().equals(AlgorithmType.EMPIRICAL) ||
         chpExpressionSet_.getAlgorithmType().equals(AlgorithmType.STATISTICAL)))
    {
      // this is handled by setCHPSet.
    }
    else
    {
      // Reached when there is no CHP expression set or its algorithm is neither EMPIRICAL nor
      // STATISTICAL. In that second case the STAT_PROBESET_TYPE that setCHPSet assigned is
      // replaced here by PROBESET_TYPE.
      ProbeSetType = GDACFILES_PROBESET_TYPE.PROBESET_TYPE;
      QCType = GDACFILES_QC_PROBESET_TYPE.UNKNOWN_QC_TYPE;
    }

    // name
    Name = cdfExpressionSet_.getInstanceName();

    // num pairs
    NumPairs = cdfExpressionSet_.
            getProbeGroupByIndex(0).
            getNumLists();
  }

  protected void setCDFSet(ProbeSet probe_set)
  {
    // Same dispatch as the generic setCHPSet: a null from cast routes the set to the named
    // expression overload via castOrDie.
    QCProbeSet qc_set = (QCProbeSet)probe_set.cast("com.torlaren.GDACFiles.QCProbeSet");
    if (qc_set != null)
      setCDFSet(qc_set);
    else
      setCDFSet((NamedProbeSetUnit) FACTORY.castOrDie(probe_set,
                                                      "com.torlaren.GDACFiles.NamedProbeSetUnit"));
  }

  /**
   * GetQCProbe and GetProbePair read the stored sources through these accessors rather than the
   * fields, and subclasses can use them too.
   */
  protected QCProbeSet getCDFQCSet()
  {
    return cdfQCSet_;
  }

  protected com.torlaren.GDACFiles.QCCellAnalysisSet getCHPQCSet()
  {
    return chpQCSet_;
  }

  protected NamedProbeSetUnit getCDFExpressionSet()
  {
    return cdfExpressionSet_;
  }

  protected ExpressionAnalysisSet getCHPExpressionSet()
  {
    return chpExpressionSet_;
  }

  protected CELParser getCELParser()
  {
    return celParser_;
  }

  protected float getIntensityScale()
  {
    return intensityScale_;
  }
}
