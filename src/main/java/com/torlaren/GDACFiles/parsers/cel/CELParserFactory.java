/*
 * Picks the CEL parser for a stream by probing its start. A binary header with magic 0x40 must
 * carry version 4; otherwise the text is checked for a "[CEL]" line (version 3) and finally for
 * "COLS/ROWS=" (version 2). Every probe rewinds to the mark before reading, and the chosen parser
 * receives the rewound stream.
 */
package com.torlaren.GDACFiles.parsers.cel;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ByteBufferFactory;
import com.torlaren.GDACFiles.parsers.NoCloseBufferedInputStream;
import com.torlaren.GDACFiles.parsers.Parser;
import com.torlaren.GDACFiles.parsers.ParserFactory;
import com.torlaren.GDACFiles.parsers.ParserTraits;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.ByteBuffer;

public class CELParserFactory
	extends ParserFactory
{
	protected static final String EXPECTED_TYPE = "CELFile";

	public CELParserFactory()
	{
	}

	public Parser buildParser(InputStream in, ParserTraits traits)
		throws IOException, ParseException
	{
		Parser parser = null;

		NoCloseBufferedInputStream nclbs = new NoCloseBufferedInputStream(in);

		// Every probe and reset depends on this mark, so all probing has to stay within 16384
		// bytes.
		nclbs.mark(16384);
		byte[] buf = new byte[4];
		// directBuf views buf, so each read into buf is what getInt sees.
		ByteBuffer directBuf = ByteBufferFactory.createByteBuffer(buf);

		if (parser == null)
		{
			nclbs.reset();
			read(nclbs, buf, EXPECTED_TYPE, traits);

			int magic = directBuf.getInt();

			if (magic != 0x40)
			{
				// Not a binary CEL file
			}
			else
			{
				read(nclbs, buf, EXPECTED_TYPE, traits);
				// The first getInt advanced the position to 4; rewinding lets the newly read bytes
				// be taken as the version.
				directBuf.position(0);
				int fileVersion = directBuf.getInt();
				nclbs.reset();

				if (fileVersion != 4)
				{
					throwBadVersion(traits.locale_);
				}
				else
				{
					parser = new CELParser4(nclbs, traits);
				}
			}
		}

		if (parser == null)
		{
			nclbs.reset();
			Reader rd = buildReader(nclbs, traits);

			try
			{
				checkString(rd, "[CEL]", EXPECTED_TYPE, traits.locale_);
				checkEOL(rd, EXPECTED_TYPE, traits.locale_);
				nclbs.reset();
				parser = new CELParser3(nclbs, traits);
			}
			catch (ParseException exp)
			{
				// Not this format
			}
		}

		if (parser == null)
		{
			nclbs.reset();
			// Unlike the version 3 probe, a failure here is not caught.
			checkString(buildReader(nclbs, traits), "COLS/ROWS=", EXPECTED_TYPE, traits.locale_);
			nclbs.reset();
			parser = new CELParser2(nclbs, traits);
		}

		return parser;
	}

	public Parser convertToVersion3(CELParser cf, ParserTraits traits)
	{
		return new CELParser3(cf, traits);
	}
}
