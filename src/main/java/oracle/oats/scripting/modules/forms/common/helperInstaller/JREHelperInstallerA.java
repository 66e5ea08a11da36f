/*
 * Sets plug-in Java parameters through sun.plugin.panel.ConfigurationInfo, loaded by reflection.
 * It sets the parameters, then calls applyChanges on the same object. It reports a fixed count of
 * 1 and a null list, and its deploy-cache hooks do nothing.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.lang.reflect.Method;

class JREHelperInstallerA extends JREHelperInstaller
{
	///////////////////////////////////////////////////////////////////////////
	// Method
	protected void executeImpl(String vmOptions, boolean enableNewPlugIn, String jre)
	{
		try
		{
			Class configClazz = Class.forName("sun.plugin.panel.ConfigurationInfo");
			Object configObj = configClazz.newInstance();
			
			Method setJavaParmsMethod = configClazz.getMethod("setJavaParms", 
																new Class[]{String.class});
			// Only vmOptions is used; jre and enableNewPlugIn are ignored.
			setJavaParmsMethod.invoke(configObj, new Object[]{vmOptions});
			
			//TODO: can use reflection util
			Method applyChangesMethod = configClazz.getMethod("applyChanges",
																new Class[]{});
			applyChangesMethod.invoke(configObj, new Object[]{});
		}
		catch(Throwable ex)
		{
			// Any Throwable, including a missing class, becomes a RuntimeException carrying the
			// running java.version and the cause's message. The cause itself is not attached.
			throw new RuntimeException("Failed to install FormsFT Helper to JRE[" + System.getProperty("java.version") + "] plug-in: " + ex.getMessage());
		}
	}

	@Override
	protected int getJRECountImpl()
	{
		// Fixed count, independent of getJREListImpl.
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
