/*
 * Like the D installer, but it reads JREs through JREInfo.getAll and also manages the Java plug-in
 * setting and the deploy cache. Install refreshes Config and sets VM arguments on matching JREs.
 * It switches the plug-in setting only when the setting differs, then stores once. The list maps
 * product and path, the count is its length, and the two cache hooks write
 * "deployment.cache.enabled" as false or true and store.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.lang.reflect.Method;

import oracle.oats.scripting.modules.forms.common.utility.ReflectionUtility;

class JREHelperInstallerE extends JREHelperInstaller
{
	///////////////////////////////////////////////////////////////////////////
	// Method
	protected void executeImpl(String vmOptions, boolean enableNewPlugIn, String jre)
	{
		try
		{
			Class configClazz = Class.forName("com.sun.deploy.config.Config");
			
			Method refreshPropsMethod = configClazz.getMethod("refreshProps", new Class[]{});
			refreshPropsMethod.invoke(null, new Object[]{});
			
			Class jreInfoClazz = Class.forName("com.sun.deploy.config.JREInfo");
			Method getAllMethod = jreInfoClazz.getMethod("getAll", new Class[]{});
			// Looked up once, before the loop, and reused for every matching entry.
			Method setVmArgsMethod = jreInfoClazz.getMethod("setVmArgs", new Class[]{String.class});
			Object[] allJres = (Object[])getAllMethod.invoke(null, new Object[]{});
			
			// The loop body is the single if below. An entry matches when jre is exactly "ALL" or
			// its path contains jre.
			for(int i=0; i<allJres.length; i++)
				if(jre.equals("ALL") ||
					((String)ReflectionUtility.executeMethod(allJres[i], "getPath")).contains(jre))
				{
					setVmArgsMethod.invoke(allJres[i], new Object[]{vmOptions});
				}
						
			
			Method getJavaPluginSettingsMethod = configClazz.getMethod("getJavaPluginSettings", new Class[]{});
			// The returned Boolean is unboxed into a primitive.
			boolean currentNewPlugin = (Boolean)getJavaPluginSettingsMethod.invoke(null, new Object[]{});
			// The setter is called only on a difference. For example, if the current value is true
			// and false is requested, setJavaPluginSettings(false) runs; if both are true, nothing
			// is written here.
			if(currentNewPlugin != enableNewPlugIn)
			{
				Method setJavaPluginSettingsMethod = configClazz.getMethod("setJavaPluginSettings", new Class[]{boolean.class});
				// The value is boxed for reflection, which unboxes it into the boolean parameter.
				setJavaPluginSettingsMethod.invoke(null, new Object[]{new Boolean(enableNewPlugIn)});
			}
			
			Method storeMethod = configClazz.getMethod("store", new Class[]{});
			// A single store after both the VM-argument edits and the plug-in switch, so one save
			// covers both.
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
		// Equals the number of JREInfo.getAll entries.
		return getJREListImpl().length;
	}

	@Override
	protected Installer.JREPluginInfo[] getJREListImpl()
	{
		try
		{
			Class configClazz = Class.forName("com.sun.deploy.config.Config");
			Method refreshPropsMethod = configClazz.getMethod("refreshProps", new Class[]{});
			// Refreshes before reading, so the list comes from newly loaded properties.
			refreshPropsMethod.invoke(null, new Object[]{});
			
			Class jreInfoClazz = Class.forName("com.sun.deploy.config.JREInfo");
			Method getAllMethod = jreInfoClazz.getMethod("getAll", new Class[]{});
			Object[] allJres = (Object[])getAllMethod.invoke(null, new Object[]{});
			
			Installer.JREPluginInfo[] ret = new Installer.JREPluginInfo[allJres.length];
			
			for(int i=0; i<allJres.length; i++)
				ret[i] = new Installer.JREPluginInfo((String)ReflectionUtility.executeMethod(allJres[i], "getProduct"), 
												(String)ReflectionUtility.executeMethod(allJres[i], "getPath"));
			
			return ret;
		}
		catch(Throwable ex)
		{
			// Unlike the D installer, failures throw, reusing the install-failure message.
			throw new RuntimeException("Failed to install FormsFT Helper to JRE[" + System.getProperty("java.version") + "] plug-in: " + ex.getMessage());
		}
	}

	@Override
	protected void disableDeployCacheImpl()
	{
		try
		{
			Class configClazz = Class.forName("com.sun.deploy.config.Config");
			
			Method refreshPropsMethod = configClazz.getMethod("refreshProps", new Class[]{});
			// refreshProps runs before the property change and store after it.
			refreshPropsMethod.invoke(null, new Object[]{});
			
			Method setBoolMethod = configClazz.getMethod("setBooleanProperty", new Class[]{String.class, boolean.class});
			// Boolean.FALSE is unboxed into the primitive boolean parameter.
			setBoolMethod.invoke(null, new Object[]{"deployment.cache.enabled", Boolean.FALSE});
			
			Method storeMethod = configClazz.getMethod("store", new Class[]{});
			storeMethod.invoke(null, new Object[]{});
		}
		catch (Exception e)
		{
			// Catches Exception only and prints it; the caller gets no failure signal.
			e.printStackTrace();
		}
	}

	@Override
	protected void restoreDeployCacheImpl()
	{
		try
		{
			Class configClazz = Class.forName("com.sun.deploy.config.Config");
			
			Method refreshPropsMethod = configClazz.getMethod("refreshProps", new Class[]{});
			refreshPropsMethod.invoke(null, new Object[]{});
			
			Method setBoolMethod = configClazz.getMethod("setBooleanProperty", new Class[]{String.class, boolean.class});
			// Always writes true, whatever the value was before disable.
			setBoolMethod.invoke(null, new Object[]{"deployment.cache.enabled", Boolean.TRUE});
			
			Method storeMethod = configClazz.getMethod("store", new Class[]{});
			storeMethod.invoke(null, new Object[]{});
		}
		catch (Exception e)
		{
			// Same handling as disable: printed, not rethrown.
			e.printStackTrace();
		}
	}
	
}
