/*
 * Exposes a CHP result file through public fields backed by a CHPFile worker from the FileHelper's
 * factory. Callers set Name, ServerName, DataPath and LibPath, then call Exists, Read or
 * ReadHeader, which pass those inputs to the worker via setPath and copy results into the outputs.
 * Probe sets are then loaded with LoadProbeSets, which applies FilterProbeSet and FilterQCType
 * first, and are read through the per-index expression, genotyping and probe-set accessors. Those
 * accessors require a live worker and throw IllegalStateException after ReleaseCOMObject until a
 * new read creates one.
 */
package torlaren.gdacfiles;

import torlaren.gdacfiles.file.CHPFile;
import torlaren.gdacfiles.util.FileHelper;

import java.util.Properties;

public class GDACCHPFile {

	public GDACCHPFile() {
		this (null, null);
	}

	protected GDACCHPFile(String location) {
		this(location, null);
	}

	/**
	 * Both other constructors end here with null tokens; the worker is built immediately so
	 * checkWorker passes before any read.
	 */
	private GDACCHPFile(String location, Properties tokens) {
		helper_ = new FileHelper(location, tokens);
		worker_ = this.getWorker();
	}

	/***************************** Inputs **************************************/
	public String Name = "";
	public String DataPath = "";
	public String LibPath = "";
	public String ServerName = "";

	/**************************** Outputs **************************************/
	public String FullPathName = "";
	public String ChipType = "";
	public String Date = "";
	public String CellFile = "";

	public String Algorithm = "";
	/**
	 * Stays UNKNOWN_ALGORITHM_TYPE until setAttributes copies the worker's value.
	 */
	public GDACFILES_ALGORITHM_TYPE AlgType = GDACFILES_ALGORITHM_TYPE.UNKNOWN_ALGORITHM_TYPE;
	public String AlgVersion = "";
	public int NumAlgParams = 0;
	public String AlgParams = "";

	public int NumChipSummary = 0;
	public String ChipSummary = "";
	public int Rows = 0;
	public int Cols = 0;
	public int NumProbeSets = 0;
	public int NumQCProbeSets = 0;

	/************************* Filter By QC Type *********************************/
	public int FilterQCType = 0;
	public GDACFILES_FILTER_PROBESET_TYPE FilterProbeSet = GDACFILES_FILTER_PROBESET_TYPE.FILTER_ALL_PROBESET_TYPE;
	/**
	 * Updated both by setAttributes after a read and by LoadProbeSets after loading.
	 */
	public int NumProbeSetsLoaded = 0;

	protected CHPFile worker_;
	protected FileHelper helper_;

	/**************************** Methods ********************************/
	public boolean Exists() {
		this.getWorker().setPath(Name, ServerName, DataPath, LibPath);
		boolean ok = worker_.Exists();

		// If the file is not found the outputs keep their earlier values.
		if(ok)
		{
			FullPathName = worker_.getFullPathName();
			Date = worker_.getDate();
		}
		return ok;
	}

	public boolean Read() {
		this.getWorker().setPath(Name, ServerName, DataPath, LibPath);
		boolean ok = worker_.Read();

		// Outputs are copied even when ok is false, so a failed read overwrites them with what the
		// worker then reports.
		setAttributes();
		return ok;
	}

	/**
	 * Same flow as Read but asks the worker only for the header; outputs are copied through the
	 * same setAttributes.
	 */
	public boolean ReadHeader(){
		this.getWorker().setPath(Name, ServerName, DataPath, LibPath);
		boolean ok = worker_.ReadHeader();

		setAttributes();
		return ok;
	}

	public GDACParameterValueClass GetAlgParam(int idx) {
		return checkWorker().GetAlgParam(idx);
	}

	public GDACParameterValueClass[] GetAlgParams() {
		return checkWorker().GetAlgParams();
	}

	public GDACParameterValueClass GetChipSummary(int idx) {
		return checkWorker().GetChipSummary(idx);
	}

	public GDACParameterValueClass[] GetChipSummaries() {
		return checkWorker().GetChipSummaries();
	}

	/**
	 * Requires a worker already present; unlike Read it does not create one.
	 */
	public boolean LoadProbeSets() {
		// reset filter properties
		this.checkWorker().setFilter(FilterProbeSet, FilterQCType);

		// The finally block copies the worker's loaded count even when the load throws or returns
		// false, so NumProbeSetsLoaded follows the worker after every attempt.
		try {
			// call workers method:
			return worker_.LoadProbeSets();
		}
		finally {
			// collect output data
			NumProbeSetsLoaded = worker_.getNumProbeSetsLoaded();
		}
	}

	/*
	 * Utility Methods
	 */
	public GDACProbeSet GetProbeSet(int probeSetIndex) {
		// The index is passed unchanged to the worker, which handles any range checking.
		return checkWorker().GetProbeSet(probeSetIndex);
	}

	public GDACProbeSet[] GetProbeSets() {
		return checkWorker().GetProbeSets();
	}

	public GDACCustomSeqProbeSet GetCustomSeqProbeSet(int probeSetIndex) {
		return checkWorker().GetCustomSeqProbeSet(probeSetIndex);
	}

	public GDACCustomSeqProbeSet[] GetCustomSeqProbeSets() {
		return checkWorker().GetCustomSeqProbeSets();
	}

	public GDACGenotypeProbeSet GetGenotypeProbeSet(int probeSetIndex) {
		return checkWorker().GetGenotypeProbeSet(probeSetIndex);
	}

	public GDACGenotypeProbeSet[] GetGenotypeProbeSets() {
		return checkWorker().GetGenotypeProbeSets();
	}

	public GDACControlProbeSet GetControlProbeSet(int probeSetIndex) {
		return checkWorker().GetControlProbeSet(probeSetIndex);
	}

	public GDACControlProbeSet[] GetControlProbeSets() {
		return checkWorker().GetControlProbeSets();
	}

	public GDACFILES_PROBESET_TYPE GetProbeSetType(int probeSetIndex) {
		return checkWorker().GetProbeSetType(probeSetIndex);
	}

	/* 
	 * Custom Sequencing Data 
	 */
	public GDACCustomSeqComposite GetCustomSeqComposite() {
		return checkWorker().GetCustomSeqComposite();
	}

	// Release COM object
	public boolean ReleaseCOMObject() {
		// After this, checkWorker throws for every accessor; Exists, Read and ReadHeader create a
		// fresh worker, though LoadProbeSets does not.
		if(worker_ != null)
		{
			worker_.ReleaseCOMObject();
			worker_ = null;
		}
		return true;
	}

	/************************* Expression Data ********************************/
	public boolean GetExprCompDataExists(int probeSetIndex) {
		// Expression accessors take a probe-set index and read straight from the worker on each
		// call; nothing is cached in this object.
		return checkWorker().GetExprCompDataExists(probeSetIndex);
	}
	public int GetExprNumPairs(int probeSetIndex) {
		return checkWorker().GetExprNumPairs(probeSetIndex);
	}

	public int GetExprNumPairsUsed(int probeSetIndex) {
		return checkWorker().GetExprNumPairsUsed(probeSetIndex);
	}

	public float GetExprSignal(int probeSetIndex) {
		return checkWorker().GetExprSignal(probeSetIndex);
	}

	public GDACFILES_ABS_CALL_TYPE GetExprDetection(int probeSetIndex) {
		return checkWorker().GetExprDetection(probeSetIndex);
	}

	public float GetExprDetectionPValue(int probeSetIndex) {
		return checkWorker().GetExprDetectionPValue(probeSetIndex);
	}

	public int GetExprCommonPairs(int probeSetIndex) {
		return checkWorker().GetExprCommonPairs(probeSetIndex);
	}

	public float GetExprSignalLogRatio(int probeSetIndex) {
		return checkWorker().GetExprSignalLogRatio(probeSetIndex);
	}

	public float GetExprSignalLogRatioLow(int probeSetIndex) {
		return checkWorker().GetExprSignalLogRatioLow(probeSetIndex);
	}

	public float GetExprSignalLogRatioHigh(int probeSetIndex) {
		return checkWorker().GetExprSignalLogRatioHigh(probeSetIndex);
	}

	public GDACFILES_COMP_CALL_TYPE GetExprChange(int probeSetIndex) {
		return checkWorker().GetExprChange(probeSetIndex);
	}

	public float GetExprChangePValue(int probeSetIndex) {
		return checkWorker().GetExprChangePValue(probeSetIndex);
	}

	/* 
	 * Genotyping Data 
	 */
	public GDACFILES_GENOTYPE_RESULT_TYPE GetGenoCall(int probeSetIndex) {
		return checkWorker().GetGenoCall(probeSetIndex);
	}

	public float GetGenoConfidence(int probeSetIndex) {
		return checkWorker().GetGenoConfidence(probeSetIndex);
	}

	public float GetGenoRAS1(int probeSetIndex) {
		return checkWorker().GetGenoRAS1(probeSetIndex);
	}

	public float GetGenoRAS2(int probeSetIndex) {
		return checkWorker().GetGenoRAS2(probeSetIndex);
	}

	public String GetProbeSetName(int probeSetIndex) {
		return checkWorker().GetProbeSetName(probeSetIndex);
	}

	/**
	 * These four p-value accessors take a long index, unlike the int index of the other genotyping
	 * accessors, and pass it through unchanged.
	 */
	public float GetGenoAAPValue(long probeSetIndex) {
		return checkWorker().GetGenoAAPValue(probeSetIndex);
	}

	public float GetGenoABPValue(long probeSetIndex) {
		return checkWorker().GetGenoABPValue(probeSetIndex);
	}

	public float GetGenoBBPValue(long probeSetIndex) {
		return checkWorker().GetGenoBBPValue(probeSetIndex);
	}

	public float GetGenoNoCallPValue(long probeSetIndex) {
		return checkWorker().GetGenoNoCallPValue(probeSetIndex);
	}

	/**
	 * Called only after Read or ReadHeader, which have just ensured worker_ is set; it also resets
	 * NumProbeSetsLoaded to the worker's count.
	 */
	protected void setAttributes() {
		FullPathName = worker_.getFullPathName();
		ChipType = worker_.getChipType();
		Date = worker_.getDate();
		CellFile = worker_.getCellFile();

		Algorithm = worker_.getAlgorithm();
		AlgType = worker_.getAlgType();
		AlgVersion = worker_.getAlgVersion();
		NumAlgParams = worker_.getNumAlgParams();
		AlgParams = worker_.getAlgParams();

		NumChipSummary = worker_.getNumChipSummary();
		ChipSummary = worker_.getChipSummary();
		Rows = worker_.getRows();
		Cols = worker_.getCols();
		NumProbeSets = worker_.getNumProbeSets();
		NumQCProbeSets = worker_.getNumQCProbeSets();
		NumProbeSetsLoaded = worker_.getNumProbeSetsLoaded();
	}

	protected CHPFile checkWorker() {
		if(worker_ == null)
			throw new IllegalStateException();

		return worker_;
	}

	/**
	 * Creates a worker only when none exists, so repeated reads reuse the same worker and its
	 * loaded state until ReleaseCOMObject.
	 */
	protected CHPFile getWorker() {
		if(worker_ == null) {
			worker_ = helper_.getFactory().createCHPFile();
		}
		return worker_;
	}
}
