package com.torlaren.GDACFiles;

/**
 * Interface for CEL files
 */

public interface CELFile
    extends HeaderedFile, CELParser
{
    /**
	 * convert the CEL file to a v3 expression version file. 
	 * @return	true if conversion performed
	 * @throws WriteException if the conversion is incomplete/inconsistent.  
	 */
    public boolean convertToVersion3()
        throws WriteException;
}
