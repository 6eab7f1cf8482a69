package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.BackgroundCellAnalysisList;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.parsers.structs.GridLoc;
import com.torlaren.api.APICastHelper;

import java.util.ArrayList;
import java.util.List;

/** Concrete implementation of {@link BackgroundCellAnalysisList} */
public class AtomData implements BackgroundCellAnalysisList {

    protected float background_;
    /**
     * Starts empty, so an atom with no cells reports zero locations and an empty array.
     */
    protected List cells_ = new ArrayList();

    /**
     * Create a new instance.
     *
     * @param background The calculated background for the atom.
     */
    AtomData(float background) {
        background_ = background;
    }

    /** Get the background intensity for the atom. */
    public float getBackground() {
        return background_;
    }

    /** Get the number of intensity locations contained in the atom. */
    public int getNumLocations() {
        return cells_.size();
    }

    /**
     * Get a location by zero-based index.
     *
     * @throws IndexOutOfBoundsException If there are no location objects at the
     * specified position in the atom.
     */
    public GridLocation getGridLocationByIndex(int index) {
        return (GridLocation)cells_.get(index);
    }

    /** Get an array of all the atom's intensity locations. */
    public GridLocation[] getGridLocations() {
        return (GridLocation[])cells_.toArray(new GridLocation[cells_.size()]);
    }

    /**
     * Simple helper method delegating to {@link APICastHelper#cast(String, Object)}.
     */
    public Object cast(String className) { return APICastHelper.cast(className, this); }
    /**
     * Cells keep the order they were added, which is the order getGridLocationByIndex uses.
     */
    public void addCell(GridLocation cell) {
        cells_.add(cell);
    }

    /**
     * Convenience overload wrapping the row and column in a GridLoc before adding.
     */
    public void addCell(int row, int col) {
        addCell(new GridLoc(row, col));
    }
}
