/*
 * Reads a text array-layout file in its 1.0 form. parseHeader opens the reader and requires a
 * [CDF] section followed by a [Chip] section, and parse then hands each later section to
 * processSection. A Unit section closes the previous unit, checks that unit numbers rise, and
 * builds a probe set whose kind, and whose BlockProcessor, follow from its tiling type; the set
 * joins composite_ and tilingCounts_ at once. Block section headers get BlockSectionAttributes,
 * which feed cell lines to the current BlockProcessor while the section is read, so that
 * processBlock can then compare the declared cell and atom counts with those counted. validate
 * finishes the last open unit.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.CDFParser;
import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.ProbeComposite;
import com.torlaren.GDACFiles.ProbeSetUnit;
import com.torlaren.GDACFiles.TilingTypeCount;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.SectionAttributes;
import com.torlaren.GDACFiles.parsers.SectionAttributesParser;
import com.torlaren.GDACFiles.parsers.TilingTypeConverter;
import com.torlaren.GDACFiles.parsers.structs.TilingTypeCountSet;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.ProbeSetType;
import com.torlaren.GDACFiles.typecodes.ProbeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CDFParser1p0
        extends SectionAttributesParser
        implements CDFParser
{
  /**
   * Created by parseHeader and reused by parse, so the header sections are consumed before any
   * unit section is read.
   */
  protected BufferedReader rd_;
  protected String chipType_;
  protected int rows_;
  protected int cols_;
  protected int numProbeSets_;
  protected String referenceSeq_;
  /**
   * Per-tiling-type totals, incremented in addProbeSet for each unit as soon as it is created.
   */
  protected TilingTypeCountSet tilingCounts_ = new TilingTypeCountSet();
  /**
   * Holds every unit built from Unit sections; the probe set lookups search it.
   */
  protected UnitComposite composite_ = new UnitComposite(CompositeType.ANALYSIS,
                                                         null);
  /**
   * Nothing in this class adds to it, so in this format the QC lookups see an empty composite.
   */
  protected QCComposite qcComposite_ = new QCComposite();

  /**
   * The unit whose blocks are being read; set by the create methods and cleared by
   * checkCurrentUnit.
   */
  protected ProbeSetUnit currentUnit_ = null;
  /**
   * Chosen together with currentUnit_ in each create method, so block sections are handled
   * according to the unit's kind.
   */
  protected BlockProcessor blockProcessor_ = null;
  // The number in the name of the last Unit section, which its block sections repeat.
  protected String currentUnitNum_ = null;

  /**
   * Totals declared by the current Unit section; -1 until the first one is read.
   */
  protected int expectedNumBlocks_ = -1;
  protected int expectedNumAtoms_ = -1;
  protected int expectedNumCells_ = -1;

  /**
   * Used with matches, so the whole section name must have this form, such as Unit12_Block1.
   */
  protected static final Pattern BLOCK_SECTION =
      Pattern.compile("Unit([0-9]+)_Block([0-9]+)$");
  /**
   * Used with find, so any name ending in Unit followed by digits counts as a unit section.
   */
  protected static final Pattern UNIT_SECTION = Pattern.compile("Unit([0-9]+)$");


  public CDFParser1p0(InputStream stream, ParserTraits traits)
  {
    // '=' separates attribute names from values in every section line.
    super(stream, '=', traits);
  }

  public CDFParser1p0(InputStream stream)
  {
    this(stream, new ParserTraits());
  }

  public String getChipType()
  {
    checkHeaderRead("ChipType");
    return chipType_;
  }

  /**
   * Number of rows on the array.
   */
  public int getRows()
  {
    checkHeaderRead("Rows");
    return rows_;
  }

  /**
   * Number of columns on the array.
   */
  public int getCols()
  {
    checkHeaderRead("Cols");
    return cols_;
  }

  /**
   * Number of probe set units in the file.
   *
   */
  public int getNumSets()
  {
    checkHeaderRead("NumSets");
    return numProbeSets_;
  }

  /**
   * Number of QC probe sets.
   */
  public int getNumQCSets()
  {
    checkHeaderRead("NumQCSets");
    // This format has no QC units, so the count is zero once the header check passes.
    return 0;
  }




  /**
   * Get the array of tiling type counts as an array indexed by tiling type
   * code.
   */
  public TilingTypeCount[] getTilingTypeCounts()
  {
    checkRead();
    return tilingCounts_.getTilingTypeCounts();
  }

  /**
   * Get an identifier for the sequence the converted probe set coordinates
   * are relative to.
   *
   */
  public String getReferenceSeq()
  {
    checkHeaderRead("ReferenceSeq");
    return referenceSeq_;
  }

  /**
   * Get one of the composites defined by the GDAC Files.
   */
  public ProbeComposite getProbeCompositeByType(CompositeType type)
  {
    checkRead();
    return ProbeCompositeUtils.
           getProbeCompositeByType(type, composite_, qcComposite_);
  }

  /**
   * Get the composite containing all the probe sets with a given tiling type.
   *
   */
  public ProbeComposite getProbeCompositeByTilingType(TilingType type)
  {
    checkRead();
    return ProbeCompositeUtils.
           getProbeCompositeByTilingType(type, composite_, qcComposite_);
  }

  /**
   * Locate a probe set by its instance name (not cdf unit number).
   *
   */
  public com.torlaren.GDACFiles.ProbeSet getProbeSetByInstanceName(String instanceName)
  {
    checkRead();
    return ProbeCompositeUtils.
           getProbeSetByInstanceName(instanceName, composite_);
  }

  /**
   * Locate a probe set by the cdf unit number assigned to it, which is not the
   * same as the probeSetNumber assigned when the GDAC Files data are read.
   *
   */
  public com.torlaren.GDACFiles.ProbeSet getProbeSetByNumericID(int numericID)
  {
    checkRead();
    return composite_.getProbeSetByNumericID(numericID);
  }

  /**
   * Get the QC probe set for a given type.
   *
   */
  public com.torlaren.GDACFiles.ProbeSet getProbeSetByQCType(QCProbeSetType type)
  {
    checkRead();
    return qcComposite_.getProbeSetByQCType(type);
  }

  /**
   * Open the file and parse the header information (sections [CDF] and
   * [Chip]).
   */
  protected void parseHeader()
      throws IOException, ParseException
  {
    rd_ = createBufferedReader();
    // The first section must be [CDF] and the second [Chip]; a missing or out-of-order one raises
    // a missing-section error naming the one expected.
    SectionAttributes headerAttrs = readNextSection(rd_);

    if (headerAttrs == null || !headerAttrs.getSectionName().equals("CDF"))
    {
      throw new ParseException(getSAParserMessages().
                               getMissingSectionString("CDF"));
    }

    headerAttrs = readNextSection(rd_);
    if (headerAttrs != null && headerAttrs.getSectionName().equals("Chip"))
    {
      processChipSection(headerAttrs);
    }
    else
    {
      throw new ParseException(getSAParserMessages().
                               getMissingSectionString("Chip"));
    }
  }

  /**
   * After head processing, the remainder of the file can be read.
   */
  protected void parse()
      throws IOException, ParseException
  {
    // Continues on the reader parseHeader created, so parseHeader must run first.
    parse(rd_);
  }

  protected void processChipSection(SectionAttributes attributes)
      throws ParseException
  {
    // Name, Rows, Cols and NumberOfUnits are required; a missing one or an unparsable number fails
    // the parse.
    chipType_ = getRequiredAttribute(attributes, "Name");
    rows_ = traits_.numbers_.parseToInt(getRequiredAttribute(attributes,
        "Rows"));
    cols_ = traits_.numbers_.parseToInt(getRequiredAttribute(attributes,
        "Cols"));
    numProbeSets_ = traits_.numbers_.parseToInt(getRequiredAttribute(attributes,
        "NumberOfUnits"));
    // ChipReference is optional; an empty value is turned into null so callers see one form for
    // absent or blank.
    referenceSeq_ = attributes.getAttribute("ChipReference");
    if (referenceSeq_ != null && referenceSeq_.length() == 0)
    {
      referenceSeq_ = null;
    }
  }

  protected void processSection(SectionAttributes attributes)
      throws ParseException
  {
    String name = attributes.getSectionName();
    boolean isBlockSection = false;

    if (!isBlockSection)
    {
      // Block sections need a current unit; their cells were handed to blockProcessor_ while the
      // section was read, and processBlock now checks the totals.
      Matcher m = BLOCK_SECTION.matcher(name);

      if (m.matches())
      {
        isBlockSection = true;
        // A block before any Unit section is reported as the unit named in its header, e.g. Unit3
        // for Unit3_Block1.
        if (currentUnit_ == null)
        {
          throw new ParseException(getSAParserMessages().
                                   getMissingSectionString(
              "Unit" + m.group(1)));
        }
        blockProcessor_.processBlock(attributes, m.group(1), m.group(2));
      }
    }

    if (!isBlockSection)
    {
      // Sections matching neither pattern are ignored here.
      Matcher m = UNIT_SECTION.matcher(name);

      if (m.find())
      {
        String unitNum = m.group(1);

        // unitNum is the number from the section name, which later block headers must repeat; the
        // numeric ID comes from the UnitNumber attribute instead.
        processUnitSection(attributes, unitNum);
      }
    }
  }

  protected int getNumAtoms(SectionAttributes attributes)
      throws ParseException
  {
    return traits_.numbers_.
        parseToInt(getRequiredAttribute(attributes, "NumAtoms"));
  }

  protected void processUnitSection(SectionAttributes attributes,
                                    String unitNum)
      throws ParseException
  {
    String text;

    // Unit numbers must rise strictly across Unit sections: with the previous unit at 5, a
    // UnitNumber of 5 or 4 is a bad value, while 6 is accepted.
    text = getRequiredAttribute(attributes, "UnitNumber");
    int numericID = traits_.numbers_.parseToInt(text);
    if (currentUnit_ != null && currentUnit_.getUnit().intValue() >= numericID)
    {
      throw new ParseException(getParserMessages().getBadValueString());
    }
    // Only now is the previous unit finished and released, after the order check has used it.
    checkCurrentUnit();
    text = getRequiredAttribute(attributes, "UnitType");
    // An unknown file code makes fileTilingTypeToTilingType raise a bad-value error.
    TilingType tilingType =
        fileTilingTypeToTilingType(traits_.numbers_.parseToInt(text));

    text = getRequiredAttribute(attributes, "NumberBlocks");
    expectedNumBlocks_ = traits_.numbers_.parseToInt(text);

    expectedNumAtoms_ = getNumAtoms(attributes);

    text = getRequiredAttribute(attributes, "NumCells");
    expectedNumCells_ = traits_.numbers_.parseToInt(text);

    // createUnit replaces currentUnit_ and blockProcessor_ and registers the new set.
    createUnit(attributes, tilingType, numericID,
               getRequiredAttribute(attributes, "Name"));
    currentUnitNum_ = unitNum;
  }

  /**
   * Validate the data after the full file has been read. The last section
   * has not be finished yet.
   *
   * @throws ParseException
   */
  protected void validate()
      throws ParseException
  {
    // The last unit is otherwise never finished, because a unit is finished only when the next
    // Unit section starts.
    checkCurrentUnit();
  }

  protected void checkCurrentUnit()
      throws ParseException
  {
    if (currentUnit_ != null)
    {
      // Units not implementing Finished are simply released.
      if (currentUnit_ instanceof Finished)
      {
        ((Finished)currentUnit_).finish();
      }
      currentUnit_ = null;
    }
  }

  protected TilingType fileTilingTypeToTilingType(int fileType)
      throws ParseException
  {
    TilingType tilingType = null;
    try
    {
      // The converter signals an unknown code with IllegalArgumentException, which is turned here
      // into a parse error.
      tilingType = TilingTypeConverter.fileTypeToType(fileType);
    }
    catch (IllegalArgumentException e)
    {
      throw new ParseException(getParserMessages().getBadValueString());
    }
    return tilingType;
  }

  protected void createUnit(SectionAttributes attributes, TilingType tilingType,
                            int numericID, String instanceName)
      throws ParseException
  {
    // An expression unit is treated as such only when it has exactly one block; with any other
    // block count it falls to the unknown branch, as does any tiling type not listed.
    if (tilingType.equals(TilingType.EXPRESSION) &&
        expectedNumBlocks_ == 1)
    {
      createExpressionUnit(attributes, tilingType, numericID, instanceName);
    }
    else if (tilingType.equals(TilingType.STANDARD))
    {
      createCustomSeqUnit(attributes, tilingType, numericID, instanceName);
    }
    else if (tilingType.equals(TilingType.STANDARD_ALTERNATE))
    {
      createCustomSeqUnit(attributes, tilingType, numericID, instanceName);
    }
    else if (tilingType.equals(TilingType.STANDARD_VARIANT))
    {
      createCustomSeqUnit(attributes, tilingType, numericID, instanceName);
    }
    else
    {
      createUnknownUnit(attributes, tilingType, numericID, instanceName);
    }
    // Every branch sets currentUnit_, so the new unit is counted and added right away, before its
    // blocks are read.
    addProbeSet();
  }

  protected void addProbeSet()
  {
    tilingCounts_.increment(currentUnit_.getTilingType());
    composite_.addProbeSet(currentUnit_);
  }

  protected void createExpressionUnit(SectionAttributes attributes,
                                      TilingType tilingType,
                                      int numericID, String instanceName)
      throws ParseException
  {
    // The probe set number is the composite's set count read before addProbeSet runs, so it
    // follows file order. An instance name of NONE is stored as null, to be filled later from the
    // first cell's QUAL.
    currentUnit_ = new ExpressionProbeSet(new Integer(numericID),
                                          instanceName.equals("NONE")
                                          ? null : instanceName,
                                          new Integer(composite_.getNumSets()));
    blockProcessor_ = new ExpressionBlockProcessor();
  }

  protected void createUnknownUnit(SectionAttributes attributes,
                                   TilingType tilingType, int numericID,
                                   String instanceName)
      throws ParseException
  {
    // NONE means the unit has no name, so the unnamed set type is used.
    if (instanceName.equals("NONE"))
    {
      currentUnit_ = new ProbeSet(new Integer(numericID),
                                  ProbeSetType.UNKNOWN,
                                  tilingType,
                                  new Integer(composite_.getNumSets()));
    }
    else
    {
      currentUnit_ = new NamedProbeSet(new Integer(numericID),
                                       instanceName,
                                       ProbeSetType.UNKNOWN,
                                       tilingType,
                                       new Integer(composite_.getNumSets()));
    }
    blockProcessor_ = new UnknownBlockProcessor();
  }

  protected void createCustomSeqUnit(SectionAttributes attributes,
                                     TilingType tilingType,
                                     int numericID, String instanceName)
      throws ParseException
  {
    // The instance name is not passed; each group's name comes from its block's Name attribute
    // instead.
    currentUnit_ = new CustomSeqProbeSet(new Integer(numericID),
                                         StrandDirectionType.UNKNOWN,
                                         tilingType,
                                         new Integer(composite_.getNumSets()));
    blockProcessor_ = new CustomSeqBlockProcessor();
  }

  protected SectionAttributes buildSectionAttributes(String header)
  {
    SectionAttributes attrs = null;

    // Block headers get attributes that route cell lines to the block processor while the section
    // is read; all other sections use the base handling.
    Matcher m = BLOCK_SECTION.matcher(header);

    if (m.matches())
    {
      attrs = new BlockSectionAttributes(header, traits_.locale_);
    }
    else
    {
      attrs = super.buildSectionAttributes(header);
    }

    return attrs;
  }

  protected String getField(String[] fields, int index, String fieldName)
      throws ParseException
  {
    // String.split drops trailing empty fields, so a blank last column shows up here as a missing
    // field.
    if (fields.length < (index + 1))
    {
      throwMissingField(fieldName);
    }
    return fields[index];
  }

  protected int getIntField(String[] fields, int index, String fieldName)
      throws ParseException
  {
    return traits_.numbers_.parseToInt(getField(fields, index, fieldName));
  }

  protected char getCharField(String[] fields, int index, String fieldName)
      throws ParseException
  {
    String field = getField(fields, index, fieldName);
    // A present but empty column also counts as missing; only the first character is kept.
    if (field.length() == 0)
    {
      throwMissingField(fieldName);
    }
    return field.charAt(0);
  }

  /**
   * Turns the cell lines of one block section into probes for currentUnit_ and checks their order;
   * subclasses decide how a group is made and where each probe goes. A new processor is made with
   * each unit, so its block-order state starts fresh for every unit.
   */
  protected abstract class BlockProcessor
  {
    protected Integer blockNumber_;
    protected com.torlaren.GDACFiles.ProbeGroup group_;

    /**
     * Counts for the block being read, reset by initCells and compared with the declared NumCells
     * and NumAtoms in processBlock.
     */
    protected int cellCount_ = 0;
    protected int atomCount_ = 0;

    /**
     * Maps each column name from the CellHeader line to its position; a repeated name keeps its
     * last position.
     */
    protected Map headers_ = new HashMap();

    protected int atomIndex_;
    protected int xIndex_;
    protected int yIndex_;
    protected int tBaseIndex_;
    protected int pBaseIndex_;
    protected int exposIndex_;
    protected int qualIndex_;

    /**
     * Values from the previous block and the previous cell, used by the order checks.
     */
    protected Integer prevBlockNumber_;
    protected int prevAtom_;
    protected char prevPBase_;
    protected int prevExpos_;

    public BlockProcessor()
    {
    }

    public void processBlock(SectionAttributes attributes, String unitNum,
                             String blockNum)
        throws ParseException
    {
      // Block numbers within a unit have to rise strictly, in the sections of that unit.
      if (!unitNum.equals(currentUnitNum_) ||
          (prevBlockNumber_ != null &&
           prevBlockNumber_.compareTo(blockNumber_) >= 0))
      {
        throwBadValue();
      }
      // blockNumber_ comes from the BlockNumber attribute read by initCells, not from the number
      // in the section name.
      prevBlockNumber_ = blockNumber_;

      // cellCount_ and atomCount_ were filled by parseCell as the cell lines were read, so these
      // checks compare the declared totals with the lines the section held.
      int numCells = traits_.numbers_.parseToInt(
          getRequiredAttribute(attributes, "NumCells"));
      int numAtoms = traits_.numbers_.parseToInt(
          getRequiredAttribute(attributes, "NumAtoms"));

      if (numCells != cellCount_)
      {
        throwBadValue();
      }
      if (numAtoms != atomCount_)
      {
        throwBadValue();
      }
    }

    /**
     * Runs as soon as the CellHeader line is read, so BlockNumber must appear earlier in the
     * section; a missing column among the seven looked up fails the block.
     */
    public void initCells(SectionAttributes attributes)
        throws ParseException
    {
      atomCount_ = 0;
      cellCount_ = 0;
      group_ = null;

      headers_.clear();

      String text = getRequiredAttribute(attributes, "BlockNumber");
      blockNumber_ = traits_.numbers_.parseToInteger(text);

      text = getRequiredAttribute(attributes, "CellHeader");
      String[] hdrs = text.split("\t");

      for (int i = 0; i < hdrs.length; ++i)
      {
        headers_.put(hdrs[i], new Integer(i));
      }

      atomIndex_ = getHeaderIndex("ATOM");
      xIndex_ = getHeaderIndex("X");
      yIndex_ = getHeaderIndex("Y");
      tBaseIndex_ = getHeaderIndex("TBASE");
      pBaseIndex_ = getHeaderIndex("PBASE");
      exposIndex_ = getHeaderIndex("EXPOS");
      qualIndex_ = getHeaderIndex("QUAL");
    }

    /**
     * Handles one line after CellHeader: the first cell creates the group and seeds the order
     * state, and each later cell is checked against the one before.
     */
    public String parseCell(SectionAttributes attributes, String line,
                            int equalsPos)
        throws ParseException
    {
      String name = line.substring(0, equalsPos);
      String text = line.substring(equalsPos + 1);
      String[] fields = text.split("\t");

      if (cellCount_ == 0)
      {
        // createGroup runs on the first cell, so attributes it reads, such as Name, must come
        // before the cell lines.
        group_ = createGroup(attributes, getQual(fields));
        addInitialCell(fields);
      }
      else
      {
        addCell(fields);
      }

      ++cellCount_;

      // Cells must be numbered 1, 2, 3 in order: the digits after the first four characters, as in
      // Cell7, must equal the running count, so the seventh cell line must be Cell7.
      int cellNum = traits_.numbers_.parseToInt(name.substring(4));

      if (cellNum != cellCount_)
      {
        throwBadValue();
      }
      return name;
    }

    protected abstract com.torlaren.GDACFiles.ProbeGroup createGroup(
        SectionAttributes attributes, String qual)
        throws ParseException;

    protected abstract void addCell(String[] fields, int atom, int expos,
                                    char pBase)
        throws ParseException;

    /**
     * The first cell has nothing to compare against; it sets the previous values and counts the
     * first atom.
     */
    protected void addInitialCell(String[] fields)
        throws ParseException
    {
      prevAtom_ = getAtom(fields);
      prevPBase_ = getPBase(fields);
      prevExpos_ = getExpos(fields);
      ++atomCount_;

      addCell(fields, prevAtom_, prevExpos_, prevPBase_);
    }

    protected void addCell(String[] fields)
        throws ParseException
    {
      int atom = getAtom(fields);
      char pBase = getPBase(fields);
      int expos = getExpos(fields);

      // checkAtom reads the previous cell's values, so they are updated only after the probe is
      // added.
      checkAtom(atom, expos, pBase);
      // Consecutive cells with the same atom form one atom; each change adds one to atomCount_.
      if (atom != prevAtom_)
      {
        ++atomCount_;
      }
      addCell(fields, atom, expos, pBase);

      prevAtom_ = atom;
      prevExpos_ = expos;
      prevPBase_ = pBase;
    }

    /**
     * Atoms may not go down; within one atom PBASE may not go down and EXPOS must stay the same.
     * Example: atom 2 with PBASE A and EXPOS 10 may be followed by atom 2 with PBASE T and EXPOS
     * 10, or by atom 3, but not by atom 2 with EXPOS 11.
     */
    protected void checkAtom(int atom, int expos, int pBase)
        throws ParseException
    {
      if (atom < prevAtom_)
      {
        throwBadValue();
      }
      else if (atom == prevAtom_)
      {
        if (pBase < prevPBase_)
        {
          throwBadValue();
        }
        else if (expos != prevExpos_)
        {
          throwBadValue();
        }
      }
    }

    /**
     * A column missing from CellHeader is reported through throwMissingHeader.
     */
    protected int getHeaderIndex(String key)
        throws ParseException
    {
      Integer index = (Integer)headers_.get(key);

      if (index == null)
      {
        throwMissingHeader(key);
      }
      return index.intValue();
    }

    protected String getQual(String[] fields)
        throws ParseException
    {
      return getField(fields, qualIndex_, "QUAL");
    }

    protected int getX(String[] fields)
        throws ParseException
    {
      return getIntField(fields, xIndex_, "X");
    }

    protected int getY(String[] fields)
        throws ParseException
    {
      return getIntField(fields, yIndex_, "Y");
    }

    protected int getAtom(String[] fields)
        throws ParseException
    {
      return getIntField(fields, atomIndex_, "ATOM");
    }

    protected int getExpos(String[] fields)
        throws ParseException
    {
      return getIntField(fields, exposIndex_, "EXPOS");
    }

    protected char getTBase(String[] fields)
        throws ParseException
    {
      return getCharField(fields, tBaseIndex_, "TBASE");
    }

    protected char getPBase(String[] fields)
        throws ParseException
    {
      return getCharField(fields, pBaseIndex_, "PBASE");
    }

    protected void throwBadValue()
        throws ParseException
    {
      throw new ParseException(getParserMessages().getBadValueString());
    }
  }

  /**
   * Probes of the standard tiling types go into one named group per block of a CustomSeqProbeSet.
   */
  protected class CustomSeqBlockProcessor
      extends BlockProcessor
  {
    public CustomSeqBlockProcessor()
    {
      super();
    }

    protected void checkAtom(int atom, int expos, int pBase)
        throws ParseException
    {
      super.checkAtom(atom, expos, pBase);

      // On top of the base rules, each new atom must have a larger EXPOS than the atom before:
      // atom 3 at EXPOS 11 after atom 2 at EXPOS 10 passes, while EXPOS 10 fails.
      if (atom != prevAtom_ && expos <= prevExpos_)
      {
        throwBadValue();
      }
    }

    protected com.torlaren.GDACFiles.ProbeGroup createGroup(
        SectionAttributes attributes, String qual)
        throws ParseException
    {
      // Each block becomes a group keyed by its BlockNumber and named by its Name attribute.
      return ((CustomSeqProbeSet)currentUnit_).addGroup(blockNumber_,
          getRequiredAttribute(attributes, "Name"));
    }

    protected void addCell(String[] fields, int atom, int expos, char pBase)
        throws ParseException
    {
      ((CustomSeqProbeSet.Group)group_).addProbe(
          atom, expos, getX(fields), getY(fields), getTBase(fields), pBase);
    }
  }

  /**
   * Used for expression units with a single block.
   */
  protected class ExpressionBlockProcessor
      extends PairListBlockProcessor
  {
    public ExpressionBlockProcessor()
    {
      super();
    }

    protected com.torlaren.GDACFiles.ProbeGroup createGroup(
        SectionAttributes attributes, String qual)
        throws ParseException
    {
      // An unnamed unit takes its name from the QUAL column of its first cell; once set, the name
      // is not replaced.
      if (plps_.getInstanceName() == null)
      {
        ((ExpressionProbeSet)plps_).setInstanceName(qual);
      }
      return super.createGroup(attributes, qual);
    }
  }

  /**
   * Adds probes straight to the unit's pair list, tagged with the block number, rather than
   * through a group.
   */
  protected class PairListBlockProcessor
      extends BlockProcessor
  {
    protected PairListProbeSet plps_;

    public PairListBlockProcessor()
    {
      super();
    }

    public void initCells(SectionAttributes attributes)
        throws ParseException
    {
      // The unit is cast once per block and kept for createGroup and addCell.
      plps_ = (PairListProbeSet)currentUnit_;

      super.initCells(attributes);
    }

    protected com.torlaren.GDACFiles.ProbeGroup createGroup(
        SectionAttributes attributes, String qual)
        throws ParseException
    {
      // No group object is used; group_ stays null and addCell does not use it.
      return null;
    }

    protected void addCell(String[] fields, int atom, int expos, char pBase)
        throws ParseException
    {
      plps_.addProbe(
          blockNumber_, atom, expos, getX(fields), getY(fields),
          getTBase(fields), pBase);
    }
  }

  /**
   * Used for any unit not handled by the other processors; each block becomes a plain group of
   * probes of unknown type.
   */
  protected class UnknownBlockProcessor
      extends BlockProcessor
  {
    public UnknownBlockProcessor()
    {
      super();
    }

    protected com.torlaren.GDACFiles.ProbeGroup createGroup(
        SectionAttributes attributes, String qual)
        throws ParseException
    {
      // One group per block, keyed by BlockNumber.
      return ((ProbeSet)currentUnit_).addGroup(blockNumber_);
    }

    protected void addCell(String[] fields, int atom, int expos, char pBase)
        throws ParseException
    {
      TBaseProbeOnChip probe = new TBaseProbeOnChip(getX(fields), getY(fields),
          ProbeType.UNKNOWN,
          pBase, getTBase(fields));

      ((ProbeSet.Group)group_).addProbe(atom, probe);
    }
  }

  /**
   * Attribute list for a block section that passes each cell line after CellHeader to
   * blockProcessor_ instead of the normal attribute handling.
   */
  protected class BlockSectionAttributes
      extends SectionAttributes
  {
    protected boolean cellHeaderFound_ = false;

    public BlockSectionAttributes(String name, Locale locale)
    {
      super(name, '=', locale);
    }

    protected String parseAttributeLine(String line, int equalsPos)
        throws ParseException
    {
      String name;

      // A line is parsed as a cell only after CellHeader and only when equalsPos is positive;
      // every other line uses the normal attribute handling.
      if (equalsPos > 0 && cellHeaderFound_)
      {
        // The cell line is consumed by the processor; only its name is returned to the caller.
        name = blockProcessor_.parseCell(this, line, equalsPos);
      }
      else
      {
        name = super.parseAttributeLine(line, equalsPos);

        // With no unit read yet there is no block processor; the cells are then kept as
        // attributes, and processSection reports the missing unit section.
        if (name.equals("CellHeader") && blockProcessor_ != null)
        {
          cellHeaderFound_ = true;
          blockProcessor_.initCells(this);
        }
      }
      return name;
    }
  }
}
