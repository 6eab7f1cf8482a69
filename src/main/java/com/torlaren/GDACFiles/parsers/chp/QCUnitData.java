/*
 * Holds the grid cells of one QC probe set of a given type and exposes them as a single cell
 * analysis list. Cells are appended through addCell into one list. Each Atom handed out reads that
 * list directly rather than a copy, so cells added later also appear through Atoms obtained
 * earlier. Algorithm and tiling type are both fixed to QC.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.QCCellAnalysisSet;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.api.APICastHelper;

import java.util.ArrayList;
import java.util.List;

public class QCUnitData
  implements QCCellAnalysisSet
{
  /**
   * An inner class, so it reads the enclosing instance's cells_ directly. Index lookups outside 0
   * to size minus one throw IndexOutOfBoundsException from the list.
   */
  protected class Atom
    implements CellAnalysisList
  {
    Atom() { ; }

    public int getNumLocations() { return cells_.size(); }

    public GridLocation getGridLocationByIndex(int index)
    {
      return (GridLocation) cells_.get(index);
    }

    public GridLocation[] getGridLocations()
    {
      return (GridLocation[]) cells_.toArray(
          new GridLocation[cells_.size()]);
    }


    /**
     * <code>cast</code> provides metadata-style attribute queries on this data
     * product.
     *
     * @param attribute String
     * @return Object
     */
    public Object cast(String attribute)
    {
      return APICastHelper.cast(attribute, this);
    }
  }

  ///////////////////////////////////////////////////////////////
  // Fields
  //

  protected QCProbeSetType      type_;
  /**
   * Elements are the GridLocation objects passed to addCell, and the Atom getters cast them back.
   */
  protected List                cells_;

  ///////////////////////////////////////////////////////////////
  // Constructors
  //

  /**
   * <code>QCUnitData</code> constructor.
   */
  QCUnitData(QCProbeSetType type)
  {
    cells_ = new ArrayList();

    type_ = type;
  }

  ///////////////////////////////////////////////////////////////
  // Methods
  //

  public AlgorithmType getAlgorithmType()
  {
    return AlgorithmType.QC;
  }

  public TilingType getTilingType()
  { 
    return TilingType.QC;
  }

  public QCProbeSetType getQCType() { return type_; }

  public int getNumLists() { return 1; }

  /**
   * Only index 0 is valid, since getNumLists reports exactly one list. Each call builds a new Atom
   * over the same cells.
   */
  public CellAnalysisList getCellAnalysisListByIndex(int index)
  {
    if (index != 0)
      throw new IndexOutOfBoundsException();

    return new Atom();
  }

  public CellAnalysisList[] getCellAnalysisLists()
  {
    return new CellAnalysisList[] { new Atom() };
  }

  /**
   * <code>cast</code> provides metadata-style attribute queries on this data
   * product.
   *
   * @param attribute String
   * @return Object
   */
  public Object cast(String attribute)
  {
    return APICastHelper.cast(attribute, this);
  }

  public void addCell(GridLocation loc)
  {
    cells_.add(loc);
  }
}
