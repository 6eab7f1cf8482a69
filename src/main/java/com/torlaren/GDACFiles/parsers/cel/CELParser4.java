/*
 * Reads the binary version 4 CEL layout through BinaryParser's fixed-order reads. parseHeader
 * consumes the header fields, then the corner and DatHeader values embedded in a text header
 * string, the algorithm strings and the counts. It then reads the full cell grid and the outlier
 * and mask point lists. parse reads only the trailing subgrid array, whose length numSubgrids_
 * came from the header. Cells are stored row-major and indexed by getOffset, and MeasurementList
 * exposes them through the enclosing parser. Axis inversion and swapping are reported as false.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.CellMeasurementList;
import com.torlaren.GDACFiles.DATInfo;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.BinaryParser;
import com.torlaren.GDACFiles.parsers.NameValueParser;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.structs.GridLoc;
import com.torlaren.GDACFiles.parsers.structs.Point;
import com.torlaren.GDACFiles.parsers.structs.PointType;
import com.torlaren.GDACFiles.parsers.structs.SubgridArray;
import com.torlaren.GDACFiles.parsers.structs.WSubgridArrayType;
import com.torlaren.api.APICastHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CELParser4
	extends BinaryParser
	implements CELParser
{
	/**
	 * Key whose value, up to the end of its line, is the DAT header text.
	 */
	protected static final String DAT_HEADER_START = "DatHeader=";

	protected int rows_;
	protected int cols_;
	/**
	 * This count is read from the file, while the cell array is sized rows_ * cols_, so the two
	 * can differ.
	 */
	protected int numCells_;
	/**
	 * Text header holding DatHeader and the GridCorner entries that getCorner searches.
	 */
	protected String headerString_;
	protected DATInfo datInformation_;
	protected String chipType_;
	protected GridLocation upperLeft_;
	protected GridLocation upperRight_;
	protected GridLocation lowerLeft_;
	protected GridLocation lowerRight_;
	protected String algorithm_;
	protected List algorithmParams_;
	protected Integer cellMargin_;
	protected int numOutliers_;
	protected int numMasked_;
	protected int numSubgrids_;
	protected CellMeasurement[]	cells_;
	protected SubgridArray subgrids_;
		
	/**
	 * An inner, non-static class, so every call reads the parser's current fields; it holds no
	 * state of its own.
	 */
	protected class MeasurementList
		implements CellMeasurementList
	{
		public MeasurementList() {}
		public int getListIndex() { return 0; }
		/**
		 * Reports the count from the header, not the array length.
		 */
		public int getNumProbes() { return numCells_; }
		public CellMeasurement getCellMeasurementByIndex(int idx) { return CELParser4.this.getCellMeasurementByIndex(idx); }
		/**
		 * Hands back the parser's own array rather than a copy.
		 */
		public CellMeasurement[] getCellMeasurements() { return CELParser4.this.getCellMeasurementsArray(); }
		
		public Object cast(String target) { return APICastHelper.cast(target, this); }
	}

	public CELParser4(InputStream in, ParserTraits traits)
	{
		super(in, traits);
	}
	
	public CELParser4(InputStream in)
	{
		this(in, new ParserTraits());
	}
	
	public String getChipType()
	{
		checkHeaderRead("ChipType");
		return chipType_;
	}

	public int getRows()
	{
		checkHeaderRead("Rows");
		return rows_;
	}

	public int getCols()
	{
		checkHeaderRead("Cols");
		return cols_;
	}

	public GridLocation getUpperLeft()
	{
		checkHeaderRead("UpperLeft");
		return upperLeft_;
	}

	public GridLocation getUpperRight()
	{
		checkHeaderRead("UpperRight");
		return upperRight_;
	}

	public GridLocation getLowerLeft()
	{
		checkHeaderRead("LowerLeft");
		return lowerLeft_;
	}

	public GridLocation getLowerRight()
	{
		checkHeaderRead("LowerRight");
		return lowerRight_;
	}

	public Integer getCellMargin()
	{
		checkHeaderRead("CellMargin");
		return cellMargin_;
	}

	public int getFileVersion()
	{
		checkHeaderRead("FileVersion");
		return 4;
	}

	public String getAlgorithm()
	{
		checkHeaderRead("Algorithm");
		return algorithm_;
	}

	public int getNumAlgParams()
	{
		checkHeaderRead("NumAlgParams");
		return algorithmParams_.size();
	}

	public NameValue getAlgParam(int idx)
	{
		checkHeaderRead("AlgParams");
		return (NameValue)algorithmParams_.get(idx);
	}

	public NameValue[] getAlgParams()
	{
		checkHeaderRead("AlgParams");
		return (NameValue[])algorithmParams_.toArray(new NameValue[algorithmParams_.size()]);
	}

	public int getNumMasked()
	{
		checkHeaderRead("NumMasked");
		return numMasked_;
	}

	public int getNumOutliers()
	{
		checkHeaderRead("NumOutliers");
		return numOutliers_;
	}

	public int getNumProbes()
	{
		checkHeaderRead("NumProbes");
		return numCells_;
	}

	public DATInfo getDATInformation()
	{
		checkHeaderRead("DATInformation");
		return datInformation_;
	}

	public boolean getInvertX()
	{
		checkHeaderRead("InvertX");
		return false;
	}

	public boolean getInvertY()
	{
		checkHeaderRead("InvertY");
		return false;
	}

	public boolean getSwapXY()
	{
		checkHeaderRead("SwapXY");
		return false;
	}

	public CellMeasurement getMeasurementByLocation(int x, int y)
	{
		checkRead();
		// Coordinates outside the grid throw IndexOutOfBoundsException from getOffset.
		return cells_[getOffset(x, y)];
	}

	public CellMeasurementList getMeasurements()
	{
		checkRead();
		// A new wrapper on each call, with every wrapper viewing the same cells.
		return new MeasurementList();
	}

	protected CellMeasurement getCellMeasurementByIndex(int idx)
	{
		return cells_[idx];
	}

	protected CellMeasurement[] getCellMeasurementsArray()
	{
		return cells_;
	}

	protected void parseHeader()
		throws IOException, ParseException
	{
		// The first two ints are the magic number and version that CELParserFactory checked before
		// rewinding the stream.
		discardInt();
		discardInt();
		// Columns come before rows in the binary layout.
		cols_ = readInt();
		rows_ = readInt();

		// Rejects negative sizes and products beyond Integer.MAX_VALUE, so that rows_ * cols_ in
		// parseCells cannot overflow.
		if ((rows_ < 0) || (cols_ < 0) || ((long)rows_ * (long)cols_ > Integer.MAX_VALUE))
		{
			throw new ParseException("Invalid grid size: Rows=" + rows_ + " Cols=" + cols_);
		}

		numCells_ = readInt();
		headerString_ = readLengthTaggedString();
		
		int start = headerString_.indexOf(DAT_HEADER_START) + DAT_HEADER_START.length();
		// The line ends at the newline, or at the end of the header when there is none; a CR
		// before the newline is dropped too.
		int end = headerString_.indexOf('\n', start);

		if (end < 0)
		{
			end = headerString_.length();
		}

		if (end > start && headerString_.charAt(end - 1) == '\r')
		{
			end--;
		}

		// For example, a header containing "DatHeader=abc\r\nGridCornerUL=..." yields the line
		// "abc".
		datInformation_ = new DATLine(headerString_.substring(start, end));
		chipType_ = datInformation_.getChipType();
		// Each corner search scans the whole header string, so the order of these calls does not
		// matter.
		upperLeft_ = getCorner("UL");
		lowerLeft_ = getCorner("LL");
		upperRight_ = getCorner("UR");
		lowerRight_ = getCorner("LR");
		algorithm_ = readLengthTaggedString();

		String algParamsString = readLengthTaggedString();

		if (algParamsString != null)
		{
			// Space-separated parameters are tried first.
			NameValueParser parser = new NameValueParser(' ', traits_.locale_);

			try
			{
				algorithmParams_ = parser.parseParams(algParamsString);
			}
			catch (ParseException exp)
			{
				// Fall back to ';' separated name:value params

				parser = new NameValueParser(';', ':', traits_.locale_);

				algorithmParams_ = parser.parseParams(algParamsString);
			}
		}
		else
		{
			// A null string gives the shared, immutable empty list.
			algorithmParams_ = Collections.EMPTY_LIST;
		}

		// After the algorithm strings come four ints in this fixed order, followed by the cell
		// records.
		cellMargin_ = new Integer(readInt());
		numOutliers_ = readInt();
		numMasked_ = readInt();
		numSubgrids_ = readInt();

		// Cells must be filled before outliers and masks, which flag existing cells by their
		// position.
		parseCells();
		parseOutliers();
		parseMasked();
	}

	protected void parse()
		throws IOException, ParseException
	{
		// After parseHeader, only the subgrid block is left to read.
		parseSubgrids();
	}
	
	protected void parseCells()
		throws IOException, ParseException
	{
		cells_ = new CellMeasurement[rows_ * cols_];

		// One buffer and one view over it are refilled for every cell, so each StdCellMeasurement
		// is built from reusable right after its own record is read.
		byte[] buf = new byte[BinaryCellMeasurementType.INSTANCE.getSize()];

		ByteBuffer directBuf = wrap(buf);
		BinaryCellMeasurement reusable = new BinaryCellMeasurement(directBuf, traits_);

		int i = 0;

		for (int y = 0; y < rows_; y++)
		{
			for (int x = 0; x < cols_; x++)
			{
				read(buf);
				// i tracks getOffset(x, y); for example, with cols_ = 3, x = 2 and y = 1 give
				// index 5.
				cells_[i] = new StdCellMeasurement(x, y, reusable);
				i++;
			}
		}
	}

	protected void parseOutliers()
		throws IOException, ParseException
	{
		byte[] buf = new byte[PointType.INSTANCE.getSize()];
		ByteBuffer directBuf = wrap(buf);
		Point reusable = new Point(directBuf, traits_);

		for (int i = 0; i < numOutliers_; i++)
		{
			read(buf);
			// reusable reads from buf, so it gives the position of the record just read; a
			// position outside the grid throws IndexOutOfBoundsException, and the cast holds
			// because parseCells stores only StdCellMeasurement.
			StdCellMeasurement cell = (StdCellMeasurement)cells_[getOffset(reusable.getPosX(),
				reusable.getPosY())];
			cell.setOutlier(true);
		}
	}

	protected void parseMasked()
		throws IOException, ParseException
	{
		byte[] buf = new byte[PointType.INSTANCE.getSize()];
		ByteBuffer directBuf = wrap(buf);
		Point reusable = new Point(directBuf, traits_);

		for (int i = 0; i < numMasked_; i++)
		{
			read(buf);
			StdCellMeasurement cell = (StdCellMeasurement)cells_[getOffset(reusable.getPosX(),
				reusable.getPosY())];
			cell.setMasked(true);
		}
	}

	protected void parseSubgrids()
		throws IOException, ParseException
	{
		WSubgridArrayType type = new WSubgridArrayType(numSubgrids_);

		subgrids_ = (SubgridArray)read(type);
	}

	protected GridLocation getCorner(String id)
		throws ParseException
	{
		String key = "GridCorner" + id;
		// Only unsigned decimal digits match; for example, "GridCornerUL=212 205" gives (212,
		// 205), while a sign or a decimal point means no match and a missing-field error.
		Pattern p = Pattern.compile(key + "=([0-9]+)\\s+([0-9]+)");
		Matcher m = p.matcher(headerString_);

		if (!m.find())
		{
			throwMissingField(key);
		}

		String xs = m.group(1);
		String ys = m.group(2);
		return new GridLoc(traits_.numbers_.parseToInt(xs), traits_.numbers_.parseToInt(ys));
	}
	
	protected int getOffset(int x, int y)
	{
		// Each coordinate is checked on its own because a bad x could still land inside the array
		// on another row; for example, with cols_ = 3, (3, 0) would alias (0, 1).
		if ((x >= cols_) || (y >= rows_) || (x < 0) || (y < 0))
		{
			throw new IndexOutOfBoundsException();
		}

		return x + (y * cols_);
	}
}
