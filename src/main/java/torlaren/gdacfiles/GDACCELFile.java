/*
 * Exposes a CEL file through public fields backed by a CELFile worker that the FileHelper's
 * factory creates. Callers set Name, ServerName, DataPath and LibPath, then call Exists, Read or
 * ReadHeader; each passes those inputs to the worker with setPath and copies results back into the
 * output fields. Probe, parameter and per-cell accessors forward to the worker and need one to be
 * present: after ReleaseCOMObject they throw IllegalStateException until a later Exists, Read or
 * ReadHeader creates a new worker.
 */
package torlaren.gdacfiles;

import torlaren.gdacfiles.file.CELFile;
import torlaren.gdacfiles.util.FileHelper;

import java.util.Properties;

public class GDACCELFile {

	public GDACCELFile() {
		this (null, null);
	}

	protected GDACCELFile(String location) {
		this(location, null);
	}

	/**
	 * The two other constructors delegate here with null tokens; the worker is created eagerly, so
	 * checkWorker succeeds even before any read.
	 */
	private GDACCELFile(String location, Properties tokens) {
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
	public int FileVersion = 0;
	public String Algorithm = "";
	public String AlgParams = "";
	public int NumAlgParams = 0;
	public int CellMargin = 0;
	public int Rows = 0;
	public int Cols = 0;
	public int NumMasked = 0;
	public int NumOutliers = 0;
	public int NumProbes = 0;
	public int UpperLeftX = 0;
	public int UpperLeftY = 0;
	public int UpperRightX = 0;
	public int UpperRightY = 0;
	public int LowerLeftX = 0;
	public int LowerLeftY = 0;
	public int LowerRightX = 0;
	public int LowerRightY = 0;
	public String DatHeader = null;

	protected CELFile worker_;
	protected FileHelper helper_;

	/**************************** Methods ********************************/
	public boolean Exists() {
		this.getWorker().setPath(Name, ServerName, DataPath, LibPath);
		boolean ok = worker_.Exists();

		// On failure the outputs are left as they were, so they may still hold values from an
		// earlier call.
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

		// Outputs are copied whether or not the read succeeded, so on failure they show whatever
		// the worker then reports.
		setAttributes();
		return ok;
	}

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

	public GDACProbe GetProbeByIndex(int idx) {
		return checkWorker().GetProbeByIndex(idx);
	}

	public GDACProbe GetProbeByPosition(int x, int y) {
		return checkWorker().GetProbeByPosition(x, y);
	}

	public GDACProbe[] GetProbes() {
		return checkWorker().GetProbes();
	}

	// Release COM object
	public boolean ReleaseCOMObject() {
		// Dropping the reference makes later accessors fail in checkWorker, while Exists, Read and
		// ReadHeader go through getWorker and build a new worker; a second call does nothing and
		// still returns true.
		if(worker_ != null)
		{
			worker_.ReleaseCOMObject();
			worker_ = null;
		}
		return true;
	}

	/**
	 * Uses checkWorker, not getWorker, so a worker must still be present; the outputs are
	 * refreshed afterwards so the fields match the worker's state after conversion.
	 */
	public boolean ConvertToVersion3() {
		boolean ok = checkWorker().ConvertToVersion3();
		setAttributes();
		return ok;
	}

	/* Per-cell data access by position */
	public float GetIntensity(int x, int y) {
		return checkWorker().GetIntensity(x, y);
	}

	public float GetStdv(int x, int y) {
		return checkWorker().GetStdv(x, y);
	}

	public int GetPixels(int x, int y) {
		return checkWorker().GetPixels(x, y);
	}

	public boolean IsOutlier(int x, int y) {
		return checkWorker().IsOutlier(x, y);
	}

	public boolean IsMasked(int x, int y) {
		return checkWorker().IsMasked(x, y);
	}

	/* Worker utility methods */
	protected CELFile checkWorker() {
		// Used by the accessors that read existing data; it never creates a worker.
		if(worker_ == null)
			throw new IllegalStateException();

		return worker_;
	}

	/**
	 * Reads worker_ directly; its only callers here are Read and ReadHeader, which go through
	 * getWorker first, and ConvertToVersion3, which goes through checkWorker.
	 */
	protected void setAttributes() {
		FullPathName = worker_.getFullPathName();
		ChipType = worker_.getChipType();
		Date = worker_.getDate();
		FileVersion = worker_.getFileVersion();
		NumProbes = worker_.getNumProbes();

		Algorithm = worker_.getAlgorithm();
		AlgParams = worker_.getAlgParams();
		NumAlgParams = worker_.getNumAlgParams();

		CellMargin = worker_.getCellMargin();
		Rows = worker_.getRows();
		Cols = worker_.getCols();
		NumProbes = worker_.getNumProbes();
		NumMasked = worker_.getNumMasked();
		NumOutliers = worker_.getNumOutliers();

		UpperLeftX = worker_.getUpperLeftX();
		UpperLeftY = worker_.getUpperLeftY();
		UpperRightX = worker_.getUpperRightX();
		UpperRightY = worker_.getUpperRightY();
		LowerLeftX = worker_.getLowerLeftX();
		LowerLeftY = worker_.getLowerLeftY();
		LowerRightX = worker_.getLowerRightX();
		LowerRightY = worker_.getLowerRightY();

		DatHeader = worker_.getDatHeader();
	}

	/**
	 * Lazily creates the worker from the helper's factory; the constructor calls this, and so does
	 * each path-setting method after ReleaseCOMObject.
	 */
	protected CELFile getWorker() {
		if(worker_ == null)
		{
			worker_ = helper_.getFactory().createCELFile();
		}
		return worker_;
	}
}
