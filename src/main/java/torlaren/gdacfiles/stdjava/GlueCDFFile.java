/*
 * Gives CDF file access through the generic probe-set adapter by wrapping a library CDF file.
 * setPath records the chip name, and resetFile turns it into a list of candidate file names from
 * PartsFactory. The open file is kept while its name is still in that list; otherwise resolveName
 * picks the first candidate that exists. The load methods walk the file's probe composites and
 * feed their sets into the inherited analysis and QC lists, which the Get methods then wrap by
 * index. getCDFFile throws IllegalStateException until createFile has run, so Exists or Read must
 * come first.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACControlProbeSet;
import torlaren.gdacfiles.GDACCustomSeqComposite;
import torlaren.gdacfiles.GDACCustomSeqProbeSet;
import torlaren.gdacfiles.GDACFILES_PROBESET_TYPE;
import torlaren.gdacfiles.GDACGenotypeProbeSet;
import torlaren.gdacfiles.GDACProbeSet;
import torlaren.gdacfiles.file.CDFFile;

import com.torlaren.GDACFiles.File;
import com.torlaren.GDACFiles.GDACFilesFactory;
import com.torlaren.GDACFiles.ProbeComposite;
import com.torlaren.GDACFiles.ProbeSet;
import com.torlaren.GDACFiles.QCProbeSet;
import com.torlaren.GDACFiles.TilingTypeCount;
import com.torlaren.GDACFiles.typecodes.CompositeType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.util.List;

public class GlueCDFFile extends GlueProbeSetFile implements CDFFile {

    /////////////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////////////
    protected String chipName_ ;
    /**
     * Typed view of the same object held in anyFile_; it is assigned in createFile and cleared
     * together with anyFile_ in clearFileRefs.
     */
    protected com.torlaren.GDACFiles.CDFFile cdfFile_ ;
    
    /////////////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////////////
    public GlueCDFFile(GDACFilesFactory f) {
        super(f);
    }

    /////////////////////////////////////////////////////////////////////
    // Implementation of CDFFile
    /////////////////////////////////////////////////////////////////////
    public void setPath(String chipName, String cdfDir) {
        
        chipName_ = chipName ;

        // The chip name plus ".CDF" does not survive the first file creation, because resetFile
        // calls resolveName, which sets name_ from the candidate list.
        super.setPath( chipName + ".CDF", cdfDir ) ;
    }

    /** Return the probeset type of the probeset found in the list. */
    public GDACFILES_PROBESET_TYPE GetProbeSetType(int index) {
        
        ProbeSet set = getLoadedProbeSet( index ) ;

        return getPartsFactory().getProbeSetType( set.getTilingType() ) ;
    }

    /** Retrieve the probeset at the given position in the gdac file. */
    public GDACProbeSet GetProbeSet(int index) {

        ProbeSet set = getLoadedProbeSet( index ) ;
        checkGDACProbeSet( set.getTilingType() ) ;

        return new GlueProbeSet(set, null, null, 1f) ;
    }

    /** Retrieve the custom seq expression probeset at the given position in the gdac file. */
    public GDACCustomSeqProbeSet GetCustomSeqProbeSet(int index) {

        ProbeSet set = getLoadedProbeSet( index ) ;
        checkGDACCustomSeqProbeSet( set.getTilingType() ) ;

        return new GlueCustomSeqProbeSet(set, null, null) ;
    }

    /** Retrieve the genotype probeset at the given position in the gdac file. */
    public GDACGenotypeProbeSet GetGenotypeProbeSet(int index) {

        ProbeSet set = getLoadedProbeSet( index ) ;
        checkGDACGenotypeProbeSet( set.getTilingType() ) ;

        return new GlueGenotypeProbeSet(set, null, null) ;
    }

    /** Retrieve the control probeset at the given position in the gdac file. */
    public GDACControlProbeSet GetControlProbeSet(int index) {

        // The index counts into the list built through addQCSet in loadQCProbes, not into the
        // analysis list used by the other Get methods.
        ProbeSet set = (ProbeSet)getLoadedQCSet( index ) ;

        return new GlueControlProbeSet(set, null, null) ;
    }

    /**
     * Returns the reference sequence property of the CDF file.
     *
     *
     */
    public GDACCustomSeqComposite GetCustomSeqComposite(){
		return getPartsFactory().createGDACCustomSeqComposite(getCDFFile().getReferenceSeq(),
                null, null ) ;
    }

    
    
    /////////////////////////////////////////////////////////////////////
    // Implementation of ProbeSet providers methods
    /////////////////////////////////////////////////////////////////////
    protected void loadCompositeByType( GDACFILES_PROBESET_TYPE type) {
        
        TilingTypeCount[] counts = getCDFFile().getTilingTypeCounts();

        for (int i = 0; i < counts.length; i++) {

            // Several tiling types can map to one probeset type, so every non-empty tiling type
            // whose mapping matches is loaded and its sets are appended; empty tiling types are
            // skipped without a lookup.
            if (counts[i].getNumSets() > 0) {

                if (getPartsFactory().getProbeSetType( counts[i].getTilingType() ).equals(type)) {

                    loadCompositeByType( counts[i].getTilingType() );
                }
            }
        }
    }

    protected void loadAnalysis() {

        loadComposite( getCDFFile().getProbeCompositeByType( CompositeType.ANALYSIS ) ) ;
    }

    protected void loadCompositeByType( TilingType type) {

        loadComposite( getCDFFile().getProbeCompositeByTilingType( type ) ) ;
    }

    protected void loadQCProbes() {

        ProbeComposite comp = getCDFFile().getProbeCompositeByType( CompositeType.QC);
        QCProbeSet set ;

        for (int i = 0, n = comp.getNumSets() ; i < n ; i++) {

            set = (QCProbeSet)
                    getPartsFactory().castOrDie( comp.getProbeSetByIndex(i), 
                        "com.torlaren.GDACFiles.QCProbeSet");

            // Only QC sets whose type is in qcFilterTypes_ are kept; the others are read and then
            // dropped.
            if (qcFilterTypes_.contains(set.getQCType())) {

                addQCSet( set ) ;
            }
        }
    }

    protected void loadComposite( ProbeComposite comp ) {

        for (int i = 0, n = comp.getNumSets() ; i < n ; i++) {

            addAnalysisSet(
                    getPartsFactory().castOrDie( comp.getProbeSetByIndex(i),
                        "com.torlaren.GDACFiles.ProbeSetUnit"));
        }
    }

    /////////////////////////////////////////////////////////////////////
    // Protected methods
    /////////////////////////////////////////////////////////////////////
    protected void clearFileRefs() {
        
        cdfFile_ = null ;
        // Both references are cleared here, so getCDFFile cannot reach a file that resetFile has
        // released.
        super.clearFileRefs() ;
    }

    protected File createFile(String name, String path) {

        cdfFile_ = factory_.createCDFFile(name, path) ;

        return cdfFile_ ;
    }

    protected ProbeSet getLoadedProbeSet(int index) {

        return (ProbeSet)getLoadedSet( index ) ;
    }

    protected void resolveName(List names) {

        int i ;
        boolean exists = false ;

        // Every candidate except the last is tried in order by switching the name and letting the
        // base resetFile open it. The loop increments i even after a hit, so the final setPath
        // runs only when no candidate was found. Example: for names [a, b, c] with only b present,
        // a fails, b succeeds, and name_ stays b. If none are present, i reaches 2 and c is chosen
        // without a check.
        for (i = 0 ; i < names.size() - 1 && !exists ; i++) {

            super.setPath( (String)names.get(i), path_ ) ;
            super.resetFile() ;
            exists = anyFile_.exists() ;
        }

        if (!exists) {

            super.setPath( (String)names.get(i), path_ ) ;
        }
    }

    protected void resetFile() {

        List fileNames = getPartsFactory().getChipFileNames(chipName_, "cdf");

        // Unlike the base check, the open file is kept when its name is any candidate for the
        // current chip, so a change of chip or directory forces a new search.
        if (anyFile_ != null && (!path_.equals(anyFile_.getPath()) || !fileNames.contains(anyFile_.getName()))) {

            ReleaseCOMObject() ;
        }

        if (anyFile_ == null) {

            resolveName( fileNames ) ;

            // A file object is created again here even if resolveName left one open, so that
            // anyFile_ and cdfFile_ both refer to the object for the chosen name_.
            anyFile_ = createFile( name_, path_ ) ;
        }
    }

    protected com.torlaren.GDACFiles.CDFFile getCDFFile() {
        if (cdfFile_ == null) {
            throw new IllegalStateException();
        }
        return cdfFile_;
    }

}
