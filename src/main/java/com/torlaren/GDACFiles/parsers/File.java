package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.ParseException;
import com.torlaren.api.APICastHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * This is simple implementation of the {@link File} interface.
 * @see File
 */
public abstract class File
  implements com.torlaren.GDACFiles.File
{
  /**
   * The file's name.
   */
  protected String name_;
  /**
   * The file's search path.
   */
  protected String path_;
  /**
   * The traits used to parse the file.
   */
  protected ParserTraits traits_;
  /**
   * The factory to create the parsers.
   */
  protected ParserFactory factory_;
  /**
   * The InputStream that comprises the file.
   */
  protected InputStream stream_;
  /**
   * The parser created by {@link #getParser()}.
   */
  protected Parser parser_;
  /**
   * Set to true if a parse problem occurs.
   */
  protected boolean parseErrorOccurred_ = false;
  /**
   * A set of error messages local to this file.
   */
  protected FileErrorMessages fileMessages_;
  /**
   * The file used to generate the stream.
   */
  protected java.io.File file_;

  /**
   * Constructor for subclass usage.
   * @param name the name of the file to read.
   * @param path the search path of the file to read.
   * @param factory creates a Parser for the file's InputStream.
   * @param traits the traits used to parse the file.
   */
  protected File(String name, String path, ParserFactory factory,
                 ParserTraits traits)
  {
    name_ = name;
    path_ = path;
    factory_ = factory;
    traits_ = traits;
  }

  /**
   * Constructor for subclass usage.
   * @param name the name of the file to read.
   * @param path the search path of the file to read.
   * @param factory creates a Parser for the file's InputStream.
   */
  protected File(String name, String path, ParserFactory factory)
  {
    this(name, path, factory, new ParserTraits());
  }

  /**
   * Returns the file name.
   * @return file name.
   */
  public String getName()
  {
    return name_;
  }

  /**
   * Returns the path of the file found on the search path.
   * @return full path name of the file.
   */
  public String getFullPathName()
  {
    // This resolves the search path on first call and caches the result.
    return findFile().getPath();
  }

  /**
   * Returns the search path for the file.
   * The path is in a format delmited by the jvm property
   * <code>path.separator</code>.
   * @return path for the file.
   */
  public String getPath()
  {
    return path_;
  }

  /**
   * Returns the date the file was last modified, formatted by the
   * date utilities of the parser traits.
   * @return date of the file.
   * @throws FileNotFoundException if the file does not exist.
   */
  public String getDate()
    throws FileNotFoundException
  {
    long dateInMillis = findFile().lastModified();
    // lastModified returns 0 when the file is missing or cannot be read.
    if (dateInMillis == 0) {
      throw new FileNotFoundException(
        getFileMessages().getFileNotFoundString(getFullPathName()));
    }
    Date date = new Date(dateInMillis);
    return traits_.dates_.format(date);
  }

  /**
   * Returns true if the file exists.
   * @return true if file exists.
   */
  public boolean exists()
  {
    return findFile().exists();
  }

  /**
   * Parses this file's header.
   * @throws IOException when the file cannot be found or an error occurs
   * reading from the stream.
   * @throws ParseException when an error occurs while parsing.
   * @throws IllegalStateException when an attempt is made to read the header
   * after the entire file has been read.
   * @see #read()
   */
  public void readHeader()
    throws IOException, ParseException
  {
    // After any earlier failure, the file refuses to parse again.
    checkParseErrorOccurred();
    try {
      getParser().readHeader();
    } catch (IllegalStateException ise) {
      // IllegalStateException is rethrown before the RuntimeException branch, so misuse of call
      // order does not poison the file.
      throw ise;
    } catch (IOException ioe) {
      handleParseProblem();
      throw ioe;
    } catch (ParseException pe) {
      handleParseProblem();
      throw pe;
    } catch (RuntimeException re) {
      handleParseProblem();
      throw re;
    } catch (Error e) {
      handleParseProblem();
      throw e;
    }
  }

  /**
   *
   * Parses this file.
   * @throws IOException when the file cannot be found or an error occurs
   * reading from the stream.
   * @throws ParseException when an error occurs while parsing.
   * @throws IllegalStateException when an attempt is made to read the file when
   * {@link #readHeader} was previously invoked and the entire file has not yet
   * been read.
   * @see #readHeader()
   */
  public void read()
    throws IOException, ParseException
  {
    checkParseErrorOccurred();
    try {
      getParser().read();
    } catch (IllegalStateException ise) {
      throw ise;
    } catch (IOException ioe) {
      handleParseProblem();
      throw ioe;
    } catch (ParseException pe) {
      handleParseProblem();
      throw pe;
    } catch (RuntimeException re) {
      handleParseProblem();
      throw re;
    } catch (Error e) {
      handleParseProblem();
      throw e;
    }
    // The stream is closed only after a full successful read; after readHeader alone it stays open
    // for read.
    close();
  }

  /**
   * Returns true if this file has been parsed.
   * @return true if this file has been parsed.
   */
  public boolean isParsed()
  {
    return parser_ != null && parser_.isParsed();
  }

  /**
   * Closes the file, preventing any further attempts to read from the file.
   */
  public void close()
  {
    try {
      // stream_ is null if it was never opened; the resulting NullPointerException is ignored here
      // too.
      stream_.close();
    } catch (Exception ignored) {
      // Don't really care if it was not open.
    }
  }

  /**
   * Casts the file to the given class name using {@link APICastHelper}.
   * @return file.
   */
  public Object cast(String className)
  {
    return APICastHelper.cast(className, this);
  }

  /**
   * Returns the file named by the path_ and name_ fields.
   * @return file
   */
  protected java.io.File findFile()
  {
    // The resolved file is cached, so later changes to the search path or the disk are not seen.
    if (file_ == null) {
      StringTokenizer path = new StringTokenizer(path_,
        System.getProperty("path.separator"));
      while (path.hasMoreTokens()) {
        java.io.File dir = new java.io.File(path.nextToken());
        file_ = new java.io.File(dir, name_);
        // The first readable regular file wins; if none matches, file_ is left as the last
        // candidate.
        if (file_.exists() && file_.canRead() && file_.isFile()) {
          break;
        }
      }
      // This happens only when the path has no tokens, so the name is resolved relative to the
      // working directory.
      if (file_ == null) {
        file_ = new java.io.File(name_);
      }
    }
    return file_;
  }

  /**
   * Returns the <code>Parser</code> for this file object, creating one if
   * needed.
   * @return <code>Parser</code>.
   * @throws ParseException if an error occurs.
   * @throws IOException if an error occurs.
   */
  protected Parser getParser()
    throws IOException, ParseException
  {
    if (parser_ == null) {
      // The parser is built once over the one stream; a later call reuses it even after close.
      parser_ = factory_.buildParser(getInputStream(), traits_);
    }
    return parser_;
  }

  /**
   * Returns the InputStream that comprises the file.
   * @return InputStream that comprises the file
   */
  protected InputStream getInputStream()
    throws IOException
  {
    if (stream_ == null) {
      stream_ = new FileInputStream(findFile());
    }
    return stream_;
  }

  /**
   * Close this file, and set the parseErrorOccurred_ flag.
   * This will prevent the file from being parsed or read at a later time.
   */
  protected void handleParseProblem()
  {
    close();
    parseErrorOccurred_ = true;
  }

  /**
   * Throws an exception if this file has previously experienced a parse
   * problem.
   */
  protected void checkParseErrorOccurred()
    throws ParseException
  {
    if (parseErrorOccurred_) {
      // The message is loaded lazily from the locale's bundle.
      throw new ParseException(getFileMessages().
                               getParseErrorOccurredString());
    }
  }

  /**
   * Returns the set of error messages local to this file.
   */
  protected FileErrorMessages buildFileMessages()
  {
    return new FileErrorMessages(traits_.locale_);
  }

  /**
   * Returns a set of error messages local to this file, creating one
   * lazily if necessary.
   */
  protected FileErrorMessages getFileMessages()
  {
    if (fileMessages_ == null) {
      fileMessages_ = buildFileMessages();
    }
    return fileMessages_;
  }
}
