package torlaren.gdacfiles;

import torlaren.gdacfiles.file.CDFFile;
import torlaren.gdacfiles.util.FileHelper;

import java.util.Properties;

/**
 * Facade over a CDFFile worker. Callers set the input fields, call Exists or Read, then read the
 * output fields that the call copied back from the worker.
 */
public class GDACCDFFile {

	public GDACCDFFile() {
		this (null, null);
	}

	protected GDACCDFFile(String location) {
		this(location, null);
	}

	/**
	 * The worker is created here, so the checkWorker-based getters work straight after
	 * construction until ReleaseCOMObject drops it.
	 */
	private GDACCDFFile(String location, Properties tokens) {
		helper_ = new FileHelper(location, tokens);
		worker_ = this.getWorker();
	}

	/******************************** Inputs ******************************************/
	public String ChipType = "";
	public String LibPath = "";

	/******************************* Outputs ******************************************/
	public String FullPathName = "";
	public String Date = "";
	public int Rows = 0;
	public int Cols = 0;
	public int NumProbeSets = 0;
	public int NumQCProbeSets = 0;

	/************************* Filter By ProbeSet Type ********************************/
	/* Choose to only load a particular ProbeSet Type */
	public GDACFILES_FILTER_PROBESET_TYPE FilterProbeSet = GDACFILES_FILTER_PROBESET_TYPE.FILTER_ALL_PROBESET_TYPE;

	/************************* Filter By Filter QC Type *********************************/
	/* Choose to only load particular QC probesets; stored as an integer */
	public int FilterQCType = GDACFILES_QC_PROBESET_TYPE.getEnumType(GDACFILES_QC_PROBESET_TYPE.ALL_QC_TYPE);

	/************************* Load Probe Set/Lists/Group Data ***************************/
	/* Number of ProbeSets loaded by LoadProbeSets using the filter properties (FilterProbeSet, FilterQCType). */
	public int NumProbeSetsLoaded = 0;

	/********************** Worker to do the real dirty work... ************************/
	protected CDFFile worker_;

	protected FileHelper helper_;

	/**************************** Methods ********************************/
	public boolean Exists() {
		// setup worker object
		this.getWorker().setPath(ChipType, LibPath);

		// call the workers method:
		boolean ok = worker_.Exists();

		// Outputs are copied only when the file exists. On false, FullPathName and Date keep their
		// earlier values.
		if(ok) {
			// collect output data
			FullPathName = worker_.getFullPathName();
			Date = worker_.getDate();
		}
		return ok;
	}
	
	/**
	 * Every output is copied back even when Read returns false, so the fields then hold whatever
	 * the worker reports after the failed read.
	 */
	public boolean Read() {
		// setup worker object
		this.getWorker().setPath(ChipType, LibPath);

		// call the workers method:
		boolean ok = worker_.Read();

		// collect output data
		FullPathName = worker_.getFullPathName();
		Date = worker_.getDate();
		Rows = worker_.getRows();
		Cols = worker_.getCols();
		NumProbeSets = worker_.getNumProbeSets();
		NumQCProbeSets = worker_.getNumQCProbeSets();
		NumProbeSetsLoaded = worker_.getNumProbeSetsLoaded();
		return ok;
	}

	/**
	 * Uses checkWorker rather than getWorker, so after ReleaseCOMObject this throws
	 * IllegalStateException instead of creating a new worker. Set FilterProbeSet and FilterQCType
	 * before calling.
	 */
	public boolean LoadProbeSets() {
		// reset filter properties
		this.checkWorker().setFilter(FilterProbeSet, FilterQCType);

		// The finally block updates NumProbeSetsLoaded even if the worker throws, so the count
		// always mirrors the worker.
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
		return this.checkWorker().GetProbeSet(probeSetIndex);
	}

	public GDACProbeSet[] GetProbeSets() {
		return this.checkWorker().GetProbeSets();
	}

	public GDACCustomSeqProbeSet GetCustomSeqProbeSet(int probeSetIndex) {
		return this.checkWorker().GetCustomSeqProbeSet(probeSetIndex);
	}

	public GDACCustomSeqProbeSet[] GetCustomSeqProbeSets() {
		return this.checkWorker().GetCustomSeqProbeSets();
	}

	public GDACGenotypeProbeSet GetGenotypeProbeSet(int probeSetIndex) {
		return this.checkWorker().GetGenotypeProbeSet(probeSetIndex);
	}

	public GDACGenotypeProbeSet[] GetGenotypeProbeSets() {
		return this.checkWorker().GetGenotypeProbeSets();
	}

	public GDACControlProbeSet GetControlProbeSet(int probeSetIndex) {
		return this.checkWorker().GetControlProbeSet(probeSetIndex);
	}

	public GDACControlProbeSet[] GetControlProbeSets() {
		return this.checkWorker().GetControlProbeSets();
	}

	public GDACFILES_PROBESET_TYPE GetProbeSetType(int probeSetIndex) {
		return this.checkWorker().GetProbeSetType(probeSetIndex);
	}

	/* 
	 * Custom Sequencing Data 
	 */
	public GDACCustomSeqComposite GetCustomSeqComposite() {
		return this.checkWorker().GetCustomSeqComposite();
	}

	// Release COM object
	public boolean ReleaseCOMObject() {
		// A second call does nothing. Afterwards Exists and Read build a fresh worker through
		// getWorker, while every other method throws IllegalStateException.
		if(worker_ != null){
			worker_.ReleaseCOMObject();
			worker_ = null;
		}
		return true;
	}

	/* Worker utility methods */
	protected CDFFile checkWorker() {
		if(worker_ == null)
			throw new IllegalStateException();

		return worker_;
	}
	/**
	 * Creates the worker from the helper's factory on first use and reuses it after that.
	 */
	protected CDFFile getWorker() {
		if(worker_ == null) {
			worker_ = helper_.getFactory().createCDFFile();
		}
		return worker_;
	}
}
