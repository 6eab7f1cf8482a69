package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACParameterValueClass;
import torlaren.gdacfiles.GDACProbe;
import torlaren.gdacfiles.file.CELFile;

import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.CellMeasurementList;
import com.torlaren.GDACFiles.File;
import com.torlaren.GDACFiles.GDACFilesFactory;
import com.torlaren.GDACFiles.StandardCellMeasurement;
import com.torlaren.GDACFiles.WriteException;

/**
 * CEL wrapper. Every getter goes through getCELFile, so all of them throw IllegalStateException
 * until Read or Exists has opened the file.
 */
public class GlueCELFile extends GlueHeaderedFile implements CELFile {

    /////////////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////////////
    protected com.torlaren.GDACFiles.CELFile celFile_;
    
    /////////////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////////////
    public GlueCELFile(GDACFilesFactory f) {
        super(f);
    }

    /////////////////////////////////////////////////////////////////////
    // Implementation of CELFile
    /////////////////////////////////////////////////////////////////////
    public void setPath(String FileName, String CELDir, String Path, String DATDir) {

        // Only FileName and Path are used; CELDir and DATDir are ignored.
        super.setPath( FileName, Path) ;
    }

    /**
     * Obtain the margin used when the CEL file was scanned.
     */
    public int getCellMargin() {

        return getPartsFactory().getInt(getCELFile().getCellMargin());
    }

    /**
     * Return the number of rows in the CEL file's array.
     */
    public int getRows() {

        return getCELFile().getRows() ;
    }

    /**
     * Return the number of columns in the CEL file's array.
     */
    public int getCols() {

        return getCELFile().getCols();
    }


    /*
    * Return the x coordinate of the upper left corner of the scan area.
    */
    public int getUpperLeftX() {
        // The corner getters dereference the point directly, so a header without the coordinate
        // throws rather than returning a default.
        return getCELFile().getUpperLeft().getPosX() ;
    }
    /*
    * Return the y coordinate of the upper left corner of the scan area.
    */
    public int getUpperLeftY() {
        return getCELFile().getUpperLeft().getPosY() ;
    }
    /*
    * Return the x coordinate of the upper right corner of the scan area.
    */
    public int getUpperRightX() {
        return getCELFile().getUpperRight().getPosX() ;
    }
    /*
    * Return the y coordinate of the upper right corner of the scan area.
    */
    public int getUpperRightY() {
        return getCELFile().getUpperRight().getPosY() ;
    }
    /*
    * Return the x coordinate of the lower left corner of the scan area.
    */
    public int getLowerLeftX() {
        return getCELFile().getLowerLeft().getPosX() ;
    }
    /*
    * Return the y coordinate of the lower left corner of the scan area.
    */
    public int getLowerLeftY() {
        return getCELFile().getLowerLeft().getPosY() ;
    }
    /*
    * Return the x coordinate of the lower right corner of the scan area.
    */
    public int getLowerRightX() {
        return getCELFile().getLowerRight().getPosX() ;
    }
    /*
    * Return the y coordinate of the lower right corner of the scan area.
    */
    public int getLowerRightY() {
        return getCELFile().getLowerRight().getPosY() ;
    }
    
    
    public String getAlgorithm() { 

        // A missing algorithm name is returned as an empty string instead of null.
        return noNullString(getCELFile().getAlgorithm()) ;        
    }
    public int getNumAlgParams() { return getCELFile().getNumAlgParams(); }
    public String getAlgParams() { 

        return getPartsFactory().createParamString(getCELFile().getAlgParams());
    }
    public String getDatHeader() {

        return getCELFile().getDATInformation().getLine() ;
    }
    public GDACParameterValueClass GetAlgParam(int i) {

        return getPartsFactory().createGDACParameterValueClass(getCELFile().getAlgParam(i));
    }

    public GDACParameterValueClass[] GetAlgParams() {

        return getPartsFactory().createGDACParameterValueClasses(getCELFile().getAlgParams());
    }

    /** Return the file version of the CEL file. */
    public int getFileVersion() { return getCELFile().getFileVersion(); }
    
    /** Obtain the number of probes masked in this file. */
    public int getNumMasked() { return getCELFile().getNumMasked(); }
    /** Obtain the number of outliers masked in this file. */
    public int getNumOutliers() { return getCELFile().getNumOutliers(); }
    /** Obtain the number of probes in the CEL file. */
    public int getNumProbes() { return getCELFile().getNumProbes(); }

    /** Retrieve the probe in the given index location of the CEL file. */
    public GDACProbe GetProbeByIndex(int index) {

        // The index range is set by the measurement list; no bounds check is made here.
        return createProbe(getCELFile().getMeasurements().getCellMeasurementByIndex(index));
    }

    /** Obtains the <code>GDACProbe</code> at the specified location. */
    public GDACProbe GetProbeByPosition(int row, int col) {

        return createProbe(getCELFile().getMeasurementByLocation(row, col));
    }

    /** Obtains an array of the probes */
    public GDACProbe[] GetProbes() {

        CellMeasurementList probes = getCELFile().getMeasurements() ;
        // The array is sized by the measurement list's own count, which may differ from
        // getNumProbes on the file.
        int n = probes.getNumProbes() ;

        GDACProbe[] ret = new GDACProbe[n] ;

        for (int i = 0 ; i < n ; i++) {

            ret[i] = createProbe(probes.getCellMeasurementByIndex(i)) ;
        }

        return ret;
    }

    /** If the file is a V4 file, write it out as V3. */
    public boolean ConvertToVersion3() {

        boolean ret = true ;

        try {

            // Stays true only on the success path; a WriteException is rethrown unchecked instead
            // of returning false.
            ret = getCELFile().convertToVersion3() ;

        } catch (WriteException ex) {

            rethrow(ex) ;
        }
        
        return ret ;
    }

    //CEL measurements
    public float GetIntensity(int row, int col) {

        // Throws NullPointerException if there is no measurement at this location, unlike
        // IsOutlier and IsMasked, which return false.
        return getCELFile().getMeasurementByLocation( row, col ).getIntensity() ;
    }

    public float GetStdv(int row, int col) {

        return getCELFile().getMeasurementByLocation( row, col ).getStdDev() ;
    }

    public int GetPixels(int row, int col) {

        return getCELFile().getMeasurementByLocation( row, col ).getPixels();
    }

    public boolean IsOutlier(int row, int col) {

        boolean ret = false ;

        StandardCellMeasurement c = getStandardMeasurementByLocation( row, col ) ;

        // A null cast result, meaning the measurement is not a standard one, gives false instead
        // of failing.
        if (c != null) {

            ret = c.getOutlier()  ;
        }

        return ret ;
    }

    public boolean IsMasked(int row, int col) {

        boolean ret = false ;

        StandardCellMeasurement c = getStandardMeasurementByLocation( row, col ) ;

        if (c != null) {

            ret = c.getMasked() ;
        }

        return ret ;
    }
    ///////////////////////////////////////////////////////////
    // Protected methods

    protected StandardCellMeasurement getStandardMeasurementByLocation(int row, int col) {

        CellMeasurement m = getCELFile().getMeasurementByLocation(row, col) ;

        // A missing or non-standard measurement gives null here, and callers treat that as false.
        return m == null ? null : (StandardCellMeasurement)m.cast("com.torlaren.GDACFiles.StandardCellMeasurement");
    }

    protected GDACProbe createProbe( CellMeasurement probe ) {

        // The probe is built from the measurement alone; the other two parts are left null.
        return getPartsFactory().createGDACProbe(null, probe, null) ;
    }

    protected void clearFileRefs() {

        celFile_ = null ;
        super.clearFileRefs() ;
    }

    protected File createFile(String name, String path) {


        // The typed reference is kept so CEL-specific calls do not need to cast anyFile_.
        celFile_ = factory_.createCELFile(name, path) ;

        return celFile_ ;
    }

    protected com.torlaren.GDACFiles.CELFile getCELFile() {
        if (celFile_ == null) {
            throw new IllegalStateException();
        }
        return celFile_;
    }
}
