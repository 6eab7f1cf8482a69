/*
 * Reads a header whose algorithm name and parameter string are fixed-width text fields, and
 * exposes them through getters that call checkHeaderRead first. parseHeader consumes the header
 * fields strictly in stream order and stores most of them in inherited fields; because each read
 * advances the stream, reordering any step misaligns everything after it. The parameter string is
 * split by NameValueParser into a list of name-value pairs, which getNumAlgParams, getAlgParams
 * and getAlgParam read.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.NameValueParser;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CHPParser2 extends CHPParser1 {

	/**
	 * A raw List whose elements are NameValue entries parsed from the header; the getters cast
	 * each element.
	 */
	protected List algorithmParams_;
	protected String algorithmType_;

	public CHPParser2(InputStream stream, ParserTraits traits) {
		super(stream, traits);
	}

	public CHPParser2(InputStream stream) {
		this(stream, new ParserTraits() );
	}
	
	public AlgorithmType getAlgorithmType() {
		checkHeaderRead( "AlgorithmType" );
		// CHPUtils maps the stored name to a type code, while getAlgorithm returns the raw name.
		return CHPUtils.getAlgorithmType2(algorithmType_);
	}

	public String getAlgorithm() {
		checkHeaderRead( "Algorithm" );
		return algorithmType_;
	}

	public int getNumAlgParams() {
		checkHeaderRead( "NumAlgParams" );
		return algorithmParams_.size();
	}

	public NameValue[] getAlgParams() {
		checkHeaderRead( "AlgParams" );
		return
			(NameValue[])algorithmParams_.toArray(new NameValue[algorithmParams_.size()]);
	}

	public NameValue getAlgParam(int param) {
		checkHeaderRead( "AlgParams" );
		// No bounds check is made here, so an out-of-range index throws from List.get.
		return (NameValue)algorithmParams_.get(param);
	}
	
	protected void parseHeader() throws IOException, ParseException {
		discardFileID();

		algorithmType_ = readAlgorithmType();
		algorithmParams_ = readAlgorithmParameters();
		rows_ = readRows();
		cols_ = readCols();
		numUnits_ = readNumUnits();
		maxUnitNumber_ = readMaxUnitNumber();
		unitNumbers_ = readUnitNumbers();
		// The atom count is read only to advance the stream; its value is dropped.
		readNumAtoms();
		unitTypes_ = readUnitTypes();
		chipType_ = readChipType();
		cellFile_ = readCellFile();
	}

	protected String readAlgorithmType() throws ParseException, IOException {
		// Stored as a fixed length string of 260 chars, not a length tagged one.

		String str = readFixedLengthString(260);

		// trim strips every character at or below the space character, so both space and NUL
		// padding around the name are removed.
		return str.trim();
	}

	protected List readAlgorithmParameters() throws ParseException, IOException {
		// Stored as a fixed length string of 260 chars, not a length tagged one.

		String str = readFixedLengthString(260);

		// Pairs are separated by spaces, and the traits' locale is passed to the parser.
		NameValueParser nvp = new NameValueParser(' ', traits_.locale_);

		return nvp.parseParams(str.trim());
	}
	
	protected List getAlgParamList() { return algorithmParams_; }
}
