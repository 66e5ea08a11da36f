/*
 * Edits per-JRE VM arguments through the static com.sun.deploy.config.Config API.
 * Config.refreshProps runs first; every PluginJavaInfo whose path matches gets setVmArgs, and
 * Config.store runs once at the end. The list path instead reads com.sun.deploy.config.JREInfo.get
 * and maps each entry's product and path. The count is that list's length.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.lang.reflect.Method;

import oracle.oats.scripting.modules.forms.common.utility.ReflectionUtility;

class JREHelperInstallerD extends JREHelperInstaller
{
	///////////////////////////////////////////////////////////////////////////
	// Method
	protected void executeImpl(String vmOptions, boolean enableNewPlugIn, String jre)
	{
		try
		{
			Class configClazz = Class.forName("com.sun.deploy.config.Config");
			Method refreshPropsMethod = configClazz.getMethod("refreshProps", new Class[]{});
			// Static calls pass a null receiver. Here refreshProps precedes the edits, and store
			// follows them.
			refreshPropsMethod.invoke(null, new Object[]{});
			
			Class jreInfoClazz = Class.forName("com.sun.deploy.config.PluginJavaInfo");
			Method getAllMethod = jreInfoClazz.getMethod("getAll", new Class[]{});
			Object[] allJres = (Object[])getAllMethod.invoke(null, new Object[]{});
			
			for(int i=0; i < allJres.length; i++)
			{
				// Matches "ALL" exactly, case-sensitively, or a substring of the entry's path. For
				// example, jre "1.6.0_05" matches any path containing it, so several entries can
				// receive the same vmOptions.
				if(jre.equals("ALL") ||
					((String)ReflectionUtility.executeMethod(allJres[i], "getPath")).contains(jre))
				{
					// The lookup repeats on every match; the result is the same each time.
					Method setVmArgsMethod = jreInfoClazz.getMethod("setVmArgs", new Class[]{String.class});
					setVmArgsMethod.invoke(allJres[i], new Object[]{vmOptions});
				}				
			}
			
			Method storeMethod = configClazz.getMethod("store", new Class[]{});
			// Reached only if every step above succeeds; an exception skips the store.
			storeMethod.invoke(null, new Object[]{});
		}
		catch(Throwable ex)
		{
			throw new RuntimeException("Failed to install FormsFT Helper to JRE[" + System.getProperty("java.version") + "] plug-in: " + ex.getMessage());
		}
	}

	@Override
	protected int getJRECountImpl()
	{
		// Inherits whatever getJREListImpl returns, including its failure case.
		return getJREListImpl().length;
	}

	@Override
	protected Installer.JREPluginInfo[] getJREListImpl()
	{
		try
		{
			Class cfgClazz = Class.forName("com.sun.deploy.config.Config");
			ReflectionUtility.executeStaticMethod(cfgClazz, "refreshProps", new Class[]{}, new Object[]{});
			
			// Reads JREInfo.get, a different class and method from the PluginJavaInfo.getAll used
			// by executeImpl.
			Class jreInfoClazz = Class.forName("com.sun.deploy.config.JREInfo");        
			Method getAllMethod = jreInfoClazz.getMethod("get", new Class[]{});
			Object[] allJres = (Object[])getAllMethod.invoke(null, new Object[]{});
			
			Installer.JREPluginInfo[] ret = new Installer.JREPluginInfo[allJres.length];
			for(int i=0; i<allJres.length; i++)
			{
				// Each entry's product and path are read by name through
				// ReflectionUtility.executeMethod and cast to String.
				ret[i] = new Installer.JREPluginInfo((String)ReflectionUtility.executeMethod(allJres[i], "getProduct"), 
												(String)ReflectionUtility.executeMethod(allJres[i], "getPath"));
			}
			
			return ret;
		}
		catch(Throwable ex)
		{
			// On any failure it prints the stack trace and returns null instead of throwing.
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	protected void disableDeployCacheImpl()
	{
		
	}

	@Override
	protected void restoreDeployCacheImpl()
	{
		
	}
}
