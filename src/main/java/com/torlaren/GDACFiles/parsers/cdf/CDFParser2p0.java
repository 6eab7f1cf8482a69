/*
 * Extends the 1.0 reader with QC units: the Chip section must also give NumQCUnits, and sections
 * whose names end in QC plus digits are handled here before the base dispatch sees them. Each QC
 * section is read whole as attributes; its X and Y columns are located from CellHeader, and the
 * cells Cell1 to CellN become probes of one QCProbeSet. That set joins qcComposite_ and is counted
 * under the QC tiling type.
 */
package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.QCTypeConverter;
import com.torlaren.GDACFiles.parsers.SectionAttributes;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CDFParser2p0 extends CDFParser1p0
{
  /**
   * Used with find, so any section name ending in QC and digits is taken as a QC unit.
   */
  protected static final Pattern QC_SECTION = Pattern.compile("QC([0-9]+)$");

  protected int numQCProbeSets_;

  public CDFParser2p0(InputStream stream, ParserTraits traits)
  {
    super(stream, traits);
  }

  public CDFParser2p0(InputStream stream)
  {
    this(stream, new ParserTraits());
  }

  /**
   * Number of QC probe sets.
   */
  public int getNumQCSets()
  {
    checkHeaderRead("NumQCSets");
    return numQCProbeSets_;
  }

  protected void processChipSection(SectionAttributes attributes)
      throws ParseException
  {
    super.processChipSection(attributes);
    numQCProbeSets_ = traits_.numbers_.parseToInt(getRequiredAttribute(attributes,
        "NumQCUnits"));
  }

  protected void processSection(SectionAttributes attributes)
      throws ParseException
  {
    String name = attributes.getSectionName();
    Matcher m = QC_SECTION.matcher(name);

    // QC sections are checked first and never reach the base unit and block handling.
    if (m.find())
    {
      processQCUnit(attributes, m.group(1));
    }
    else
    {
      super.processSection(attributes);
    }
  }

  protected QCProbeSetType fileQCTypeToQCType(int fileType)
      throws ParseException
  {
    QCProbeSetType type = null;

    try
    {
      type = QCTypeConverter.fileTypeToType(fileType);
    }
    catch (IllegalArgumentException e)
    {
      throw new ParseException(getParserMessages().getBadValueString());
    }
    return type;
  }

  protected void processQCUnit(SectionAttributes attributes, String unitNum)
      throws ParseException
  {
    String text;
    QCProbeSetType qcType;

    text = getRequiredAttribute(attributes, "Type");
    qcType = fileQCTypeToQCType(traits_.numbers_.parseToInt(text));
    // The set number is the QC composite's size before this set is added, so QC sets are numbered
    // in file order.
    QCProbeSet qcps = new QCProbeSet(qcType, new Integer(qcComposite_.
        getNumSets()));

    text = getRequiredAttribute(attributes, "CellHeader");

    String[] fieldNames = text.split("\t");

    int xIndex = -1;
    int yIndex = -1;
    int atomIndex = -1;

    // A repeated column name keeps its last position; X, Y and ATOM must all be present.
    for (int i = 0; i < fieldNames.length; ++i)
    {
      if (fieldNames[i].equals("X"))
      {
        xIndex = i;
      }
      else if (fieldNames[i].equals("Y"))
      {
        yIndex = i;
      }
      else if (fieldNames[i].equals("ATOM"))
      {
        atomIndex = i;
      }
    }

    if (xIndex < 0)
    {
      throwMissingHeader("X");
    }

    if (yIndex < 0)
    {
      throwMissingHeader("Y");
    }

    if (atomIndex < 0)
    {
      throwMissingHeader("ATOM");
    }

    // Cells are read by name from Cell1 up to the NumberCells value: with NumberCells=3, Cell1,
    // Cell2 and Cell3 must all exist; with 0 the set is added with no probes.
    int numCells = traits_.numbers_.
                   parseToInt(getRequiredAttribute(attributes, "NumberCells"));
    int x;
    int y;

    for (int i = 1; i <= numCells; ++i)
    {
      String[] fields = getCell(attributes, i);

      x = getIntField(fields, xIndex, "X");
      y = getIntField(fields, yIndex, "Y");

      qcps.addProbe(x, y);
    }

    // Unlike analysis units, QC sets are counted and added only after all their cells are read.
    tilingCounts_.increment(TilingType.QC);
    qcComposite_.addProbeSet(qcps);
  }

  protected String[] getCell(SectionAttributes attributes, int cellNum)
      throws ParseException
  {
    String text = getRequiredAttribute(attributes,
                                       "Cell" + Integer.toString(cellNum));
    return text.split("\t");
  }
}
