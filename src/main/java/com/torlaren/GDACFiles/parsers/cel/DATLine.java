/*
 * Wraps a raw DAT header line as DATInfo. It returns the line unchanged and hands chip-type and
 * scanner-ID extraction to DATHeaderUtils.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.DATInfo;
import com.torlaren.GDACFiles.parsers.DATHeaderUtils;
import com.torlaren.api.APICastHelper;

public class DATLine implements DATInfo
{
    //-----------------------Members -------------------------
    String datLine_;
    
    //---------------------- Constructor ---------------------
    public DATLine(String datLine)
    {
        datLine_ = datLine;
    }

    //------------------------ Dat information --------------------
    public String getScannerID()
    {
	int start = datLine_.indexOf(':');
	++start;
	// The search moves a fixed number of characters past the first colon. Only the text after the
	// second space found from that point is passed on.
	start += 49; //should always be ok depending on the datLine, not a 
		     //safe assumption
        
        int first = datLine_.indexOf(' ',start);
        int second = datLine_.indexOf(' ', first + 1);
        return DATHeaderUtils.getScannerID(datLine_.substring(second+1));
    }

    public String getChipType()
    {
	return DATHeaderUtils.getChipType(datLine_);
    }

    public String getLine()
    {
        return datLine_;
    }

    public Object cast(String name)
    {
        return APICastHelper.cast(name, this);
    }
}
