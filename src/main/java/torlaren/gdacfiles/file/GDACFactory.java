package torlaren.gdacfiles.file;

import java.util.Properties;

/**
 * This interface is used to create instances of the various Classes that are used by the GDACFiles Interface
 */
public interface GDACFactory {

    /**
     * Set the properties for accessing the GDAC Files library
     * @param props a set of properties to use when accessing the GDAC Files library
     */
    public void setProperties(Properties props);

    /**
     * Create a new CDFFile object
     * @return CDFFile Interface instance
     */
    public CDFFile createCDFFile();

    /**
     * Create a new EXPFile object
     * @return EXPFile Interface instance
     */
    public EXPFile createEXPFile();

    /**
     * Create a new DATFile object
     * @return DATFile Interface instance
     */
    public DATFile createDATFile();

    /**
     * Create a new CELFile object
     * @return CELFile Interface instance
     */
    public CELFile createCELFile();

    /**
     * Create a new CHPFile object
     * @return CHPFile Interface instance
     */
    public CHPFile createCHPFile();
}
