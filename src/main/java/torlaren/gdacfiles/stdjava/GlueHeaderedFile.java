/*
 * Base for file wrappers whose underlying file is a headered file. ReadHeader resets the file,
 * reads its header and passes each checked failure to rethrow. ReleaseCOMObject closes the file
 * and clears the held references.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.file.HeaderedFile;

import com.torlaren.GDACFiles.EmptyPathComponentException;
import com.torlaren.GDACFiles.GDACFilesFactory;
import com.torlaren.GDACFiles.ParseException;

import java.io.IOException;

public abstract class GlueHeaderedFile
        extends GlueAnyFile
        implements HeaderedFile
{
    public GlueHeaderedFile(GDACFilesFactory factory)
    {
        super(factory);
    }

    @Override
	public boolean ReadHeader()
    {
        // Resets before reading so each header read starts from a fresh file state.
        resetFile();

        try {
            ((com.torlaren.GDACFiles.HeaderedFile)anyFile_).readHeader();
        } catch (EmptyPathComponentException epce) {
            rethrow(epce);
        } catch (ParseException e) {
            rethrow(e);
        }catch(IOException ioe){
        	rethrow(ioe);
        }
        // True is returned unless an exception escapes from the read or from rethrow.
        return true;
    }

    @Override
	public boolean ReleaseCOMObject()
    {
        // With no file held there is nothing to close, and true is returned either way.
        if (anyFile_ != null) {
            ((com.torlaren.GDACFiles.HeaderedFile)anyFile_).close();
            clearFileRefs();
        }

        return true;
    }
}
