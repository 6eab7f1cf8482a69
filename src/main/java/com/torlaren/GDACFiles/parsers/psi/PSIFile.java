/*
 * Exposes the chip type and probe set names of a file whose parser comes from a PSIParserFactory
 * given to the File base. Each accessor forwards to psiParser_, which stays null until getParser
 * has run.
 */
package com.torlaren.GDACFiles.parsers.psi;

import com.torlaren.GDACFiles.PSIParser;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.File;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;

public class PSIFile extends File implements com.torlaren.GDACFiles.PSIFile
{
	public PSIFile(String filename, String desc, ParserTraits traits)
	{
		super(filename, desc, new PSIParserFactory(), traits);
	}

	public PSIFile(String filename, String desc)
	{
		this(filename, desc, new ParserTraits());
	}

	@Override
	public String getChipType()
	{
		return psiParser_.getChipType();
	}

	@Override
	public int getNumProbeSetNames()
	{
		return psiParser_.getNumProbeSetNames();
	}

	@Override
	public String getProbeSetName(int index)
	{
		return psiParser_.getProbeSetName(index);
	}
	
	@Override
	public String[] getProbeSetNames()
	{
		return psiParser_.getProbeSetNames();
	}

	/**
	 * Keeps the base class's parser, cast to PSIParser, so the accessors can reach PSI methods;
	 * the cast holds because the factory builds PSIParser1, which implements PSIParser.
	 */
	@Override
	protected Parser getParser() throws IOException, ParseException
	{
		Parser parser = super.getParser();
		psiParser_ = (PSIParser)parser;
		return parser;
	}

	protected PSIParser psiParser_;
}
