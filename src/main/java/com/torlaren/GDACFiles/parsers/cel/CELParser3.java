/*
 * Parses the text, section-based version 3 CEL layout and answers the CELParser queries from what
 * it has stored. parseHeader reads sections up to and including HEADER, routing each one through
 * processSection, then hands the rest of the reader to parse(rd_). buildSectionAttributes picks
 * the section type: INTENSITY yields a cell section, while MASKS, OUTLIERS and MODIFIED yield
 * lists of grid locations. HEADER must come before INTENSITY, because the intensity section is
 * built with the rows_ and cols_ that HEADER sets. INTENSITY must come before OUTLIERS and MASKS,
 * which set flags on its cells. A second constructor copies another CELParser instead of reading a
 * stream.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.CellMeasurementList;
import com.torlaren.GDACFiles.DATInfo;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.NameValueParser;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.SectionAttributes;
import com.torlaren.GDACFiles.parsers.SectionAttributesParser;
import com.torlaren.GDACFiles.parsers.structs.GridCoords;
import com.torlaren.GDACFiles.parsers.structs.GridLoc;
import com.torlaren.GDACFiles.parsers.structs.JGridCoords;
import com.torlaren.GDACFiles.parsers.structs.NameVal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CELParser3
	extends SectionAttributesParser
	implements CELParser
{
	/**
	 * Reader shared by parseHeader and by every section created in buildSectionAttributes; it is
	 * null for a parser built by conversion.
	 */
	protected BufferedReader rd_;
	
	protected int cols_;
	protected int rows_;
	/**
	 * rows_ * cols_ after the size check in processHeader, or the source parser's probe count when
	 * converting.
	 */
	protected int numCells_;
	/**
	 * Required in HEADER; set to 0 when converting.
	 */
	protected int offsetX_;
	protected int offsetY_;
	protected GridCoords corners_;
	protected boolean axisInvertX_;
	protected boolean axisInvertY_;
	protected boolean swapXY_;
	protected DATInfo datInformation_;
	protected String chipType_;
	/**
	 * Stays null unless a CellMargin entry is found among the algorithm parameters, or is copied
	 * from the source parser.
	 */
	protected Integer cellMargin_;
	protected String algorithm_;
	protected List algorithmParams_;
	protected int numMasked_;
	protected int numOutliers_;
	
	/**
	 * Set when INTENSITY is processed; checkCells treats null as a missing INTENSITY section.
	 */
	protected CellSection cells_;

	public CELParser3(InputStream in, ParserTraits traits)
	{
		super(in, '=', traits);
		
		rd_ = createBufferedReader();
	}
	
	public CELParser3(InputStream in)
	{
		this(in, new ParserTraits());
	}

	/**
	 * Used just to convert versions
	 */
	public CELParser3(CELParser cf, ParserTraits traits)
	{
		// No stream is given, so every value below comes from cf and nothing is ever read.
		super(null, '=', traits);

		rd_ = null;
		cols_ = cf.getCols();
		rows_ = cf.getRows();
		numCells_ = cf.getNumProbes();
		offsetX_ = 0;
		offsetY_ = 0;
		corners_ = new JGridCoords(
			new GridLoc(cf.getUpperLeft().getPosX(), cf.getUpperLeft().getPosY()),
			new GridLoc(cf.getUpperRight().getPosX(), cf.getUpperRight().getPosY()),
			new GridLoc(cf.getLowerRight().getPosX(), cf.getLowerRight().getPosY()),
			new GridLoc(cf.getLowerLeft().getPosX(), cf.getLowerLeft().getPosY()));

		axisInvertX_ = cf.getInvertX();
		axisInvertY_ = cf.getInvertY();
		swapXY_ = cf.getSwapXY();

		chipType_ = cf.getChipType();
		datInformation_ = cf.getDATInformation();
		cellMargin_ = cf.getCellMargin();
		algorithm_ = cf.getAlgorithm();
		algorithmParams_ = new ArrayList();

		NameValue[] algParams = cf.getAlgParams();

		// Each name and value is copied with every LF or CRLF removed; for example, a value
		// "a\r\nb" becomes "ab".
		for (int i = 0; i < algParams.length; i++)
		{
			algorithmParams_.add(new NameVal(algParams[i].getName().replaceAll("\r?\n", ""),
				algParams[i].getValue().replaceAll("\r?\n", "")));
		}

		numMasked_ = cf.getNumMasked();
		numOutliers_ = cf.getNumOutliers();

		cells_ = new CellSection(rows_, cols_, traits_, cf.getMeasurements());

		// Marking both stages as done lets checkHeaderRead and checkRead pass without any parsing.
		headerRead_ = true;
		read_ = true;
	}

	public String getChipType() { checkHeaderRead("ChipType"); return chipType_; }
	public int getRows() { checkHeaderRead("Rows"); return rows_; }
	public int getCols() { checkHeaderRead("Cols"); return cols_; }
	public Integer getCellMargin() { checkHeaderRead("CellMargin"); return cellMargin_; }
	public GridLocation getUpperLeft() { checkHeaderRead("UpperLeft"); return corners_.getUpperLeft(); }
	public GridLocation getUpperRight() { checkHeaderRead("UpperRight"); return corners_.getUpperRight(); }
	public GridLocation getLowerLeft() { checkHeaderRead("LowerLeft"); return corners_.getLowerLeft(); }
	public GridLocation getLowerRight() { checkHeaderRead("LowerRight"); return corners_.getLowerRight(); }
	/**
	 * The version is fixed at 3 whatever the source, including for converted parsers.
	 */
	public int getFileVersion() { checkHeaderRead("FileVersion"); return 3; }
	public String getAlgorithm() { checkHeaderRead("Algorithm"); return algorithm_; }
	public int getNumAlgParams() { checkHeaderRead("NumAlgParams"); return algorithmParams_.size(); }
	public int getNumMasked() { checkHeaderRead("NumMasked"); return numMasked_; }
	public int getNumOutliers() { checkHeaderRead("NumOutliers"); return numOutliers_; }
	public int getNumProbes() { checkHeaderRead("NumProbes"); return numCells_; }
	public DATInfo getDATInformation() { checkHeaderRead("DATInformation"); return datInformation_; }
	public boolean getInvertX() { checkHeaderRead("InvertX"); return axisInvertX_; }
	public boolean getInvertY() { checkHeaderRead("InvertY"); return axisInvertY_; }
	public boolean getSwapXY() { checkHeaderRead("SwapXY"); return swapXY_; }
	
	public NameValue getAlgParam(int idx)
	{
		checkHeaderRead("AlgParams");
		// An idx outside 0..size-1 makes the list throw IndexOutOfBoundsException.
		return (NameValue)algorithmParams_.get(idx);
	}
	
	public NameValue[] getAlgParams()
	{
		checkHeaderRead("AlgParams");
		// Builds a new array on each call, sized exactly to the list.
		return (NameValue[])algorithmParams_.toArray(new NameValue[algorithmParams_.size()]);
	}
	
	public CellMeasurement getMeasurementByLocation(int x, int y)
	{
		checkRead();
		return cells_.getMeasurementByLocation(x, y);
	}
	
	public CellMeasurementList getMeasurements()
	{
		checkRead();
		return cells_.getMeasurements();
	}

	protected void parseHeader()
		throws IOException, ParseException
	{
		/* 
		 * Locate section header
		 */
		SectionAttributes attrs = readNextSection(rd_);
		// Sections that come before HEADER are processed too; the loop stops right after HEADER,
		// leaving everything after it to parse(rd_).
		while (attrs != null)
		{
			processSection(attrs);

			if (attrs.getSectionName().equals("HEADER"))
			{
				break;
			}

			attrs = readNextSection(rd_);
		}

		// Reaching the end of input without a HEADER section fails here.
		if (attrs == null)
		{
			throw new ParseException(getSAParserMessages().getMissingSectionString("HEADER"));
		}

		parse(rd_);
	}

	/**
	 * Left empty because the remaining input was already handed to parse(rd_) inside parseHeader.
	 */
	protected void parse()
		throws IOException, ParseException
	{
	}

	protected void processSection(SectionAttributes attrs)
		throws ParseException
	{
		// Unrecognised sections, MODIFIED included, are ignored here.
		if (attrs.getSectionName().equals("HEADER"))
		{
			processHeader(attrs);
		}
		else if (attrs.getSectionName().equals("INTENSITY"))
		{
			processIntensity(attrs);
		}
		else if (attrs.getSectionName().equals("OUTLIERS"))
		{
			processOutliers(attrs);
		}
		else if (attrs.getSectionName().equals("MASKS"))
		{
			processMasks(attrs);
		}
	}

	protected void processHeader(SectionAttributes attrs)
		throws ParseException
	{
		cols_ = traits_.numbers_.parseToInt(getRequiredAttribute(attrs, "Cols"));
		rows_ = traits_.numbers_.parseToInt(getRequiredAttribute(attrs, "Rows"));

		// The long product keeps the check itself from overflowing; for example, Rows=70000 and
		// Cols=70000 give 4,900,000,000, which is above Integer.MAX_VALUE, so they are rejected
		// before numCells_ could wrap.
		if ((rows_ < 0) || (cols_ < 0) || ((long)rows_ * (long)cols_ > Integer.MAX_VALUE))
		{
			throw new ParseException("Invalid grid size: Rows=" + rows_ + " Cols=" + cols_);
		}

		numCells_ = rows_ * cols_;
		offsetX_ = traits_.numbers_.parseToInt(getRequiredAttribute(attrs, "OffsetX"));
		offsetY_ = traits_.numbers_.parseToInt(getRequiredAttribute(attrs, "OffsetY"));
		corners_ = new JGridCoords(
			createGridLocation(getRequiredAttribute(attrs, "GridCornerUL")),
			createGridLocation(getRequiredAttribute(attrs, "GridCornerUR")),
			createGridLocation(getRequiredAttribute(attrs, "GridCornerLR")),
			createGridLocation(getRequiredAttribute(attrs, "GridCornerLL")));
		// Any nonzero value means true; the key spellings are matched exactly as written.
		axisInvertX_ = traits_.numbers_.parseToInt(getRequiredAttribute(attrs, "Axis-invertX")) != 0;
		axisInvertY_ = traits_.numbers_.parseToInt(getRequiredAttribute(attrs, "AxisInvertY")) != 0;
		swapXY_ = traits_.numbers_.parseToInt(getRequiredAttribute(attrs, "swapXY")) != 0;
		// The chip type comes from the DatHeader line, not from a separate attribute.
		datInformation_ = new DATLine(getRequiredAttribute(attrs, "DatHeader"));
		chipType_ = datInformation_.getChipType();
		// A file converted from version 2 has an empty algorithm and no parameters.
		algorithm_ = attrs.getAttribute("Algorithm");
		
		String algParams = attrs.getAttribute("AlgorithmParameters");
		
		// Parameters are ';' separated name:value pairs; for example,
		// "CellMargin:2;OutlierHigh:1.5" gives two entries.
		NameValueParser params = new NameValueParser(';', ':', traits_.locale_);

		// A missing AlgorithmParameters attribute gives an empty list rather than null.
		algorithmParams_ = (algParams == null) ? new ArrayList() : params.parseParams(algParams);

		ListIterator iter = algorithmParams_.listIterator();

		// Only the first CellMargin entry is used, and that parameter also stays in the list.
		while (iter.hasNext())
		{
			NameValue nv = (NameValue)iter.next();

			if (nv.getName().equals("CellMargin"))
			{
				cellMargin_ = traits_.numbers_.parseToInteger(nv.getValue());
				break;
			}
		}
	}

	protected void processIntensity(SectionAttributes attrs)
		throws ParseException
	{
		// The cast holds because buildSectionAttributes creates IntensitySectionAttributes for
		// every INTENSITY section.
		cells_ = ((IntensitySectionAttributes)attrs).getCells();
	}
	
	protected void processOutliers(SectionAttributes attrs)
		throws ParseException
	{
		// Outliers flag cells that already exist, so INTENSITY must have been processed first.
		checkCells();

		GridLocation loc;
		GridLocationsSectionAttributes outlierSect = (GridLocationsSectionAttributes)attrs;

		// The count is the number of listed locations, with duplicates included.
		numOutliers_ = outlierSect.getCells().size();

		Iterator iter = outlierSect.getCells().iterator();

		while (iter.hasNext())
		{
			loc = (GridLocation)iter.next();
			cells_.setOutlier(loc.getPosX(), loc.getPosY(), true);
		}
	}

	protected void processMasks(SectionAttributes attrs)
		throws ParseException
	{
		// The same ordering rule applies as for outliers: cells must exist before masks are
		// applied.
		checkCells();

		GridLocation loc;
		GridLocationsSectionAttributes maskSect = (GridLocationsSectionAttributes)attrs;

		numMasked_ = maskSect.getCells().size();

		Iterator iter = maskSect.getCells().iterator();

		while (iter.hasNext())
		{
			loc = (GridLocation)iter.next();
			cells_.setMasked(loc.getPosX(), loc.getPosY(), true);
		}
	}

	protected GridLocation createGridLocation(String val)
		throws ParseException
	{
		// Expects "x y" separated by whitespace; for example, "215 230" gives (215, 230).
		String[] fields = val.split("\\s+");
		
		// Pads to two entries so that fields[1] can always be indexed; a missing coordinate
		// reaches parseToInt as null, and any fields beyond the second are ignored.
		if (fields.length == 1)
		{
			fields = new String[] { fields[0], null };
		}
		else if (fields.length == 0)
		{
			fields = new String[] { null, null };
		}
		
		return new GridLoc(traits_.numbers_.parseToInt(fields[0]),
			traits_.numbers_.parseToInt(fields[1]));
	}
	
	protected SectionAttributes buildSectionAttributes(String sectionName)
	{
		SectionAttributes sa = null;
		
		// INTENSITY needs the grid size known at this moment to lay out its cells.
		if (sectionName.equals("INTENSITY"))
		{
			sa = new IntensitySectionAttributes(rd_, rows_, cols_, traits_);
		}
		else if (sectionName.equals("MASKS") || sectionName.equals("OUTLIERS") ||
			sectionName.equals("MODIFIED"))
		{
			// MODIFIED is parsed as a list of locations, but processSection does nothing with it.
			sa = new GridLocationsSectionAttributes(sectionName, rd_, traits_);
		}
		else
		{
			sa = super.buildSectionAttributes(sectionName);
		}
		
		return sa;
	}

	protected void validate()
		throws ParseException
	{
		// A file with no INTENSITY section fails validation.
		checkCells();
	}

	protected void checkCells()
		throws ParseException
	{
		if (cells_ == null)
		{
			throw new ParseException(getSAParserMessages().
				getMissingSectionString("INTENSITY"));
		}
	}
}
