package torlaren.gdacfiles.util;

import torlaren.gdacfiles.file.GDACFactory;

import java.util.Properties;

/**
 * This class is a helper class that is used to create factories.
 * 
 *
 */
public class FileHelper
{

	//Property Key for the Package name
	public static final String PACKAGE_PROP = "torlaren.gdacfiles.package.name";
	
	//the factory which creates the parsers
	protected GDACFactory factory_;
	
	/**
	 * A helper class to create the factory.
	 * @param packageName
	 * @param props
	 * @throws RuntimeException if the factory class of the package 
	 * cannot be created
	 */
	public FileHelper(String packageName, Properties props)
	{
		// createFactory is overridable and runs here, before any subclass fields are initialized.
		factory_ = createFactory(packageName, props);
	}
	
	/**
	 * the factory
	 * @return the factory
	 */
	public GDACFactory getFactory()
	{
		return factory_;
	}
	
	/**
	 * get the package specified in the properties, or the default 
	 * if it was not specified
	 * @return the package
	 */
	public String getPackage(Properties props)
	{
		// The package is looked up in this order: props, then the system property, then the
		// built-in default.
		String retval = 
			(props != null) ? props.getProperty(PACKAGE_PROP) : null;
		
		if (retval == null)
		{
			retval = getPackage();
		}

		return retval;
	} 
	
	/**
	 * get the specified package or the default if it was not specified
	 * @param pkg the specified package
	 * @return the package
	 */
	protected String getPackage(String pkg) 
	{
		String retval = pkg;
		
		if (retval == null)
		{
			retval = getPackage();
		}

		return retval;
	}
	
	/**
	 * get the default specified package
	 * @return the package
	 */
	protected String getPackage() 
	{
		String retval = System.getProperty(FileHelper.PACKAGE_PROP);
		
		if (retval == null)
		{
			retval = "torlaren.gdacfiles.stdjava";
		}
		
		return retval;
	}
	
	/**
	 * Perform the factory creation.
	 * @param packageName the package name to search in, if there is 
	 * no package name specified, use the configured or default package.
	 * @throws RuntimeException if the package is not found. 
	 * @return a GDACFactory
	 */
	protected GDACFactory createFactory(String packageName, Properties props)
	{
		if ( packageName == null )
		{
			//set the package name
			packageName = getPackage(props);
		}

		// Builds the factory class name from the package, e.g. "torlaren.gdacfiles.stdjava"
		// gives "torlaren.gdacfiles.stdjava.GDACFactory", which needs a public no-argument
		// constructor.
		String className = packageName + ".GDACFactory";

		Object obj = null;

		try
		{
			obj = Class.forName( className ).newInstance();
			
			// A loaded class that is not a GDACFactory fails this cast and is rethrown below.
			GDACFactory factory = (GDACFactory)obj;
			
			// With null props, the factory keeps its own defaults.
			if (props != null)
				factory.setProperties(props);
			
			return factory;
		}
		catch ( Exception e )
		{
			// Any failure (class not found, instantiation, cast) becomes an unchecked exception
			// that keeps the cause.
			throw new RuntimeException( e.getMessage(), e );
		}
	}

}
