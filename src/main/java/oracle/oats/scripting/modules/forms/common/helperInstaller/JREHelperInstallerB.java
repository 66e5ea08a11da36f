/*
 * Same as the A installer, but first creates sun.plugin.panel.ControlPanel and calls its
 * no-argument init. Only after that does it set and apply Java parameters through
 * ConfigurationInfo. Count is fixed at 1, the list is null, and the cache hooks are empty.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.lang.reflect.Method;

class JREHelperInstallerB extends JREHelperInstaller
{
	///////////////////////////////////////////////////////////////////////////
	// Method
	protected void executeImpl(String vmOptions, boolean enableNewPlugIn, String jre)
	{
		try
		{
			Class panelClazz = Class.forName("sun.plugin.panel.ControlPanel");
			Object panelObj = panelClazz.newInstance();
			
			// getDeclaredMethod finds init only if ControlPanel itself declares it, not an
			// inherited one.
			Method init = panelClazz.getDeclaredMethod("init", new Class[]{});
			// panelObj is not used again; the ConfigurationInfo instance created next is separate.
			init.invoke(panelObj, new Object[]{});
			
			Class configClazz = Class.forName("sun.plugin.panel.ConfigurationInfo");
			Object configObj = configClazz.newInstance();
			
			Method setJavaParmsMethod = configClazz.getMethod("setJavaParms", new Class[]{String.class});
			// jre and enableNewPlugIn are ignored, as in the A installer.
			setJavaParmsMethod.invoke(configObj, new Object[]{vmOptions});
			
			//TODO: can use reflection util 
			Method applyChangesMethod = configClazz.getMethod("applyChanges", new Class[]{});
			applyChangesMethod.invoke(configObj, new Object[]{});
		}
		catch(Throwable ex)
		{
			// Any Throwable becomes a RuntimeException with only the cause's message.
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
		// Callers of the list, such as getJREList, receive null.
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
