package torlaren.gdacfiles.file;

/**
 * Interface for classes that provide probeset data from a GDAC CDF and Library files.
 *
 */
public interface CDFFile extends ProbeSetFile, LibFile
{
}
