package oracle.oats.jagent.applications.common;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

import oracle.oats.jagent.AgentClassLoader;

import org.osgi.framework.Bundle;

/**
* Class loader for Modules's classes.
*/
public class ScriptClassLoader extends AgentClassLoader
{
	private Bundle m_bundle;
	
	/**
	 * Creates a Bundle Class Loader.
	 * @param target - Target bundle
	 */
	public ScriptClassLoader(Bundle target)
	{
		// The parent is the class loader that loaded the Bundle implementation class, not the
		// bundle's own loader, so parent delegation reaches the framework and agent classes.
		super(target.getClass().getClassLoader());
		m_bundle = target;
	}
	
	/**
	 * Finds the class in the bundle first, then in the agent class loader.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected Class findClass(String name) throws ClassNotFoundException
	{
		// First, search in the bundle which owns this classloader.
		Class clz = null;
		try
		{
			clz = m_bundle.loadClass(name);
		}
		catch (ClassNotFoundException crngfex)
		{
			// here means that the class is not part of the bundle.
			// else check the parent ClassLoader. This allows it to load up classes from
			// the oats agent as well.
			clz= super.findClass(name);
		}
		
		return clz;
	}

	/**
	 * Goes straight to the bundle with no fallback; a class outside the bundle throws
	 * ClassNotFoundException here, and only the two-argument overload falls back to the parent
	 * chain.
	 */
	public Class loadClass(String class_name) throws ClassNotFoundException 
	{
		return m_bundle.loadClass(class_name);
	}

	/**
	 * Load the given class, allowing for resolution.
	 * @param name Name of the class file
	 * @param resolve Indicate whether class should be resolved
	 */
	@Override
	@SuppressWarnings("unchecked")
	public synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
	{
		Class c = null;
		// First search the bundle.
		try
		{      
			// The resolve flag is not applied to classes found in the bundle; it only reaches the
			// parent lookup.
			c = loadClass(name);
		}
		catch (ClassNotFoundException ce)
		{      
			// Now try to search up the parent chain.  
			c = super.loadClass(name, resolve);
		}
		return c; 
	}
	
	/**
     * Looks the resource up in the bundle first.
     * @see ClassLoader#findResource(java.lang.String)
     */
	@Override
    protected URL findResource(String name)
    {
		// A bundle resource shadows any resource of the same name visible through the agent class
		// loader.
		URL result = m_bundle.getResource(name);
		// This allows the agent to get useful resources from the classloader
		if (result == null)
			result = super.findResource(name);

        return result;
    }

	/**
     * Looks the resources up in the bundle first.
     * @see ClassLoader#findResources(java.lang.String)
     */
	@SuppressWarnings("unchecked")
	@Override
    protected Enumeration findResources(String name) throws IOException {
    	Enumeration result = m_bundle.getResources(name);
        // The agent loader is consulted only when the bundle returns null; a non-null enumeration
        // from the bundle, even an empty one, is returned as is.
        if (result == null) {
        	// This allows the agent to get useful resources from the classloader
        	result = super.findResources(name);
        }
        return result;
    }
}
