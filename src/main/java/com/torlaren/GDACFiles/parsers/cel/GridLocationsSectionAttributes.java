package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserErrorMessages;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.SectionAttributes;
import com.torlaren.GDACFiles.parsers.SectionAttributesParserErrorMessages;
import com.torlaren.GDACFiles.parsers.structs.GridLoc;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * Reads a section listing X/Y grid locations, such as masked or outlier cells, whose rows follow
 * the CellHeader line.
 */
public class GridLocationsSectionAttributes extends SectionAttributes
{
    //----------------- members ----------------------
    protected ParserTraits traits_;
    protected Vector cells_ = new Vector();
    protected BufferedReader rd_;
    
    //------------- Constructor -------------------------
    public GridLocationsSectionAttributes(String name, BufferedReader rd, ParserTraits traits)
    {
        super(name, '=', traits.locale_);
        rd_ = rd;
        traits_ = traits;
    }

    public GridLocationsSectionAttributes(String name, BufferedReader rd)
    {
        this(name, rd, new ParserTraits());
    }
    
    //------------------ Retreve masked or outlier grid locations ----------------------
    public List getCells()
    {
        return cells_;
    }
    
    //------------------ Pass all work up, but check for cell header ------------------
    protected String parseLine(String line) throws ParseException, IOException
    {
        String attrib = super.parseLine(line);
        
        // The data rows are read as soon as CellHeader is seen, so NumberCells must appear earlier
        // in the section.
        if (attrib.equals("CellHeader"))
        {
            parseCells();
        }
        return attrib;
    }
    
    //------------------- Read the cells requested by the header ------------------
    protected void parseCells() throws ParseException, IOException
    {
        int x = -1;
        int y = -1;
        
        String cellHeader = getAttribute("CellHeader");
        // Only X and Y columns are looked for; any other columns in the header are ignored.
        String parts[] = cellHeader.split("\t");
        
        for (int i = 0; i < parts.length; ++i)
        {
            String attrib = parts[i].toUpperCase();
            if (attrib.equals("X"))
            {
                x = i;
            }
            else if (attrib.equals("Y"))
            {
                y = i;
            }
        }
        
        if (x == -1)
        {
            throw new ParseException(
        			getParserMessages().getHeaderNotFoundString("X"));
        }
        if (y == -1)
        {
            throw new ParseException(
                    getParserMessages().getHeaderNotFoundString("Y"));
        }
        
        String numCellsStr = getAttribute("NumberCells");
        // A missing NumberCells is reported as a missing attribute of this section rather than
        // failing on a null count.
        if (numCellsStr == null)
        {
            throw new ParseException(
            		getSAParserMessages().getMissingAttributeString(getSectionName(), "NumberCells"));
        }
        
        int numCells = traits_.numbers_.parseToInt(numCellsStr);
        // Reserves room for the stated count up front; the rows are then read directly from the
        // shared reader, bypassing attribute parsing.
        cells_.ensureCapacity(numCells);
        
        for (int i = 0; i < numCells; ++i)
        {
            String line = rd_.readLine();
            if (line == null)
            {
                throwFileTooShort();
            }
            
            parts = line.split("\t");
            // A row too short for the X or Y column passes null to parseToInt instead of raising
            // an index error.
            String stringX = parts.length > x ? parts[x] : null;
            String stringY = parts.length > y ? parts[y] : null;
                
            cells_.add(new GridLoc(
        	    	traits_.numbers_.parseToInt(stringX),
        	    	traits_.numbers_.parseToInt(stringY)));
        }
    }
    
    //--------------------- Simple utitility function wraps some important functions to avoid typos ---------------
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
    
    //------------------- Return error messages -----------------------------
    protected ParserErrorMessages getParserMessages()
    {
        return new ParserErrorMessages(traits_.locale_);
    }
    
    protected SectionAttributesParserErrorMessages getSAParserMessages()
    {    
        return new SectionAttributesParserErrorMessages(traits_.locale_);
    }
}
