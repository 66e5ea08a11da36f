package oracle.sysman.forms.beacon;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Class loader for forms jars. Will first try to load classes from forms jars
 */
public class FormsFetchletLoader extends URLClassLoader
{
	// The following constants represent the classes we will attempt to load.
	private static final String FORMS_6I_FETCHLET = "oracle.sysman.forms.beacon.playback6i.FormsFetchlet";
	private static final String	FORMS_10G_FETCHLET = "oracle.sysman.forms.beacon.playback10g.FormsFetchlet";	
	private static final String FORMS_PKG  = "oracle.sysman.forms";

	private static final String[] excludes = { "oracle.sysman.forms.common.net.",
                                          "oracle.sysman.forms.common.constants."};  

	public FormsFetchletLoader (URL[] classpath, ClassLoader parent)
	{
		super (classpath, parent);
	}

	/**
	 * 
	 * @param classname 
	 * @return true if classname lies in one of the excluded packages
	 * 
	 */
	private static boolean isExcluded (String classname)
	{
		for (String s : excludes)
		{
			if (classname.startsWith (s))
				return true;
		}
		return false;
	}

	/**
	 * 
	 * Check if the forms jars contain the specified class. If not, load it from
	 * the gcagent.jar
	 */
	@Override
	protected synchronized Class<?> loadClass (String name, boolean resolve)
		throws ClassNotFoundException
	{

		Class<?> c = null;
		// Delegate loading of all non-FORMS classes
		// to parent loader outrightly.
		if ((!name.startsWith (FORMS_PKG)) || isExcluded (name))
			return  super.loadClass (name, resolve);
		c= findLoadedClass (name);
		if (c == null)
			c = findClass (name);
		if (resolve)
			resolveClass (c);
		return c;

	}

	/*
	 * Load the FormsFetchlet class
	 * 
	 * @param f6i if true, returns the FormsFetchlet for Forms 6i else returns
	 * the FormsFetchlet for 10g/9i (since they have the same fetchlet)
	 */
	public Class<?> loadFormsFetchletClass (boolean f6i) throws ClassNotFoundException
	{
		if (f6i)
			return loadClass (FORMS_6I_FETCHLET);
		else
			return loadClass (FORMS_10G_FETCHLET); 
	}
}
