/*
 * Every stream and traits pair passed to buildParser gets a new PSIParser1, whatever the stream
 * holds.
 */
package com.torlaren.GDACFiles.parsers.psi;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;
import java.io.InputStream;

public class PSIParserFactory extends ParserFactory
{
	public Parser buildParser(InputStream istr, ParserTraits traits) throws IOException, ParseException
	{
		return new PSIParser1(istr, traits);
	}
}
