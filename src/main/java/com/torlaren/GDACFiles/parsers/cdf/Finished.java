package com.torlaren.GDACFiles.parsers.cdf;

/**
 * Denotes that a class has a simple <code>finish()</code> method
 * that should be called when the object has finished loading.
 */
public interface Finished {
	/**
	 * Call once after loading completes.
	 */
	public void finish();
}
