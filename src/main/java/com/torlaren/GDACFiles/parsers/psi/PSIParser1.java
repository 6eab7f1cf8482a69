/*
 * Reads a tab-separated text stream and keeps the trimmed second field of each line as the list of
 * probe set names. parse fills names_, the getters call checkRead before reading it, and
 * getChipType is unsupported.
 */
package com.torlaren.GDACFiles.parsers.psi;

import com.torlaren.GDACFiles.PSIParser;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.CharParser;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PSIParser1 extends CharParser implements PSIParser
{
	public PSIParser1(InputStream istr, ParserTraits traits)
	{
		super(istr, traits);
	}

	public PSIParser1(InputStream istr)
	{
		this(istr, new ParserTraits());
	}

	@Override
	public String getChipType()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int getNumProbeSetNames()
	{
		checkRead();
		return names_.size();
	}

	@Override
	public String getProbeSetName(int index)
	{
		checkRead();
		// An index outside 0 to size-1 makes ArrayList.get throw IndexOutOfBoundsException.
		return (String)names_.get(index);
	}

	@Override
	public String[] getProbeSetNames()
	{
		checkRead();
		return (String[])names_.toArray(new String[names_.size()]);
	}

	/**
	 * A line needs at least two fields: "" and "a\t" split to one element and are skipped, while
	 * "7\tAFFX-1 \tx" stores "AFFX-1". Duplicates are kept in file order.
	 */
	@Override
	protected void parse() throws IOException, ParseException
	{
		BufferedReader reader = createBufferedReader();
		String line = reader.readLine();

		while (line != null)
		{
			String[] toks = line.split("\t");
			if (toks.length > 1)
				names_.add(toks[1].trim());
			line = reader.readLine();
		}
	}



	protected List names_ = new ArrayList();
}
