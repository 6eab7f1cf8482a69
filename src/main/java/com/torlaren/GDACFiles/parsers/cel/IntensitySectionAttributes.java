/*
 * Reads the INTENSITY section's attributes through SectionAttributes. When the CellHeader line
 * arrives, it reads the cell rows straight from the same reader into a CellSection sized rows by
 * cols. Because of this, NumberCells must already have been read before CellHeader, or a
 * ParseException is thrown.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.SectionAttributes;
import com.torlaren.GDACFiles.parsers.SectionAttributesParserErrorMessages;

import java.io.BufferedReader;
import java.io.IOException;

public class IntensitySectionAttributes extends SectionAttributes
{
    //----------------- members ----------------------
    protected ParserTraits traits_;
    protected CellSection cells_;
    protected BufferedReader rd_;
    
    //------------- Constructor -------------------------
    public IntensitySectionAttributes(BufferedReader rd, int rows, int cols, ParserTraits traits)
    {
        super("INTENSITY", '=', traits.locale_);
        rd_ = rd;
        traits_ = traits;
	cells_ = new CellSection(rows, cols, traits);
    }

    public IntensitySectionAttributes(BufferedReader rd, int rows, int cols)
    {
        this(rd, rows, cols, new ParserTraits());
    }
    
    //------------------ Retreve celll section ----------------------
    public CellSection getCells()
    {
        return cells_;
    }
    
    //------------------ Pass all work up, but check for cell header ------------------
    protected String parseLine(String line) throws ParseException, IOException
    {
        String attrib = super.parseLine(line);
        
        // The lines after CellHeader are data rows, not attributes, so they are consumed here
        // before the base class reads further.
        if (attrib.equals("CellHeader"))
        {
            String str = getAttribute("NumberCells");
	    if (str == null)
	    {
		SectionAttributesParserErrorMessages error = 
		    new SectionAttributesParserErrorMessages(traits_.locale_);
		throw new ParseException(error.getMissingAttributeString(getSectionName(), "NumberCells"));
	    }
	    int numCells = traits_.numbers_.parseToInt(str);
            // This advances the shared reader past exactly numCells lines, leaving it at the next
            // section for the base class.
            cells_.parse(rd_, getAttribute("CellHeader"), numCells);
        }
        return attrib;
    }
}
