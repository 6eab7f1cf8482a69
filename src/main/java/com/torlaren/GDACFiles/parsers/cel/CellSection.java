package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.CellMeasurementList;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserErrorMessages;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.api.APICastHelper;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Holds the cell grid in row-major order, one slot per position, indexed by x + y*cols.
 */
public class CellSection
{
    //---------------- Section constants ---------------------------
    public static final String X = "X";
    public static final String Y = "Y";
    public static final String MEAN = "MEAN";
    public static final String STDEV = "STDV";
    public static final String NPIXELS = "NPIXELS";
    
    //------------------- members -------------------------
    protected int rows_;
    protected int cols_;
    protected ParserTraits traits_;
    protected CellMeasurement[] cells_;
    
    
    //------------------------ Constructor ---------------------
    public CellSection(int rows, int cols, ParserTraits traits)
    {
        rows_ = rows;
        cols_ = cols;
        traits_ = traits;
    }

    //--------------- Constructor with an existing measurement list -----------------
    public CellSection(int rows, int cols, ParserTraits traits, 
                        CellMeasurementList measurements)
    {
        this(rows, cols, traits);
        // Slots for positions absent from the source list stay null.
        cells_  = new CellMeasurement[rows*cols];
        for (int i = 0; i < measurements.getNumProbes(); ++i)
        {
            CellMeasurement m = measurements.getCellMeasurementByIndex(i);
            // Each measurement is copied into a new StdCellMeasurement, so later mask and outlier
            // changes do not touch the source list.
            cells_[getOffset(m.getPosX(), m.getPosY())] = new StdCellMeasurement(m);
        }
    }

    //-------------------- Read the section from the stream ------------------------  
    /**Parse the given stream for this section.
     *
     *@param rd the stream to parse
     *@param header the cell header parsed already from the stream as it is 
     *			another object's responsibility to parse the number of 
                    cells line
     *@param numCells the number of cells to read
     *
     *@throws ParseException if there is a problem parsing the stream
     *@throws IOException if the is a problem reading the stream
     */

    public void parse(BufferedReader rd, String header, int numCells) 
                        throws ParseException, IOException
    {
        int x_offset = -1;
        int y_offset = -1;
        int m_offset = -1;
        int sd_offset = -1;
        int p_offset = -1;
        
        // Column names are matched case-insensitively and may appear in any order; their positions
        // are used to pick fields from each data row.
        String parts[] = header.toUpperCase().split("\t");
        
        //check for the header in the file
        for (int i = 0; i < parts.length; ++i)
        {
            if (parts[i].equals(X))
            {
                x_offset = i;
            }
            else if (parts[i].equals(Y))
            {
                y_offset = i;
            }
            else if (parts[i].equals(MEAN))
            {
                m_offset = i;
            }
            else if (parts[i].equals(STDEV))
            {
                sd_offset = i;
            }
            else if (parts[i].equals(NPIXELS))
            {
                p_offset = i;
            }
        }
        //check that there was a header for each cell
        if (x_offset == -1)
        {
            throwHeaderNotFound(X);
        }
        else if (y_offset == -1)
        {
            throwHeaderNotFound(Y);
        }
        else if (m_offset == -1)
        {
            throwHeaderNotFound(MEAN);
        }
        else if (sd_offset == -1)
        {
            throwHeaderNotFound(STDEV);
        }
        else if (p_offset == -1)
        {
            throwHeaderNotFound(NPIXELS);
        }

        // The array is sized by rows*cols, not numCells, because each cell is stored at its grid
        // offset; a position out of range raises ArrayIndexOutOfBoundsException.
        cells_ = new CellMeasurement[getNumProbes()];
        //now read the data
        for (int i = 0; i < numCells; ++i)
        {
            String line = rd.readLine();
            
            //make sure there is data
            if (line == null)
            {
                // throwFileTooShort always throws, so a null line never reaches the split below.
                throwFileTooShort();
            }
            
            parts = line.split("\t");
            int x = traits_.numbers_.parseToInt(getField(parts,x_offset, X).trim());
            int y = traits_.numbers_.parseToInt(getField(parts, y_offset, Y).trim());
            float mean = traits_.numbers_.parseToFlt(
                                    getField(parts, m_offset, MEAN).trim());
            float stdv = traits_.numbers_.parseToFlt(
                                    getField(parts, sd_offset, STDEV).trim());
            int npixels = traits_.numbers_.parseToInt(
                                    getField(parts, p_offset, NPIXELS).trim());
            
            // A repeated x,y position overwrites the earlier cell at that slot.
            cells_[this.getOffset(x, y)] = new StdCellMeasurement(x, y, mean, stdv, npixels);
        }
    }
    
    //------------ Get the data from this cell --------------------------------
    public int getNumProbes()
    {
        // Reports the full grid size, which may exceed the number of cells actually read; unread
        // slots are null.
        return rows_*cols_;
    }

    public CellMeasurement getMeasurementByLocation(int x, int y)
    {
        return cells_[getOffset(x, y)];
    }
    
    public CellMeasurementList getMeasurements()
    {
        // The returned list is a live view of cells_; changes made later through setMasked or
        // setOutlier show through it.
        return new MeasurementList();
    }

    //------------- Utility inner class exposing the cells as a CellMeasurementList ----------------
    protected class MeasurementList implements CellMeasurementList
    {
	    public MeasurementList()
	    {}

	    /**
	     * Always reports list index 0.
	     */
	    public int getListIndex()
	    {
	        return 0;
	    }

	    public int getNumProbes()
	    {
	        return rows_*cols_;
	    }

	    public CellMeasurement getCellMeasurementByIndex(int index)
	    {
	        return cells_[index];
	    }

	    public CellMeasurement[] getCellMeasurements()
	    {
	        // Returns the backing array itself, not a copy.
	        return cells_;
	    }

	    public Object cast(String name)
        {
            return APICastHelper.cast(name, this);
        }
    }
                    
    //------------------------ Mask and compress the section --------------------
    public void setOutlier(int x, int y, boolean o)
    {
        ((StdCellMeasurement)getMeasurementByLocation(x,y)).setOutlier(o);
    }

    public void setMasked(int x, int y, boolean m)
    {
        ((StdCellMeasurement)getMeasurementByLocation(x,y)).setMasked(m);
    }    

    //------------------ Utility functions, copied over from SasctionAttributes-----------
    /**Simple utility function, causes the parse to throw a parse exception
     * saying the file file ended prematurely, I added this function as it is 
     * used in enough places that I wanted to make sure there was not 
     * a typo error in the string specification
     *
     * @throws ParseException when function is called
     */
    protected void throwFileTooShort() throws ParseException, IOException
    {
        throw new ParseException(getParserMessages().getFileTooShortString()); 
    }
    
    /**Simple utility function, causes parse to throw a parse exception
     * for name not found in a section
     *
     * @param name name that was not found
     * @throws ParseException when function is called
     */
    protected void throwHeaderNotFound(String name) 
                                        throws ParseException, IOException
    {
        throw new ParseException(getParserMessages().getHeaderNotFoundString(name)); 
    }
    
    
    /**Get the given field from an array, if you fall off the end throw a 
     * parse exception, if not a string object would have been thrown, 
     * which tells you nothing about the error
     *
     * @param parts the data to look in
     * @param index where to look for the datum
     * @param name the name of the field you are looking for
     * @throws ParseException if the index is too large for parts
     * @return the string at parts[index]
     *
     */
    protected String getField(String[] parts, int index, String name) 
                              throws ParseException
    {
        // Only the upper bound is checked; callers pass offsets already confirmed to be
        // non-negative by the header check.
        if (index >= parts.length)
        {
            throw new ParseException(
                            getParserMessages().getFieldNotFoundString(name));    
        }
        return parts[index];
    }    
    
    //------------------- Generic offset function check bounds and calculate offset -----------------
    protected int getOffset(int x, int y)
    {
        // Example: with 10 columns, x=3, y=2 maps to offset 3 + 2*10 = 23.
        if (x >= cols_ || y >= rows_ || x < 0 || y < 0)
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        return x + y*cols_;
    }

    //------------ factory function for parser error messages -----------------
    protected ParserErrorMessages getParserMessages()
    {
        return new ParserErrorMessages(traits_.locale_);
    }
}
