/*
 * Writes a CEL parser's data as version 3 text, in the sections [CEL], [HEADER], [INTENSITY],
 * [MASKS], [OUTLIERS] and [MODIFIED], with a blank line between each. write casts the parser and
 * writes the header sections. While it writes the intensity rows, it collects masked and outlier
 * cells into two lists, so the measurements are walked only once. It then writes those lists as
 * the MASKS and OUTLIERS sections, and closes the writer at the end.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.CellMeasurementList;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.Parser;
import com.torlaren.GDACFiles.StandardCellMeasurement;
import com.torlaren.GDACFiles.parsers.CharWriter;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CELWriter3 extends CharWriter
{
    //--------------------- Constructor --------------------------------------------
    public CELWriter3(OutputStream write, ParserTraits traits)
    {
        super(write, traits);
    }
    
    public CELWriter3(OutputStream write)
    {
        this(write, new ParserTraits());
    }

    //---------------------- Writer -----------------------------------------------
    /**Write the given parser to the stream, do it out of order in case the
     * parser is the original parser which we have to iterate over a couple
     * times
     *
     * @param parser the parser to write out, closes the stream when done
     * @throws IOException if there is a problem with the stream
     */
    public void write(final Parser parser) throws IOException
    {
        // cast returns null when the parser is not a CELParser. That case is reported as a
        // ClassCastException carrying the parser's class name.
        CELParser p = (CELParser)parser.cast("com.torlaren.GDACFiles.CELParser");
        if (p == null) throw new ClassCastException(parser.getClass().getName());
        // Every section method writes through this one writer, so sections appear in the order
        // they are called below.
        PrintWriter write = getPrintWriter();
        
        //write the mask and outliers by passing a List to writeCells
        writeCEL(write);
        write.println();
        
        writeHeader(p, write);
        write.println();
        
        CellMeasurementList m = p.getMeasurements();
        // These lists start empty and are filled only by writeCells. INTENSITY must therefore be
        // written before MASKS and OUTLIERS.
        List masked = new ArrayList();
        List outlier = new ArrayList();
        
        writeCells(m, write, masked, outlier);
        check(write);
        
        write.println();
        writeGridLocs("MASKS",masked, write); 
        write.println();
        writeGridLocs("OUTLIERS",outlier, write);
        
        write.println();
        writeModified(write);
        check(write);
        // Closing here closes the caller's stream too, so nothing more can be written after write
        // returns.
        write.close();
    }

    //------------------- Write generic grid loc section, masked or outlier cells -------
    /**Write a list of grid locations under the given name
     */
    protected void writeGridLocs(String name, List l, 
                                    PrintWriter write) throws IOException
    {
        write.println("[" + name + "]");
        // The count comes from the list size so a reader knows how many X/Y rows follow. For
        // example, two masked cells give NumberCells=2 followed by two rows.
        writeAttribute("NumberCells", l.size(), write);
        writeAttribute("CellHeader", "X\tY", write);
        for (Iterator i = l.iterator(); i.hasNext();)
        {
            GridLocation loc = (GridLocation)i.next();
	    // Each row is X, a tab, then Y, both formatted through the traits' number formatter,
	    // matching the CellHeader just written.
	    write.println(traits_.numbers_.fileFormat(loc.getPosX()) + "\t" +
			  traits_.numbers_.fileFormat(loc.getPosY()));
        }
    }
    
    //-------------------- Write the modified section, this ia very specialized
    //section we no nothing about this section
    protected void writeModified(PrintWriter write) throws IOException
    {
        write.println("[MODIFIED]");
        // The section is always emitted with zero cells, so only its two attribute lines appear.
        writeAttribute("NumberCells",0,write);
        writeAttribute("CellHeader", "X\tY\tORIGMEAN", write);
    }
    
    //------------------- Write out the first section ----------------------
    protected void writeCEL(PrintWriter write) throws IOException
    {
        write.println("[CEL]");
        write.println("Version=3");
    }

    //------------------- Write out the header section ---------------------
    protected void writeHeader(CELParser p, PrintWriter write) throws IOException
    {
        write.println("[HEADER]");
        writeAttribute("Cols",p.getCols(), write);
        writeAttribute("Rows", p.getRows(), write);
        // TotalX and TotalY repeat cols and rows, and both offsets are 0, so the whole grid is
        // described as a single block.
        writeAttribute("TotalX", p.getCols(), write);
        writeAttribute("TotalY", p.getRows(), write);
        writeAttribute("OffsetX", 0, write);
        writeAttribute("OffsetY", 0, write);
        // Each corner is written as "x y" through writeGridLoc.
        writeGridLoc("GridCornerUL", p.getUpperLeft(), write);
        writeGridLoc("GridCornerUR", p.getUpperRight(), write);
        writeGridLoc("GridCornerLR", p.getLowerRight(), write);
        writeGridLoc("GridCornerLL", p.getLowerLeft(), write);
        // Boolean flags are written as "1" for true and "0" for false.
        writeAttribute("Axis-invertX", p.getInvertX() ? "1":"0", write);
        writeAttribute("AxisInvertY", p.getInvertY() ? "1":"0", write);
        writeAttribute("swapXY", p.getSwapXY() ? "1":"0", write);
        writeAttribute("DatHeader", p.getDATInformation().getLine(), write);
        // A version 2 source has no algorithm, so the value is left empty.
        writeAttribute("Algorithm", p.getAlgorithm() == null ? "" : p.getAlgorithm(), write);
        writeAttribute("AlgorithmParameters", getAlgParamString(p), write);
    }    
    
    protected void writeGridLoc(String name, GridLocation loc, PrintWriter write)
    {
	// A space separates the two coordinates here, while the cell rows use tabs.
	writeAttribute(name, traits_.numbers_.fileFormat(loc.getPosX()) + " " + 
		       traits_.numbers_.fileFormat(loc.getPosY()), write);
    }

    protected String getAlgParamString(CELParser p)
    {
        // This builds name:value pairs joined by ';'. For example, A=1 and B=2 with a cell margin
        // of 4 give "A:1;B:2;CellMargin:4".
        boolean foundCellMargin = false;
        int i = 0;
        NameValue[] nvs = p.getAlgParams();
        StringBuffer buf = new StringBuffer();
        for (; i < nvs.length; ++i)
        {
            if (i > 0) buf.append(';');
            buf.append(nvs[i].getName());
            buf.append(':');
            buf.append(nvs[i].getValue());
            // The match is exact and case-sensitive. Only a pair named exactly "CellMargin" stops
            // the extra pair from being appended below.
            foundCellMargin = foundCellMargin || nvs[i].getName().equals("CellMargin");
        }
        Integer cellMargin = p.getCellMargin();
        if (!foundCellMargin && cellMargin != null)
        {
            // After the loop, i equals the number of pairs, so a separator is added only when at
            // least one pair was written.
            if (i > 0) buf.append(';');
            buf.append("CellMargin");
            buf.append(':');
            buf.append(cellMargin);
        }
        // Line breaks are removed so the whole value stays on one attribute line.
        return buf.toString().replaceAll("\r?\n","");
    }
   
    //-------------------- Write out the cells. if there is an outlier or
    //mask, add it to the list
    protected void writeCells(CellMeasurementList measurements, PrintWriter write, 
                                List masked, List outlier) throws IOException
    {
        // The probe count drives both the NumberCells value and the loop, so one row is written
        // per index.
        int numProbes = measurements.getNumProbes();
        write.println("[INTENSITY]");
        writeAttribute("NumberCells", numProbes, write);
        writeAttribute("CellHeader", "X\tY\tMEAN\tSTDV\tNPIXELS", write);
        for (int i = 0; i < numProbes; ++i)
        {
            CellMeasurement probe = measurements.getCellMeasurementByIndex(i);
            writeCell(probe,write);
            // Cells that cannot be cast are still written but never listed. A cell that is both an
            // outlier and masked goes into both lists, and a null list skips its collection.
            StandardCellMeasurement probe2 = (StandardCellMeasurement)
                                    probe.cast("com.torlaren.GDACFiles.StandardCellMeasurement");
            if (probe2 != null)
            {
                if (outlier != null && probe2.getOutlier())
                {
                    outlier.add(probe2);
                }
                if (masked != null && probe2.getMasked())
                {
                    masked.add(probe2);
                }
            }
        }
    }
    
    protected void writeCell(CellMeasurement cell, PrintWriter write) throws IOException
    {
	// There are five tab-separated fields, in the same order as the CellHeader line.
	write.println(traits_.numbers_.fileFormat(cell.getPosX()) +
		      "\t" + traits_.numbers_.fileFormat(cell.getPosY()) + 
		      "\t" + traits_.numbers_.fileFormat(cell.getIntensity()) +
		      "\t" + traits_.numbers_.fileFormat(cell.getStdDev()) + 
		      "\t" + traits_.numbers_.fileFormat(cell.getPixels()));
    }
}
