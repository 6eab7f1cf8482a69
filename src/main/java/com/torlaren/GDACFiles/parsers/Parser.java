package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.api.APICastHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base class for classes which parse file information into an internal
 * representation.
 *
 */
public abstract class Parser implements com.torlaren.GDACFiles.Parser
{

    /**
     * The stream whose header and body are parsed; this class never closes it.
     */
    protected InputStream is_;

    protected boolean headerRead_;

    protected boolean read_;

    protected ParserTraits traits_;

    protected ParserErrorMessages parserMessages_;


    /** Creates a parser for the given input stream and given traits. */
    public Parser (InputStream is, ParserTraits traits)
    {
        // A parser starts with neither the header nor the body read.
        headerRead_ = false;
        read_ = false;
        is_ = is;
        traits_ = traits;
    }

    /** Creates a parser for the given input stream and default traits. */
    public Parser (InputStream is)
    {
        this(is, new ParserTraits());
    }


    /** Reads in header information from an input stream. */
    public void readHeader () throws IOException, ParseException
    {
        // The header may be read only once; a second call throws IllegalStateException rather than
        // parsing again.
        if (!headerRead_) {
            parseHeader();
            headerRead_ = true;
        }
        else {
            ParserErrorMessages msgs = getParserMessages();
            throw new IllegalStateException(msgs.getHeaderAlreadyReadString());
        }
    }


    /** Parses input stream into internal fields. */
    public void read () throws IOException, ParseException
    {
        // Reads the header first if needed, so calling read alone parses the whole file in order.
        if (!headerRead_)
            readHeader();
        if (!read_) {
            parse();
            read_ = true;
        }
        else {
            ParserErrorMessages msgs = getParserMessages();
            throw new IllegalStateException(msgs.getFileAlreadyReadString());
        }
    }


    /** Reports whether the parser has parsed the file data yet. */
    public boolean isParsed ()
    {
        return read_;
    }

    /** Casts this parser by the given name using {@link APICastHelper}. */
    public Object cast (String value)
    {
        return APICastHelper.cast(value, this);
    }


    protected ParserErrorMessages buildParserMessages ()
    {
        return new ParserErrorMessages(traits_.locale_);
    }

    protected ParserErrorMessages getParserMessages ()
    {
        // Built lazily, on first use, in the traits' locale.
        if (parserMessages_ == null)
            parserMessages_ = buildParserMessages();
        return parserMessages_;
    }

    protected void checkHeaderRead (String field)
    {
        if (!headerRead_)
            throw new IllegalStateException(getParserMessages().getHeaderNotReadString(field));
    }

    protected void checkRead ()
    {
        if (!read_)
            throw new IllegalStateException(getParserMessages().getFileNotReadString());
    }


    protected abstract void parse () throws IOException, ParseException;

    /**
     * Does nothing by default, for formats that have no separate header.
     */
    protected void parseHeader () throws IOException, ParseException
    {
    }
    

    protected void throwFileTooShort () throws ParseException
    {
        throw new ParseException(getParserMessages().getFileTooShortString());
    }


    protected void throwMissingField (String field) throws ParseException
    {
        throw new ParseException(getParserMessages().getFieldNotFoundString(field));
    }

    protected void throwMissingHeader (String field) throws ParseException
    {
        throw new ParseException(getParserMessages().getHeaderNotFoundString(field));
    }

}
