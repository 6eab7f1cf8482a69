/*
 * Adapts the AnyFile interface onto a library File object that subclasses build in createFile. The
 * object is made lazily: Exists and Read both go through resetFile, which drops the current object
 * when the stored name or path no longer matches it and then creates a new one from name_ and
 * path_. Getters that read anyFile_ directly need one of those calls first. Checked library
 * exceptions are rewrapped by rethrow as unchecked RuntimeExceptions that keep the same message
 * and cause.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.file.AnyFile;

import com.torlaren.GDACFiles.EmptyPathComponentException;
import com.torlaren.GDACFiles.File;
import com.torlaren.GDACFiles.GDACFilesFactory;
import com.torlaren.GDACFiles.ParseException;

import java.io.IOException;

public abstract class GlueAnyFile implements AnyFile {

    /////////////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////////////
    protected static final PartsFactory FACTORY = new PartsFactory();
    protected GDACFilesFactory factory_;
    protected File anyFile_;
    /**
     * Set only through setPath and compared with the open object in resetFile to decide whether
     * that object must be replaced.
     */
    protected String path_;
    protected String name_;
    
    /////////////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////////////
    public GlueAnyFile(GDACFilesFactory f) {
        factory_ = f;
    }

    /////////////////////////////////////////////////////////////////////
    // Implementation of AnyFile
    /////////////////////////////////////////////////////////////////////
    public boolean ReleaseCOMObject() {
        // Subclasses override clearFileRefs to null their own typed reference as well, so both
        // references are dropped together; the result is true whether or not a file was open.
        if (anyFile_ != null) {

            clearFileRefs() ;
        }
        return true ;
    }

    public void setPath(String name, String path) {
        name_ = name ;
        path_ = path ;
    }

    /** Obtain a GDAC chip name. */
    public String getChipType() {
        // anyFile_ stays null until Exists or Read has run resetFile.
        return anyFile_.getChipType() ;
    }

    /** Obtain the full path of the specified file. */
    public String getFullPathName() {
        return anyFile_.getFullPathName() ;
    }

    /** Obtain the data/time of creation or last modification of the specified file. */
    public String getDate() {

        String name = null ;

        try {
            name = anyFile_.getDate() ;
        } catch (IOException ex) {
            rethrow( ex ) ;
        }

        return name ;
    }

    /** Determines if a file exists (open is successful). */
    public boolean Exists() {

        resetFile() ;

        return anyFile_.exists() ;
    }

    /** Opens and reads the file. */
    public boolean Read() {

        resetFile() ;

        try {
            
            // Read returns true whenever no exception escapes; each failure reaches the caller as
            // a RuntimeException.
            anyFile_.read() ;
        }
        catch (EmptyPathComponentException ex) {

            rethrow( ex ) ;
        }
        catch (ParseException ex) {

            rethrow( ex ) ;
        }
        catch (java.io.IOException ex) {

            rethrow( ex ) ;
        }

        return true ;
    }

    /////////////////////////////////////////////////////////////////////
    // Protected methods
    /////////////////////////////////////////////////////////////////////
    protected void resetFile() {
        
        // The check is made against the open object's own path and name, so a setPath between
        // calls makes the next Exists or Read open the new file.
        if (anyFile_ != null && (!path_.equals(anyFile_.getPath()) || !name_.equals(anyFile_.getName()))) {

            ReleaseCOMObject() ;
        }

        if (anyFile_ == null) {

            anyFile_ = createFile( name_, path_ ) ;
        }
    }

    protected void clearFileRefs() {
        
        anyFile_ = null ;
    }

    protected abstract File createFile(String name, String path) ;

    protected void rethrow(Exception e) {
        throw new RuntimeException(e.getMessage(), e);
    }

    protected String noNullString(String s) {
        return getPartsFactory().noNullString(s);
    }

    protected PartsFactory getPartsFactory() { return FACTORY ; }
}
