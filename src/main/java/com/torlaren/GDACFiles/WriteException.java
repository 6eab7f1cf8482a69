package com.torlaren.GDACFiles;

/**
 * Represents an exception that occured when writing.
 */
public class WriteException
  extends Exception
{
  /**
   * Constructs a <code>WriteException</code> with the specified detail message.
   * @param message the detail message.
   */
  public WriteException(String message)
  {
    // Only the message is kept; no cause is attached.
    super(message);
  }

  /**
   * Constructs a <code>WriteException</code> with the specified detail
   * message and cause.
   * @param message the detail message.
   * @param cause the cause.
   */
  public WriteException(String message, Throwable cause)
  {
    // The cause stays reachable through getCause so the underlying parse or I/O failure is not
    // lost.
    super(message, cause);
  }
}
