/*
 * Calls the static getPlatformObject on sun.plugin.panel.ActivatorSubPanel and discards its
 * result. It then sets Java parameters through ConfigurationInfo and applies them. Count is fixed
 * at 1, the list is null, and the cache hooks are empty.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.lang.reflect.Method;

class JREHelperInstallerC extends JREHelperInstaller
{
	///////////////////////////////////////////////////////////////////////////
	// Method
	protected void executeImpl(String vmOptions, boolean enableNewPlugIn, String jre)
	{
		try
		{
			Class panelClazz = Class.forName("sun.plugin.panel.ActivatorSubPanel");
			Method getPlatformObject = panelClazz.getDeclaredMethod("getPlatformObject");
			// Lets reflection call the method even if it is not public.
			getPlatformObject.setAccessible(true);
			// A null receiver works because the call is made as a static method.
			getPlatformObject.invoke(null);
			// Resets accessibility only when invoke returns normally; on an exception this line is
			// skipped.
			getPlatformObject.setAccessible(false);
			
			Class configClazz = Class.forName("sun.plugin.panel.ConfigurationInfo");
			
			// A fresh ConfigurationInfo, unrelated to the platform object fetched above.
			Object configObj = configClazz.newInstance();
			Method setJavaParmsMethod = configClazz.getMethod("setJavaParms", new Class[]{String.class});
			setJavaParmsMethod.invoke(configObj, new Object[]{vmOptions});
			//TODO: can use reflection util
			Method applyChangesMethod = configClazz.getMethod("applyChanges", new Class[]{});
			applyChangesMethod.invoke(configObj, new Object[]{});
		}
		catch(Throwable ex)
		{
			// Failures surface as RuntimeException with the cause's message only.
			throw new RuntimeException("Failed to install FormsFT Helper to JRE[" + System.getProperty("java.version") + "] plug-in: " + ex.getMessage());
		}
	}

	@Override
	protected int getJRECountImpl()
	{
		return 1;
	}

	@Override
	protected Installer.JREPluginInfo[] getJREListImpl()
	{
		return null;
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
