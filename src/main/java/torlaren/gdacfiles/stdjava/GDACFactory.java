package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.file.CDFFile;
import torlaren.gdacfiles.file.CELFile;
import torlaren.gdacfiles.file.CHPFile;
import torlaren.gdacfiles.file.DATFile;
import torlaren.gdacfiles.file.EXPFile;

import com.torlaren.GDACFiles.GDACFilesFactory;
import com.torlaren.GDACFiles.parsers.FilesFactory;

import java.util.Properties;

/**
 * Standard Java factory that adapts the parser library to the file interfaces. Every file it
 * creates shares the one library factory built here, so properties passed to setProperties affect
 * all files, including ones created earlier.
 */
public class GDACFactory implements torlaren.gdacfiles.file.GDACFactory {

    /////////////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////////////
    GDACFilesFactory f ;

    /////////////////////////////////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////////////////////////////////
    public GDACFactory() {
        // The library factory is created once per GDACFactory and handed to each new file wrapper.
        f = new FilesFactory();
    }

    /////////////////////////////////////////////////////////////////////
    // Implementation of GDACFactory
    /////////////////////////////////////////////////////////////////////
    /** Set the properties for accessing the GDAC Files library */
    public void setProperties(Properties props) {
        f.setProperties(props);
    }

    /** Create a new CDFFile object */
    public CDFFile createCDFFile() {
        // Each call returns a new wrapper with no file open yet; setPath and Read must be called
        // before its getters can be used.
        return new GlueCDFFile(f);
    }

    /** Create a new EXPFile object */
    public EXPFile createEXPFile() {
        return new GlueEXPFile(f);
    }

    /** Create a new DATFile object */
    public DATFile createDATFile() {
        return new GlueDATFile(f);
    }

    /** Create a new CELFile object */
    public CELFile createCELFile() {
        return new GlueCELFile(f);
    }

    /** Create a new CHPFile object */
    public CHPFile createCHPFile() {
        return new GlueCHPFile(f);
    }
}
