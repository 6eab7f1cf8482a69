package torlaren.gdacfiles.file;

    /**
 * Interface providing methods for obtaining the path to a GDAC file.
 */
public interface UserFile extends AnyFile
{
    /**
     * Specifies the path and file prefix where the file can be found along with the chip and directory types.
     * <p/>
     * Use of <code>setPath</code> eliminates the need to specify a full pathname and atttempts to find the
     * file the given directory type first and then in the base path directory.<br>
     * <br>
     * The path parameters are used to provide multiple paths to the same file. The following describes the method in which
     * the file(s) are searched for in the underlying code: <br>
     * <code>BasePath\ChipName<DirectoryType>\AFilename.extension</code>, and<br>
     * <code>BasePath\AFilename.extension</code><br>
     * If the <code>dataDirType</code> parameter is null then the filename is assumed to be a full path
     * and <code>chipName</code> and <code>chipDirType</code> are ignored.<br>
     * <br>
     * If <code>basePath</code> is null then it will be assumed to be part of the filename and <code>chipName</code>
     * and <code>chipDirType</code> are ignored.
     *
     * @param chipName the affy chip name (ie. HG-U133A)
     * @param chipDirType chip directory type to append to basePath and filename
     * @param basePath the full path to the where the file or base path is located
     * @param fileName filename with or without extension.
     * @see #Read
     */
    public void setPath(String chipName, String chipDirType, String basePath, String fileName);

}
