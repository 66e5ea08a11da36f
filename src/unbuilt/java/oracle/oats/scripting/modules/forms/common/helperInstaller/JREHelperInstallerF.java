/*
 * Sets VM arguments through com.sun.deploy.config.JCPConfig and JREInfo, then adjusts the plug-in
 * setting on the Platform instance. The JCPConfig is built with a null ControlPanel. Every
 * non-system JRE matching the filter gets setVmArgs, storeConfig saves them, and only then is the
 * plug-in setting toggled if it differs. The list maps JREInfo.getAll entries to product and path
 * without a refresh, and the count is its length.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.oats.scripting.modules.forms.common.utility.ReflectionUtility;

class JREHelperInstallerF extends JREHelperInstaller
{
	///////////////////////////////////////////////////////////////////////////
	// Method
	protected void executeImpl(String vmOptions, boolean enableNewPlugIn, String jre)
	{
		try
		{
			Class configClazz = Class.forName("com.sun.deploy.config.JCPConfig");
			
			Class controlPanelClazz = Class.forName("com.sun.deploy.panel.ControlPanel");
			// Finds the constructor that takes a ControlPanel; it is not made accessible.
			Constructor constructor = configClazz.getDeclaredConstructor(new Class[]{controlPanelClazz});
			// new Object[1] passes one argument whose value is null.
			Object configObj = constructor.newInstance(new Object[1]);
			
			Class jreInfoClazz = Class.forName("com.sun.deploy.config.JREInfo");
			Method getAllMethod = jreInfoClazz.getMethod("getAll", new Class[]{});
			Method setVmArgsMethod = jreInfoClazz.getMethod("setVmArgs", new Class[]{String.class});
			// getDeclaredMethod finds isSystemJRE only if JREInfo itself declares it.
			Method isSystemJREMethod = jreInfoClazz.getDeclaredMethod("isSystemJRE", new Class[]{});
			
			Object[] allJres = (Object[])getAllMethod.invoke(null, new Object[]{});

			for(int i=0; i<allJres.length; i++)
			{
				boolean isSystemJRE = ((Boolean)isSystemJREMethod.invoke(allJres[i], new Object[]{})).booleanValue();
				// System JREs are skipped even with "ALL". For example, with two entries where one
				// is the system JRE, only the other gets vmOptions.
				if(!isSystemJRE &&
					(jre.equals("ALL") ||
					((String)ReflectionUtility.executeMethod(allJres[i], "getPath")).contains(jre)))
					setVmArgsMethod.invoke(allJres[i], new Object[]{vmOptions});
			}
			
			Method storeConfigMethod = configClazz.getDeclaredMethod("storeConfig", new Class[]{});
			// Called on the JCPConfig instance after the loop, so the VM-argument edits are saved
			// before the plug-in step below.
			storeConfigMethod.invoke(configObj, new Object[]{});
			
			Class platformClazz = Class.forName("com.sun.deploy.config.Platform");
			Method platformGetMethod = platformClazz.getDeclaredMethod("get", new Class[]{});
			// Platform.get is static (null receiver); the next calls use the returned instance.
			Object platformObj =  platformGetMethod.invoke(null, new Object[]{});
			
			Method getJavaPluginSettingsMethod = platformClazz.getDeclaredMethod("getJavaPluginSettings", new Class[]{});
			boolean currentNewPlugin = ((Boolean)getJavaPluginSettingsMethod.invoke(platformObj, new Object[]{})).booleanValue();
			// The switch happens after storeConfig, and this method calls no store after it.
			if(currentNewPlugin != enableNewPlugIn)
			{
				Method setJavaPluginSettingsMethod = platformClazz.getDeclaredMethod("setJavaPluginSettings", new Class[]{boolean.class});
				setJavaPluginSettingsMethod.invoke(platformObj, new Object[]{new Boolean(enableNewPlugIn)});
			}
		}
		catch(Throwable ex)
		{
			throw new RuntimeException("Failed to install FormsFT Helper to JRE[" + System.getProperty("java.version") + "] plug-in: " + ex.getMessage());
		}
	}

	@Override
	protected Installer.JREPluginInfo[] getJREListImpl()
	{
		try
		{
			// No refreshProps first, unlike the D and E installers.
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
			// Failures throw, with a different message from executeImpl.
			throw new RuntimeException("[" + System.getProperty("java.version") + "] helper installed failed: " + ex.getMessage());
		}
	}
	
	@Override
	protected int getJRECountImpl()
	{
		// Inherits getJREListImpl's exception on failure.
		return getJREListImpl().length;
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
