/*
 * Exposes a DAT image file through public fields backed by a DATFile worker from the FileHelper's
 * factory. Callers set the location inputs, then Exists, Read or ReadHeader passes them to the
 * worker via setPath and copies header values back; pixel intensities are fetched from the worker
 * on each call. ReleaseCOMObject drops the worker, after which the intensity accessors throw
 * IllegalStateException until a later read creates a new one.
 */
package torlaren.gdacfiles;

import torlaren.gdacfiles.file.DATFile;
import torlaren.gdacfiles.util.FileHelper;

import java.util.Properties;

public class GDACDATFile {

	public GDACDATFile() {
		this (null, null);
	}

	protected GDACDATFile(String location) {
		this(location, null);
	}

	/**
	 * The worker is created here so the intensity accessors pass checkWorker even before a read.
	 */
	private GDACDATFile(String location, Properties tokens) {
		helper_ = new FileHelper(location, tokens);
		worker_ = this.getWorker();
	}

	/***************************** Inputs **************************************/
	public String Name = "";
	public String DataPath = "";
	public String LibPath = "";
	public String ServerName = "";

	/****************************** Outputs **************************************/
	public String FullPathName = "";  
	public String ChipType = "";
	public String Date = "";
	public int NumPixelsPerRow = 0;
	public int NumRows = 0;
	public int MinData = 0;
	public int MaxData = 0;
	public int PixelSize = 0;
	public int CellMargin = 0;
	public int ScanSpeed = 0;
	public String ScanDate = "";
	public String ScannerID = "";
	public int UpperLeftX = 0;
	public int UpperLeftY = 0;
	public int UpperRightX = 0;
	public int UpperRightY = 0;
	public int LowerLeftX = 0;
	public int LowerLeftY = 0;
	public int LowerRightX = 0;
	public int LowerRightY = 0;

	/********************** Worker to do the real dirty work... ************************/
	protected DATFile worker_; 

	protected FileHelper helper_;

	/**************************** Methods ********************************/
	public boolean Exists() {
		// setup file location
		this.getWorker().setPath(Name, ServerName, DataPath, LibPath);

		// call workers method:
		boolean ok = worker_.Exists();

		// Only the path and date are copied, and only when the file exists; other outputs are
		// untouched.
		if(ok)
		{
			FullPathName = worker_.getFullPathName();
			Date = worker_.getDate();
		}
		return ok;
	}

	public boolean Read() {
		// setup file location
		this.getWorker().setPath(Name, ServerName, DataPath, LibPath);

		// call workers method:
		boolean ok = worker_.Read();
		// Outputs are refreshed even when the read fails.
		setAttributes();
		return ok;
	}

	public boolean ReadHeader() {
		// setup file location
		this.getWorker().setPath(Name, ServerName, DataPath, LibPath);

		// call workers method:
		boolean ok = worker_.ReadHeader();
		setAttributes();
		return ok;
	}

	/**
	 * Each call goes to the worker; the returned value is not stored in this object.
	 */
	public int GetIntensity(int x, int y) {
		return checkWorker().GetIntensity(x, y);
	}

	public int[] GetLineIntensities(int line) {
		return checkWorker().GetLineIntensities(line);
	}

	public boolean ReleaseCOMObject() {
		if(worker_ != null){
			worker_.ReleaseCOMObject();
			worker_ = null;
		}
		return true;
	}

	/* Worker utility methods */
	protected DATFile checkWorker() {
		if(worker_ == null)
			throw new IllegalStateException();

		return worker_;
	}

	/**
	 * Reads worker_ without a null check; Read and ReadHeader, its only callers here, set up the
	 * worker through getWorker first.
	 */
	protected void setAttributes() {
		FullPathName = worker_.getFullPathName();
		ChipType = worker_.getChipType();
		Date = worker_.getDate();
		NumPixelsPerRow = worker_.getNumPixelsPerRow();
		NumRows = worker_.getNumRows();
		MinData =  worker_.getMinData();
		MaxData =  worker_.getMaxData();
		PixelSize =  worker_.getPixelSize();
		ScanSpeed = worker_.getScanSpeed();
		ScanDate =  worker_.getScanDate();
		ScannerID =  worker_.getScannerID();

		CellMargin = worker_.getCellMargin();
		UpperLeftX =  worker_.getUpperLeftX();
		UpperLeftY =  worker_.getUpperLeftY();
		UpperRightX =  worker_.getUpperRightX();
		UpperRightY =  worker_.getUpperRightY();
		LowerLeftX =  worker_.getLowerLeftX();
		LowerLeftY =  worker_.getLowerLeftY();
		LowerRightX =  worker_.getLowerRightX();
		LowerRightY =  worker_.getLowerRightY();
	}

	/**
	 * Lazy creation lets the read methods recover after ReleaseCOMObject, while accessors that use
	 * checkWorker do not.
	 */
	protected DATFile getWorker() {
		if(worker_ == null)
		{
			worker_ = helper_.getFactory().createDATFile();
		}
		return worker_;
	}
}
