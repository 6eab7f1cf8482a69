package com.torlaren.GDACFiles;

/**
 * Thrown when there is an empty path component, such as a directory
 * 
 */

public class EmptyPathComponentException
	extends Exception
{
	
	/**
	 * Accepts a message string
	 * @param expmsg message values
	 */
	public EmptyPathComponentException(String expmsg)
	{
		// Only the message is set, so the cause stays null.
		super(expmsg);
	}
	
	/**
	 * Accepts a message string and a Throwable
	 * @param message message of the exception
	 * @param throwable a Throwable
	 */
	public EmptyPathComponentException(
        String message,
        Throwable throwable)
	{
		// The cause is kept so callers can reach the underlying failure through getCause.
		super(message, throwable);
	}
}
