package oracle.oats.jagent.osgi.adapters;

import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.osgi.baseadaptor.BaseData;
import org.eclipse.osgi.baseadaptor.HookConfigurator;
import org.eclipse.osgi.baseadaptor.HookRegistry;
import org.eclipse.osgi.baseadaptor.bundlefile.BundleEntry;
import org.eclipse.osgi.baseadaptor.hooks.ClassLoadingHook;
import org.eclipse.osgi.baseadaptor.loader.BaseClassLoader;
import org.eclipse.osgi.baseadaptor.loader.ClasspathEntry;
import org.eclipse.osgi.baseadaptor.loader.ClasspathManager;
import org.eclipse.osgi.framework.adaptor.BundleProtectionDomain;
import org.eclipse.osgi.framework.adaptor.ClassLoaderDelegate;
import org.eclipse.osgi.framework.util.KeyedElement;
import org.osgi.framework.BundleException;

/**
 * This class is responsible for implementing an adapter for enabling additional JAR files, listed in the
 * bundle manifest, to be loaded in the class loader of a script bundle.
 */
public class OatsJarsClassLoadingHook implements ClassLoadingHook, HookConfigurator, KeyedElement
{

	public static final String SCRIPT_BUNDLE_PREFIX = "osc_ript.";
	public static final String JARS_HEADER = "Oats_AdditionalJars";

	/**
	 * The marker check in addClassPathEntry looks up the first entry's user object under this key,
	 * so addUserObject(this) only works because getKey returns this same string.
	 */
	public static final String KEY = OatsJarsClassLoadingHook.class.getName();
	public static final int HASHCODE = KEY.hashCode();


	/**
	 * This method adds all the additional JAR files specified as part of a bundle manifest 
	 * to the classpath entries of the present bundle.
	 */
	public boolean addClassPathEntry(ArrayList cpEntries, String cp, ClasspathManager hostmanager, BaseData sourcedata, ProtectionDomain sourcedomain) 
	{
		// don't process if this is not our bundle
		if (!sourcedata.getSymbolicName().startsWith(SCRIPT_BUNDLE_PREFIX))
		{
			return false;
		}
		
		if (cpEntries.size() > 0)
		{
			// Only the first entry carries the marker, so a bundle whose earlier pass added at
			// least one jar is skipped here.
			ClasspathEntry entry = (ClasspathEntry) cpEntries.get(0);
			// we already processed this bundle
			if (entry.getUserObject(KEY) != null)
			{
				return false;
			}
		}
		
		// find out if we have additional dependency jars in our manifest.
		String jars = null;
		try 
		{
			jars = (String) sourcedata.getManifest().get(JARS_HEADER); //$NON-NLS-1$
		}
		catch (BundleException e)
		{
			// bad bundle
			return false;
		}
		if (jars == null || jars.length() == 0)
		{
			return false;
		}
		final String[] subjars = getPaths(jars);
		if (subjars == null)
		{
			return false; // the list holds only separators
		}
		boolean found = false;
		for (int i = 0; i < subjars.length; i++)
		{
			// check our host first
			if (ClasspathManager.addClassPathEntry(cpEntries, subjars[i], hostmanager, sourcedata, sourcedomain))
			{
				found = true;
			}
			else
			{ // and then go do an external classpath lookup
				final ClasspathEntry entry = hostmanager.getExternalClassPath(subjars[i], sourcedata, sourcedomain);
				if (entry != null)
				{
					cpEntries.add(entry);
					found = true;
				}
			}
		}
		if (found)
		{ // mark the first entry so this bundle is not processed again
			// The marker goes on whatever entry is first, which may be a host entry rather than
			// one of the additional jars.
			if ((cpEntries.size() > 0))
			{
				ClasspathEntry entry = (ClasspathEntry) cpEntries.get(0);
				entry.addUserObject(this);
			}
		}
		// False is also returned when none of the listed jars resolves, and the bundle is not
		// marked, so a later call tries the lookup again.
		return found;
	}

	/**
	 * Method to split a comma separated list of JAR files specified as part of a manifest file.
	 * 
	 * @param jars the comma separated list of JAR files
	 * @return String[] containing the split up list of jars that can be used for later processing,
	 *         or null if the list holds no entries.
	 */
	private String[] getPaths(String jars)
	{
		String[] result = null;
		// Empty tokens are dropped, so "a.jar,,b.jar" gives two paths; a list of only commas gives
		// zero tokens and a null result.
		final StringTokenizer st = new StringTokenizer(jars, ","); //$NON-NLS-1$
		final int count = st.countTokens();
		if (count == 0)
		{
			return result;
		}
		result = new String[count];
		int i = 0;
		while (st.hasMoreTokens())
		{
			// Trimming lets the header put spaces after commas, but a token of only spaces becomes
			// an empty path.
			result[i] = st.nextToken().trim();
			i++;
		}
		return result;
	}
	

	// Provide stubs for other unused methods.
	public BaseClassLoader createClassLoader(ClassLoader parent, ClassLoaderDelegate delegate, BundleProtectionDomain domain, BaseData data, String[] bundleclasspath)
	{
		return null;
	}
	public ClassLoader getBundleClassLoaderParent()
	{
		return null;
	}

	public byte[] processClass(String name, byte[] classbytes, ClasspathEntry classpathEntry, BundleEntry bundleentry, ClasspathManager manager)
	{
		return null;
	}

	public String findLibrary(BaseData data, String libname)
	{
		return null;
	}

	public void initializedClassLoader(BaseClassLoader baseClassLoader, BaseData data)
	{
		// not needed
	}

	public void addHooks(HookRegistry hookRegistry)
	{
		// Registering itself is what makes the framework call addClassPathEntry for every bundle
		// classpath.
		hookRegistry.addClassLoadingHook(this);
	}

	public boolean compare(KeyedElement other)
	{
		// Identity comparison matches only when the other element returns this exact KEY instance,
		// not an equal string built elsewhere.
		if (other.getKey() == KEY)
		{
			return true;
		}
		return false;
	}

	public Object getKey()
	{
		return KEY;
	}

	public int getKeyHashCode()
	{
		return HASHCODE;
	}

}
