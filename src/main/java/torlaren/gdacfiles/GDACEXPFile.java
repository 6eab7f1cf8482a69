/*
 * Exposes an EXP file's contents as public fields and hands the lookup and parsing to an EXPFile
 * worker made by the factory of a FileHelper built at construction. Callers set Name, ServerName,
 * DataPath and LibPath, then call Exists or Read. Each call first passes those four values to the
 * worker through setPath, then copies the worker's results back into the fields. ReleaseCOMObject
 * drops the worker. Exists and Read build a new one on demand, but GetProtocolStep and
 * GetProtocolSteps throw IllegalStateException until one exists again.
 */
package torlaren.gdacfiles;

import torlaren.gdacfiles.file.EXPFile;
import torlaren.gdacfiles.util.FileHelper;

import java.util.Properties;

public class GDACEXPFile
{

	/*
	 * Constructors
	 */
	public GDACEXPFile()
	{
		this((Properties) null);
	}

	private GDACEXPFile(Properties properties)
	{
		this(null, properties);
	}

	protected GDACEXPFile(String fileName)
	{
		this(fileName, null);
	}

	private GDACEXPFile(String fileName, Properties properties)
	{
		// create a file helper to manage the underlying file e.g. paths etc.
		helper_ = new FileHelper(fileName, properties);

		// getWorker has already stored the new worker in worker_, so this assignment keeps the
		// same instance, and a worker exists from construction on.
		worker_ = getWorker();
	}

	/*
	 * Exists - checks whether the file exists.
	 */
	public boolean Exists()
	{
		getWorker().setPath(Name, ServerName, DataPath, LibPath);

		// Reading worker_ directly works because getWorker on the line above has just made sure it
		// is not null.
		boolean result = worker_.Exists();

		// If the result is false, FullPathName and Date keep the values they held before.
		if (result)
		{
			// the file was found; take over the full path name the worker resolved it to
			FullPathName = worker_.getFullPathName();
			Date = worker_.getDate();
		}

		return result;
	}

	/*
	 * Read - reads in the values for an exp file
	 */
	public boolean Read()
	{
		getWorker().setPath(Name, ServerName, DataPath, LibPath);

		boolean result = worker_.Read();

		// worker might have discovered a more precise path to use rather than only the name
		FullPathName = worker_.getFullPathName();

		// Each field is copied even when the read returned false, so a failed Read replaces
		// earlier values with whatever the worker reports.
		ChipType = worker_.getChipType();
		Date = worker_.getDate();
		ChipLot = worker_.getChipLot();
		Operator = worker_.getOperator();
		SampleType = worker_.getSampleType();
		SampleDesc = worker_.getSampleDesc();
		Project = worker_.getProject();
		Comments = worker_.getComments();
		Reagents = worker_.getReagents();
		ReagentLot = worker_.getReagentLot();
		Protocol = worker_.getProtocol();
		Module = worker_.getModule();
		Station = worker_.getStation();
		HybridizeDate = worker_.getHybridizeDate();
		ScanPixelSize = worker_.getScanPixelSize();
		ScanFilter = worker_.getScanFilter();
		ScanDate = worker_.getScanDate();
		ScannerID = worker_.getScannerID();
		NumberOfScans = worker_.getNumberOfScans();
		ScannerType = worker_.getScannerType();
		NumProtocolSteps = worker_.getNumProtocolSteps();

		return result;
	}

	/**
	 * This goes through checkWorker, so after ReleaseCOMObject it throws IllegalStateException
	 * instead of creating a new worker that has read nothing.
	 */
	public String GetProtocolStep(int step)
	{
		return checkWorker().GetProtocolStep(step);
	}

	public String[] GetProtocolSteps()
	{
		return checkWorker().GetProtocolSteps();
	}

	/**
	 * A second call does nothing because worker_ is already null, and the result is true in every
	 * case.
	 */
	public boolean ReleaseCOMObject()
	{
		if (worker_ != null)
		{
			worker_.ReleaseCOMObject();
			worker_ = null;
		}

		return true;
	}

	/**
	 * Name, DataPath, LibPath and ServerName are inputs passed to setPath. The fields after them
	 * are outputs, and they stay "" or 0 until Exists or Read fills them.
	 */
	public String Name = "";
	public String DataPath = "";
	public String LibPath = "";
	public String ServerName = "";
	public String FullPathName = "";
	public String ChipType = "";
	public String Date = "";
	public String ChipLot = "";
	public String Operator = "";
	public String SampleType = "";
	public String SampleDesc = "";
	public String Project = "";
	public String Comments = "";
	public String Reagents = "";
	public String ReagentLot = "";
	public String Protocol = "";
	public String Station = "";
	public String Module = "";
	public String HybridizeDate = "";
	public String ScanPixelSize = "";
	public String ScanFilter = "";
	public String ScanDate = "";
	public String ScannerID = "";
	public int NumberOfScans = 0;
	public String ScannerType = "";
	public int NumProtocolSteps = 0;

	/*
	 * Workhorse methods
	 */
	protected EXPFile checkWorker()
	{
		if (worker_ == null)
			throw new IllegalStateException();

		return worker_;
	}

	protected EXPFile getWorker()
	{
		if (worker_ == null)
			worker_ = helper_.getFactory().createEXPFile();

		return worker_;
	}

	protected EXPFile worker_;
	protected FileHelper helper_;
}
