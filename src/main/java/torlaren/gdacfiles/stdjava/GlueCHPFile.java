/*
 * Adapts a CHP analysis-results file to the CHPFile interface, exposing algorithm parameters, chip
 * summaries and per-probe-set results as GDAC objects. Read calls the superclass Read and then
 * builds nameMap_, which maps numeric IDs to probe-set names, from a PSI file, or from the CDF
 * file when no PSI file is found. The CDF and CEL files are opened on first use and cached in
 * cdfFile_ and celFile_; noCELFile_ records a missing CEL file so the lookup is not repeated. The
 * inner probe-set classes wrap loaded analysis sets and call back into the outer instance for CDF
 * layout and CEL intensities only when they need them. clearFileRefs resets all of this shared
 * state.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACControlProbeSet;
import torlaren.gdacfiles.GDACCustomSeqComposite;
import torlaren.gdacfiles.GDACCustomSeqProbeSet;
import torlaren.gdacfiles.GDACFILES_ABS_CALL_TYPE;
import torlaren.gdacfiles.GDACFILES_ALGORITHM_TYPE;
import torlaren.gdacfiles.GDACFILES_COMP_CALL_TYPE;
import torlaren.gdacfiles.GDACFILES_GENOTYPE_RESULT_TYPE;
import torlaren.gdacfiles.GDACFILES_PROBESET_TYPE;
import torlaren.gdacfiles.GDACGenotypeProbeSet;
import torlaren.gdacfiles.GDACParameterValueClass;
import torlaren.gdacfiles.GDACProbePair;
import torlaren.gdacfiles.GDACProbeSet;
import torlaren.gdacfiles.file.CHPFile;

import com.torlaren.GDACFiles.CDFFile;
import com.torlaren.GDACFiles.CELFile;
import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisComposite;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.CustomSeqBaseCalls;
import com.torlaren.GDACFiles.EmptyPathComponentException;
import com.torlaren.GDACFiles.ExpressionAnalysisSet;
import com.torlaren.GDACFiles.File;
import com.torlaren.GDACFiles.GDACFilesFactory;
import com.torlaren.GDACFiles.NamedProbeSetUnit;
import com.torlaren.GDACFiles.Numbered;
import com.torlaren.GDACFiles.PSIFile;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.ProbeComposite;
import com.torlaren.GDACFiles.ProbeSet;
import com.torlaren.GDACFiles.QCCellAnalysisSet;
import com.torlaren.GDACFiles.QCProbeSet;
import com.torlaren.GDACFiles.TilingTyped;
import com.torlaren.GDACFiles.UnitCellAnalysisSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.api.APIObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GlueCHPFile extends GlueProbeSetFile implements CHPFile {

  /**
   * Wraps an expression or QC result set; each constructor passes a null CEL parser, so
   * intensities are fetched later through getCELParser rather than when the wrapper is built.
   */
  protected class CHPProbeSet extends GlueProbeSet {
    public CHPProbeSet(final String acProbesetName,
                       final ExpressionAnalysisSet inExpressionAnalysisSet,
                       final float inExpressionIntensityScale)    {
      super(acProbesetName, (CELParser)null, inExpressionAnalysisSet, inExpressionIntensityScale);
    }

    public CHPProbeSet(final QCCellAnalysisSet inQCCellAnalysisSet) {
      super((QCProbeSet)null, (CELParser)null, inQCCellAnalysisSet);
    }

    public CHPProbeSet(final QCProbeSet inQCProbeSet)    {
      super(inQCProbeSet, (CELParser)null, (QCCellAnalysisSet)null);
    }

    public CHPProbeSet(final String acProbesetName,
                       final CellAnalysisSet inCellAnalysisSet,
                       final float inExpressionIntensityScale)    {
      super(acProbesetName, (CELParser)null, inCellAnalysisSet, inExpressionIntensityScale);
    }

    /**
     * The CDF probe layout must be attached before the superclass reads a pair, so checkCDF runs
     * first.
     */
    public GDACProbePair GetProbePair(final int anIdx) {
      checkCDF();
      return super.GetProbePair(anIdx);
    }

    /**
     * Attaches a CDF probe set only when the CHP expression set holds no probe lists of its own
     * and no CDF set is attached yet; the getCDFFile call may read the CDF file for the first
     * time, and any failure from that read goes through rethrow.
     */
    protected void checkCDF() {
      if (chpExpressionSet_ != null && 
          chpExpressionSet_.getNumLists() == 0 &&
          cdfExpressionSet_ == null)  {
        setCDFSet(getCDFFile().getProbeSetByNumericID(chpExpressionSet_.getNumericID()));
      }
    }
    /**
     * Borrows the outer file's cached CEL file; when the CEL file is missing, getCELFile returns
     * null and celParser_ stays null, so later calls ask again and get null straight back once
     * noCELFile_ is set.
     */
    protected CELParser getCELParser()  {
      if (celParser_ == null) {
        celParser_ = getCELFile();
      }
      return celParser_;
    }
  }

  protected class CHPCustomSeqProbeSet extends GlueCustomSeqProbeSet  {
    public CHPCustomSeqProbeSet(final CellAnalysisSet anAnalysisSet)
    {
      // The analysis set must be a UnitCellAnalysisSet, otherwise the cast throws
      // ClassCastException; its numeric ID selects the matching CDF probe set, which reads the CDF
      // file if that has not happened yet.
      super(getCDFSetByNumericID(((UnitCellAnalysisSet)anAnalysisSet).getNumericID()), null, anAnalysisSet);
    }
    protected CELParser getCELParser()  {
      if (celParser_ == null) {
        celParser_ = getCELFile();
      }
      return celParser_;
    }
  }

  /**
   * Wraps a QC control set that comes either from the CHP results or from the CDF, matching the
   * two sources chosen in loadQCProbes.
   */
  class CHPControlProbeSet extends GlueControlProbeSet  {
    public CHPControlProbeSet(final QCProbeSet   inQCProbeSet)   {
      super(inQCProbeSet, (CELParser)null, (CellAnalysisSet)null);
    }
    public CHPControlProbeSet(final QCCellAnalysisSet   inQCCellAnalysisSet)    {
      super((QCProbeSet)null, (CELParser)null, inQCCellAnalysisSet);
    }
    protected CELParser getCELParser()    {
      if (celParser_ == null) {
        celParser_ = getCELFile();
      }
      return celParser_;
    }
  }

  protected class CHPGenotypeProbeSet extends GlueGenotypeProbeSet  {
    public CHPGenotypeProbeSet(final CellAnalysisSet anAnalysisSet ) {
      // As in CHPCustomSeqProbeSet, the cast requires a unit analysis set, and the CDF probe set
      // is looked up by its numeric ID.
      super(getCDFSetByNumericID(((UnitCellAnalysisSet)anAnalysisSet).getNumericID()), null, anAnalysisSet);
    }
    protected CELParser getCELParser()  {
      if (celParser_ == null) {
        celParser_ = getCELFile();
      }
      return celParser_;
    }
  }

  public GlueCHPFile(final GDACFilesFactory inFactory) {
    super(inFactory);
  }

  /**
   * The second argument is ignored, and inPsiDir is stored as libPath_, the directory that
   * openPSIFile and openCDFFile both search.
   */
  public void setPath(final String inChipFilename, final String dummy,
                      final String inLibDir,       final String inPsiDir)
  {
    super.setPath(inChipFilename, inLibDir);
    libPath_ = inPsiDir;
  }

  /**
   * The value returned by super.Read is not used; once loadNames finishes, this returns true, and
   * its checked exceptions are passed to rethrow instead of being declared.
   */
  public boolean Read()
  {
    super.Read();
    try {
      loadNames();
    } catch (final EmptyPathComponentException ePCE) {
      rethrow(ePCE);
    } catch (final ParseException pE)   {
      rethrow(pE);
    } catch (final IOException ioE) {
      rethrow(ioE);
    }
    return true;
  }

  public String getCellFile()   {
    return getCHPFile().getCellFile();
  }

  public String getAlgorithm() {
    return noNullString(getCHPFile().getAlgorithm());
  }

  public String getAlgVersion() {
    return noNullString(getCHPFile().getAlgVersion());
  }

  /**
   * Maps the file's algorithm type code to the GDAC enum through the parts factory.
   */
  public GDACFILES_ALGORITHM_TYPE getAlgType()  {
    return getPartsFactory().getAlgorithmType(getCHPFile().getAlgorithmType());
  }

  public int getNumAlgParams()  {
    return getCHPFile().getNumAlgParams();
  }

  public String getAlgParams()  {
    return getPartsFactory().createParamString(getCHPFile().getAlgParams());
  }

  public GDACParameterValueClass GetAlgParam(final int anIdx)
  {
    return getPartsFactory().createGDACParameterValueClass(getCHPFile().getAlgParam(anIdx));
  }

  public GDACParameterValueClass[] GetAlgParams()    {
    return getPartsFactory().createGDACParameterValueClasses(getCHPFile().getAlgParams());
  }

  public int getNumChipSummary()  {
    return getCHPFile().getNumChipSummary();
  }

  public String getChipSummary()   {
    return getPartsFactory().createParamString(getCHPFile().getChipSummaries());
  }

  public GDACParameterValueClass GetChipSummary(final int anIdx)    {
    return getPartsFactory().createGDACParameterValueClass(getCHPFile().getChipSummary(anIdx));
  }

  public GDACParameterValueClass[] GetChipSummaries() {
    return getPartsFactory().createGDACParameterValueClasses(getCHPFile().getChipSummaries());
  }

  public GDACFILES_PROBESET_TYPE GetProbeSetType(final int anIdx)
  {
    return getProbeSetType((APIObject)getLoadedSet(anIdx));
  }

  /**
   * Builds a new wrapper on every call. Only empirical, statistical, QC and generic probe-set
   * types are accepted; the casts are then tried in order: QC analysis set, expression analysis
   * set, QC probe set. The first match wins, and the result is null if none of them succeeds.
   */
  public GDACProbeSet GetProbeSet(final int anIdx)
  {
    final APIObject   lObj = (APIObject)getLoadedSet(anIdx);
    final GDACFILES_PROBESET_TYPE pst = getProbeSetType(lObj);
    GDACProbeSet lProbeSet = null;
    if (!pst.equals(GDACFILES_PROBESET_TYPE.EMP_PROBESET_TYPE)  &&
        !pst.equals(GDACFILES_PROBESET_TYPE.STAT_PROBESET_TYPE) &&
        !pst.equals(GDACFILES_PROBESET_TYPE.QC_PROBESET_TYPE)   &&
        !pst.equals(GDACFILES_PROBESET_TYPE.PROBESET_TYPE)) {
      throw new IllegalArgumentException();
    }

    if (lProbeSet == null) {
      final QCCellAnalysisSet inQCCellAnalysisSet
        = (QCCellAnalysisSet)lObj.cast("com.torlaren.GDACFiles.QCCellAnalysisSet");
      if (inQCCellAnalysisSet != null)
        lProbeSet = new CHPProbeSet(inQCCellAnalysisSet);
    }
    if (lProbeSet == null) {
      final ExpressionAnalysisSet inAnalysisSet
        = (ExpressionAnalysisSet)lObj.cast("com.torlaren.GDACFiles.ExpressionAnalysisSet");
      // Expression sets take their name from nameMap_, and the intensity scale from the CHP file.
      if (inAnalysisSet != null)
        lProbeSet = new CHPProbeSet(getProbeSetName(inAnalysisSet.getNumericID()),
                                     inAnalysisSet,
                                     chpFile_.getExpressionIntensityScale());
    }
    if (lProbeSet == null)   {
      final QCProbeSet inQCProbeSet
        = (QCProbeSet)lObj.cast("com.torlaren.GDACFiles.QCProbeSet");
      if (inQCProbeSet != null)
        lProbeSet = new CHPProbeSet(inQCProbeSet);
    }

    return lProbeSet;
  }

  /**
   * Only custom-sequence sets are accepted; any other type gives IllegalArgumentException before
   * the cast.
   */
  public GDACCustomSeqProbeSet GetCustomSeqProbeSet(final int anIdx)   {
    final APIObject lObj = (APIObject)getLoadedSet(anIdx);
    if (!getProbeSetType(lObj).equals(GDACFILES_PROBESET_TYPE.CUSTOMSEQ_PROBESET_TYPE)) {
      throw new IllegalArgumentException();
    }
    return
      new CHPCustomSeqProbeSet((CellAnalysisSet)lObj);
  }

  public GDACGenotypeProbeSet GetGenotypeProbeSet(final int anIdx) {
    final APIObject lObj = (APIObject)getLoadedSet(anIdx);
    if (!getProbeSetType(lObj).equals(GDACFILES_PROBESET_TYPE.GENOTYPE_PROBESET_TYPE)) {
      throw new IllegalArgumentException();
    }
    return
      new CHPGenotypeProbeSet((CellAnalysisSet)lObj);
  }

  /**
   * The loaded QC entry is either a QCCellAnalysisSet from the CHP file or a QCProbeSet from the
   * CDF file; any other object fails the cast in the else branch.
   */
  public GDACControlProbeSet GetControlProbeSet(final int anIdx)    {
    final Object lObj = getLoadedQCSet(anIdx);
    GDACControlProbeSet lProbeSet = null;

    if (lObj instanceof QCCellAnalysisSet)  {
      lProbeSet = new CHPControlProbeSet((QCCellAnalysisSet)lObj);
    } else {
      lProbeSet = new CHPControlProbeSet((QCProbeSet)lObj);
    }
    return lProbeSet;
  }

  /**
   * When the CHP file has no base calls, this returns a composite built from empty strings and
   * null scores instead of null; otherwise the reference sequence comes from the CDF file, which
   * may be read here.
   */
  public GDACCustomSeqComposite GetCustomSeqComposite() {
    GDACCustomSeqComposite lComposite = null;
    final CustomSeqBaseCalls   inBaseCalls = getCHPFile().getCustomSeqBaseCalls();
    if (inBaseCalls != null) {
      lComposite = getPartsFactory().createGDACCustomSeqComposite(getCDFFile().getReferenceSeq(),
                                                                  inBaseCalls.getBaseCalls(),
                                                                  inBaseCalls.getBaseCallScores());
    } else {
      lComposite = getPartsFactory().createGDACCustomSeqComposite("", "", null);
    }
    return lComposite;
  }

  /**
   * Each of these accessors builds a fresh wrapper through GetProbeSet and reads one field from
   * it, so reading several fields for one index repeats that work each time.
   */
  public boolean GetExprCompDataExists(final int anIdx) {
    return GetProbeSet(anIdx).CompDataExists;
  }
  public int GetExprNumPairs(final int anIdx) {
    return GetProbeSet(anIdx).NumPairs;
  }
  public int GetExprNumPairsUsed(final int anIdx) {
    return GetProbeSet(anIdx).NumPairsUsed;
  }
  public float GetExprSignal(final int anIdx) {
    return GetProbeSet(anIdx).Signal;
  }
  public GDACFILES_ABS_CALL_TYPE GetExprDetection(final int anIdx) {
    return GetProbeSet(anIdx).Detection;
  }
  public float GetExprDetectionPValue(final int anIdx) {
    return GetProbeSet(anIdx).DetectionPValue;
  }
  public int GetExprCommonPairs(final int anIdx)  {
    return GetProbeSet(anIdx).CommonPairs;
  }
  public float GetExprSignalLogRatio(final int anIdx) {
    return GetProbeSet(anIdx).SignalLogRatio;
  }
  public float GetExprSignalLogRatioLow(final int anIdx)  {
    return GetProbeSet(anIdx).SignalLogRatioLow;
  }
  public float GetExprSignalLogRatioHigh(final int anIdx) {
    return GetProbeSet(anIdx).SignalLogRatioHigh;
  }
  public GDACFILES_COMP_CALL_TYPE GetExprChange(final int anIdx)  {
    return GetProbeSet(anIdx).Change;
  }
  public float GetExprChangePValue(final int anIdx) {
    return GetProbeSet(anIdx).ChangePValue;
  }

  /**
   * Genotype accessors go through GetGenotypeProbeSet, so a non-genotype index gives
   * IllegalArgumentException.
   */
  public GDACFILES_GENOTYPE_RESULT_TYPE GetGenoCall(final int anIdx)  {
    return GetGenotypeProbeSet(anIdx).Call;
  }
  public float GetGenoConfidence(final int anIdx) {
    return GetGenotypeProbeSet(anIdx).Confidence;
  }
  public float GetGenoRAS1(final int anIdx) {
    return GetGenotypeProbeSet(anIdx).RAS1;
  }
  public float GetGenoRAS2(final int anIdx) {
    return GetGenotypeProbeSet(anIdx).RAS2;
  }
  /**
   * The long index is narrowed to int, which keeps only the low 32 bits; for example, 4294967297L
   * becomes 1.
   */
  public float GetGenoAAPValue(final long anIdx) {
    return GetGenotypeProbeSet((int)anIdx).AA_PValue;
  }
  public float GetGenoABPValue(final long anIdx) {
    return GetGenotypeProbeSet((int)anIdx).AB_PValue;
  }
  public float GetGenoBBPValue(final long anIdx) {
    return GetGenotypeProbeSet((int)anIdx).BB_PValue;
  }
  public float GetGenoNoCallPValue(final long anIdx) {
    return GetGenotypeProbeSet((int)anIdx).NoCall_PValue;
  }

  /**
   * Names are given for empirical, statistical, genotype and generic sets, while QC and
   * custom-sequence sets are rejected; the result is null when nameMap_ has no entry for the set's
   * ID.
   */
  public String GetProbeSetName(final int anIdx)    {
    final APIObject lObj = (APIObject)getLoadedSet(anIdx);
    final GDACFILES_PROBESET_TYPE pst = getProbeSetType(lObj);
    if (!pst.equals(GDACFILES_PROBESET_TYPE.EMP_PROBESET_TYPE) &&
        !pst.equals(GDACFILES_PROBESET_TYPE.STAT_PROBESET_TYPE)   &&
        !pst.equals(GDACFILES_PROBESET_TYPE.GENOTYPE_PROBESET_TYPE)   &&
        !pst.equals(GDACFILES_PROBESET_TYPE.PROBESET_TYPE)) {
      throw new IllegalArgumentException();
    }
    // The set must expose Numbered, because names in nameMap_ are keyed by numeric ID.
    final Numbered inNumbered = (Numbered)getPartsFactory().castOrDie(lObj, "com.torlaren.GDACFiles.Numbered");
    return getProbeSetName(inNumbered.getNumericID());
  }

  /**
   * Adds each analysis set whose tiling type maps to the requested type, or which casts to the
   * class tied to that type; for example, GENOTYPE_PROBESET_TYPE also accepts any
   * GenotypeAnalysisSet. For types with no class name here, classType stays null and only the
   * tiling-type test applies.
   */
  protected void loadCompositeByType(final GDACFILES_PROBESET_TYPE probeSetType) {
    final CellAnalysisComposite inCellAnalysisComposite =
      getCHPFile().getAnalysisCompositeByType(CompositeType.ANALYSIS);

    String  classType = null;

    if (probeSetType.equals(GDACFILES_PROBESET_TYPE.PROBESET_TYPE))
      classType = "com.torlaren.GDACFiles.ExpressionAnalysisSet";
    else if (probeSetType.equals(GDACFILES_PROBESET_TYPE.GENOTYPE_PROBESET_TYPE))
      classType = "com.torlaren.GDACFiles.GenotypeAnalysisSet";
    else if (probeSetType.equals(GDACFILES_PROBESET_TYPE.CUSTOMSEQ_PROBESET_TYPE))
      classType = "com.torlaren.GDACFiles.CustomSeqAnalysisSet";

    for (int i = 0; i < inCellAnalysisComposite.getNumSets(); ++i)
    {
      final CellAnalysisSet inCellAnalysisSet =
        inCellAnalysisComposite.getCellAnalysisSetByIndex(i);

      final GDACFILES_PROBESET_TYPE curProbeSetType =
        FACTORY.getProbeSetType(inCellAnalysisSet.getTilingType());

      if ((curProbeSetType != null && curProbeSetType.equals(probeSetType)) ||
          (classType != null && inCellAnalysisSet.cast(classType) != null) )
      {
        addAnalysisSet(inCellAnalysisSet);
      }
    }
  }

  /**
   * Adds every set of the analysis composite, each of which must be a UnitCellAnalysisSet.
   */
  protected void loadAnalysis() {
    loadComposite(getCHPFile().getAnalysisCompositeByType(CompositeType.ANALYSIS));
  }

  /**
   * When the CHP file's QC count equals the number of sets in its QC composite, QC data comes from
   * the CHP results; otherwise the CDF QC probe sets are used, which reads the CDF file. In both
   * cases only the types in qcFilterTypes_ are kept.
   */
  protected void loadQCProbes() {
    final CellAnalysisComposite inCAQCComposite =
          getCHPFile().getAnalysisCompositeByType(CompositeType.QC);

    if (getCHPFile().getNumQCSets() == inCAQCComposite.getNumSets()) {
      final CellAnalysisComposite lCAQCComposite =
            getCHPFile().getAnalysisCompositeByType(CompositeType.QC);

      for (int i = 0, lNum = lCAQCComposite.getNumSets(); i < lNum; ++i) {
        final QCCellAnalysisSet lCASet =
            (QCCellAnalysisSet)getPartsFactory().castOrDie(
                lCAQCComposite.getCellAnalysisSetByIndex(i),
                "com.torlaren.GDACFiles.QCCellAnalysisSet");

        if (qcFilterTypes_.contains(lCASet.getQCType()))
          addQCSet(lCASet);
      }
    } else {
      final ProbeComposite inQCComposite =
            getCDFFile().getProbeCompositeByType(CompositeType.QC);
      for (int i = 0, lNum = inQCComposite.getNumSets(); i < lNum; ++i) {
        final QCProbeSet lSet =
            (QCProbeSet)getPartsFactory().castOrDie(inQCComposite.getProbeSetByIndex(i),
                                                     "com.torlaren.GDACFiles.QCProbeSet");
        if (qcFilterTypes_.contains(lSet.getQCType()))
          addQCSet(lSet);
      }
    }
  }

  protected void loadComposite(final CellAnalysisComposite inCellAnalysisComposite) {
    for (int i = 0, lNum = inCellAnalysisComposite.getNumSets(); i < lNum; ++i)    {
      addAnalysisSet(getPartsFactory().castOrDie(
          inCellAnalysisComposite.getCellAnalysisSetByIndex(i),
              "com.torlaren.GDACFiles.UnitCellAnalysisSet"));
    }
  }

  /**
   * Drops the cached CHP, CDF and CEL files, the missing-CEL flag and the names before the
   * superclass clears its own state, so the next Read starts from scratch.
   */
  protected void clearFileRefs()    {
    chpFile_ = null;
    cdfFile_ = null;
    celFile_ = null;
    noCELFile_ = false;
    nameMap_.clear();
    super.clearFileRefs();
  }

  /**
   * Stores the created file so that getCHPFile stops throwing IllegalStateException.
   */
  protected File createFile(final String inPath, final String inName) {
    chpFile_ = factory_.createCHPFile(inPath, inName);
    return chpFile_;
  }

  protected CellAnalysisSet getLoadedAnalysisSet(final int anIdx) {
    return (CellAnalysisSet)getLoadedSet(anIdx);
  }

  /**
   * The order of the tests matters, because the first cast that succeeds decides the type:
   * genotype, then custom sequence, then QC, then expression, then tiling type. Expression sets
   * become EMP only for the EMPIRICAL algorithm and STAT for every other algorithm. A tiling-typed
   * object with a null tiling type, or an object that matches none of these, stays UNKNOWN.
   */
  protected GDACFILES_PROBESET_TYPE getProbeSetType(final APIObject theObj) {
    GDACFILES_PROBESET_TYPE lProbeSetType = GDACFILES_PROBESET_TYPE.UNKNOWN_PROBESET_TYPE;

    if (theObj.cast("com.torlaren.GDACFiles.GenotypeAnalysisSet") != null) {
      lProbeSetType = GDACFILES_PROBESET_TYPE.GENOTYPE_PROBESET_TYPE;
    } else if (theObj.cast("com.torlaren.GDACFiles.CustomSeqAnalysisSet") != null)  {
      lProbeSetType = GDACFILES_PROBESET_TYPE.CUSTOMSEQ_PROBESET_TYPE;
    } else if (theObj.cast("com.torlaren.GDACFiles.QCCellAnalysisSet")     != null ||
               theObj.cast("com.torlaren.GDACFiles.QCProbeSet")            != null)    {
      lProbeSetType = GDACFILES_PROBESET_TYPE.QC_PROBESET_TYPE;
    } else if (theObj.cast("com.torlaren.GDACFiles.ExpressionAnalysisSet") != null) {
      final ExpressionAnalysisSet expAnalysisSet =
          (ExpressionAnalysisSet)theObj.cast("com.torlaren.GDACFiles.ExpressionAnalysisSet");
      if (expAnalysisSet.getAlgorithmType().equals(AlgorithmType.EMPIRICAL))
        lProbeSetType = GDACFILES_PROBESET_TYPE.EMP_PROBESET_TYPE;
      else
        lProbeSetType = GDACFILES_PROBESET_TYPE.STAT_PROBESET_TYPE;
    } else if (theObj.cast("com.torlaren.GDACFiles.TilingTyped")               != null)   {
      final TilingTyped tilingType = (TilingTyped)theObj.cast("com.torlaren.GDACFiles.TilingTyped");
      if (null != tilingType.getTilingType())
        lProbeSetType = getPartsFactory().getProbeSetType(tilingType.getTilingType());
    }

    return lProbeSetType;
  }

  /**
   * Tries each candidate name from the parts factory in libPath_ and keeps the first one that
   * exists; if none exists, the FileNotFoundException names chipType.PSI, and loadNames catches it
   * to fall back to the CDF file.
   */
  protected PSIFile openPSIFile() throws FileNotFoundException {

    final List lPSIFiles = getPartsFactory().getChipFileNames(getChipType(), "PSI");

    PSIFile lPSIFile = null;
    for (final Iterator libIter = lPSIFiles.iterator();
         lPSIFile == null && libIter.hasNext(); )  {
      lPSIFile = factory_.createPSIFile((String)libIter.next(),
                                        libPath_);
      if (lPSIFile.exists() == false) {
        lPSIFile = null;
      }
    }

    if (lPSIFile == null) {
      throw new FileNotFoundException(getChipType() + ".PSI");
    }
    return lPSIFile;
  }

  /**
   * Uses the same first-existing-candidate search as openPSIFile, but for CDF names; the exception
   * here reaches callers as an IOException.
   */
  protected CDFFile openCDFFile() throws FileNotFoundException
  {
    final List lCDFFiles = getPartsFactory().getChipFileNames(getChipType(), "CDF");

    CDFFile cdfFile = null;
    for (final Iterator libIter = lCDFFiles.iterator();
         cdfFile == null && libIter.hasNext() ;)
    {
      final String libCDFName = (String)libIter.next();
      cdfFile = factory_.createCDFFile(libCDFName,
                                        libPath_);
      if (cdfFile.exists() == false)
      {
        cdfFile = null;
      }
    }

    if (cdfFile == null) {
      throw new FileNotFoundException(getChipType() + ".CDF");
    }

    return cdfFile;
  }

  /**
   * cdfFile_ is assigned only after read succeeds, so a failed parse leaves the cache empty and
   * the next getCDFFile call tries again.
   */
  protected void readCDFFile()
      throws EmptyPathComponentException,
      ParseException,
      IOException
  {
    final CDFFile   lCDFFile = openCDFFile();
    lCDFFile.read();
    cdfFile_ = lCDFFile;
  }

  /**
   * Takes the CEL name recorded in the CHP file, drops everything up to its last backslash and
   * looks the file up under path_; for example, dir\x.CEL becomes x.CEL. A backslash at index 0 is
   * kept, because the test requires an index above 0.
   */
  protected void  readCELFile() throws EmptyPathComponentException,
      ParseException,
      IOException {
    String  celName = chpFile_.getCellFile();
    final int lastBSPlace = celName.lastIndexOf('\\');
    if (lastBSPlace > 0)  {
      celName = celName.substring(lastBSPlace + 1);
    }

    final CELFile  lCELFile = factory_.createCELFile(celName,
                                                      path_);

    if (lCELFile.exists()) {
      lCELFile.read();
      celFile_ = lCELFile;
    } else {
      // getCELFile turns this exception into noCELFile_ = true instead of an error.
      throw new FileNotFoundException(lCELFile.getFullPathName());
    }
  }

  /**
   * Names in a PSI file are positional: the i-th name is stored under the numeric ID of the i-th
   * set in COMPARATOR order, so the number and order of sets must agree with the PSI file.
   */
  protected void loadNamesFromPSI(final PSIFile inPSIFile) {
    // Sort analysis sets by numeric id.
    final CellAnalysisComposite lCAAnalysisComposite =
      getCHPFile().getAnalysisCompositeByType(CompositeType.ANALYSIS);
    final int numUnitAnalysisSets = lCAAnalysisComposite.getNumSets();
    final List lCAList = new ArrayList(numUnitAnalysisSets);

    for (int i = 0; i < numUnitAnalysisSets; ++i)
    {
      final Object lAnalysisSet =
          getPartsFactory().castOrDie(lCAAnalysisComposite.getCellAnalysisSetByIndex(i),
                                       "com.torlaren.GDACFiles.UnitCellAnalysisSet");
      lCAList.add(lAnalysisSet);
    }
    Collections.sort(lCAList, COMPARATOR);
    // Associate sorted analysis sets with names.
    for (int i = 0; i < lCAList.size(); ++i)
    {
      final Numbered lNumbered = (Numbered)lCAList.get(i);
      // If two sets share an ID, the later name replaces the earlier one.
      nameMap_.put(new Integer(lNumbered.getNumericID()), inPSIFile.getProbeSetName(i));
    }
  }

  /**
   * Requires cdfFile_ to be loaded already, as loadNames does by calling readCDFFile first; sets
   * that do not expose NamedProbeSetUnit are skipped and so get no name.
   */
  protected void loadNamesFromCDF() { // NumericID keyed map to probeset name.
    final ProbeComposite lPComposite =
      cdfFile_.getProbeCompositeByType(CompositeType.ANALYSIS);
    for (int i = 0, lNum = lPComposite.getNumSets(); i < lNum; ++i)
    {
      final NamedProbeSetUnit lPSetUnit =
          (NamedProbeSetUnit)lPComposite.getProbeSetByIndex(i).cast("com.torlaren.GDACFiles.NamedProbeSetUnit");
      if (lPSetUnit != null) {
        nameMap_.put(new Integer(lPSetUnit.getNumericID()), lPSetUnit.getInstanceName());
      }
    }
  }

  /// Tries to load names from PSI, if present,
  /// falls back reading the CDF to the names.
  /// Returns TRUE if names are from the CDF file,
  /// returns FALSE if names are from the PSI file.
  protected boolean loadNames() throws EmptyPathComponentException,
      ParseException,
      IOException  {
    // Only a FileNotFoundException thrown inside the try causes the CDF fallback; parse and other
    // I/O errors from the PSI file are passed on to the caller.
    boolean namesFromCDF_ = false;
    try {
      final PSIFile psiFile = openPSIFile();
      psiFile.read();
      loadNamesFromPSI(psiFile);
    } catch (final FileNotFoundException fnfE) {
      readCDFFile();
      loadNamesFromCDF();
      namesFromCDF_ = true;
    }
    return namesFromCDF_;
  }

  /**
   * Returns null for an ID that has no name entry.
   */
  protected String getProbeSetName(final int seId)
  {
    return (String)nameMap_.get(new Integer(seId));
  }

  /**
   * Reads the CDF file on first use; if that read fails, cdfFile_ stays null and the next call
   * tries again.
   */
  protected CDFFile getCDFFile()
  {
    if (cdfFile_ == null)
    {
      try {
        readCDFFile();
      } catch (final EmptyPathComponentException epcE) {
        rethrow(epcE);
      } catch (final IOException ioE) {
        rethrow(ioE);
      } catch (final ParseException pE) {
        rethrow(pE);
      }
    }
    return cdfFile_;
  }

  protected ProbeSet getCDFSetByNumericID(final int seId)   {
    return getCDFFile().getProbeSetByNumericID(seId);
  }

  /**
   * Once the CEL file is known to be missing, this returns null without searching again until
   * clearFileRefs resets noCELFile_; other read failures go to rethrow and leave later calls free
   * to retry.
   */
  protected CELFile getCELFile()  {
    if (!noCELFile_ && celFile_ == null)    {
      try {
        readCELFile();
      } catch(final FileNotFoundException fnfe) {
        noCELFile_ = true;
      } catch (final EmptyPathComponentException epce) {
        rethrow(epce);
      } catch (final IOException ioe)   {
        rethrow(ioe);
      } catch (final ParseException pe)   {
          rethrow(pe);
      }
    }
    return celFile_;
  }

  /**
   * Throws IllegalStateException until createFile has run, so CHP accessors cannot be used before
   * the file is set up.
   */
  protected com.torlaren.GDACFiles.CHPFile getCHPFile() {
    if (chpFile_ == null) {
      throw new IllegalStateException();
    } else {
      return chpFile_;
    }
  }

  /**
   * Set by createFile and cleared by clearFileRefs.
   */
  protected com.torlaren.GDACFiles.CHPFile chpFile_;
  protected CDFFile cdfFile_;
  protected CELFile celFile_;
  /**
   * True once the CEL file has been found missing; it stops getCELFile from searching again.
   */
  protected boolean noCELFile_ = false;

  /**
   * Holds Integer numeric IDs mapped to probe-set names, filled by loadNames from the PSI file or
   * the CDF file.
   */
  protected Map nameMap_ = new HashMap();

  /**
   * Directory that is searched for PSI and CDF files; setPath fills it from its PSI directory
   * argument.
   */
  protected String libPath_;

}
