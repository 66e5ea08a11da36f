/*
 * Applies VM arguments to registered non-system JREs and sets the Java plug-in switch, all through
 * reflection. A JCPConfig instance saves the JREInfo changes, and the Platform singleton holds the
 * plug-in setting. Cache toggling is a no-op here.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.oats.scripting.modules.forms.common.utility.ReflectionUtility;

class JREHelperInstallerF extends JREHelperInstaller {

	@Override
	protected void executeImpl(String vmOptions, boolean enableNewPlugIn,
			String jre) {

		try {

			Class configClazz = Class
					.forName("com.sun.deploy.config.JCPConfig");
			Class controlPanelClazz = Class
					.forName("com.sun.deploy.panel.ControlPanel");

			Constructor constructor = configClazz
					.getDeclaredConstructor(controlPanelClazz);
			// Built with a null ControlPanel. The object is used only for the storeConfig call
			// after the JREs are updated.
			Object configObj = constructor.newInstance(new Object[] { null });

			Class jreInfoClazz = Class.forName("com.sun.deploy.config.JREInfo");
			Method getAllMethod = jreInfoClazz.getMethod("getAll");
			Method setVmArgsMethod = jreInfoClazz.getMethod("setVmArgs",
					String.class);
			// getDeclaredMethod finds isSystemJRE only if JREInfo itself declares it, not a
			// superclass.
			Method isSystemJREMethod = jreInfoClazz
					.getDeclaredMethod("isSystemJRE");
			Object[] allJres = (Object[]) getAllMethod.invoke(null);
			for (int i = 0; i < allJres.length; i++) {
				boolean isSystemJRE = ((Boolean) isSystemJREMethod
						.invoke(allJres[i])).booleanValue();
				// System JREs never receive the VM options, even when jre is "ALL".
				if (isSystemJRE) {
					continue;
				}

				// Uses the same rule as JREHelperInstallerE: "ALL", or jre as a substring of the
				// path. A null jre or path ends in the RuntimeException below.
				if ((jre.equals("ALL") || ((String) ReflectionUtility
						.executeMethod(allJres[i], "getPath"))
						.contains(jre))) {
					setVmArgsMethod.invoke(allJres[i], vmOptions);
				}
			}

			// storeConfig runs before the plug-in steps, so a failure in the Platform calls comes
			// after the VM argument changes were handed to it.
			Method storeConfigMethod = configClazz
					.getDeclaredMethod("storeConfig");
			storeConfigMethod.invoke(configObj);

			Class platformClazz = Class
					.forName("com.sun.deploy.config.Platform");
			// This is for singleton
			Method platformGetMethod = platformClazz.getDeclaredMethod("get");
			Object platformObj = platformGetMethod.invoke(null);

			Method getJavaPluginSettingsMethod = platformClazz
					.getDeclaredMethod("getJavaPluginSettings");
			boolean currentNewPlugin = ((Boolean) getJavaPluginSettingsMethod.invoke(platformObj)).booleanValue();
			// The Platform singleton's switch is written only when it differs from
			// enableNewPlugIn.
			if (currentNewPlugin != enableNewPlugIn) {
				Method setJavaPluginSettingsMethod = platformClazz.getDeclaredMethod("setJavaPluginSettings", boolean.class);
				setJavaPluginSettingsMethod.invoke(platformObj, new Boolean(
							enableNewPlugIn));
			}

		} catch (Throwable ex) {
			throw new RuntimeException("Failed to install FormsFT Helper to JRE["
					+ System.getProperty("java.version") + "] plug-in: "
					+ ex.getMessage());
		}
	}

	@Override
	protected int getJRECountImpl() {
		// Counts through the full list, so system JREs are included even though executeImpl skips
		// them.
		return getJREListImpl().length;
	}

	@Override
	protected Installer.JREPluginInfo[] getJREListImpl() {
		try {
			Class jreInfoClazz = Class.forName("com.sun.deploy.config.JREInfo");
			Method getAllMethod = jreInfoClazz.getMethod("getAll");
            
			// Unlike executeImpl, this path neither builds a JCPConfig nor skips system JREs, so
			// every getAll entry is listed.
			Object[] allJres = (Object[]) getAllMethod.invoke(null);
			Installer.JREPluginInfo[] ret = new Installer.JREPluginInfo[allJres.length];
			for (int i = 0; i < allJres.length; i++) {

                                       ret[i] = new Installer.JREPluginInfo(
						(String) ReflectionUtility.executeMethod(allJres[i],
								"getProduct"),
						(String) ReflectionUtility.executeMethod(allJres[i],
								"getPath"));
			}
			return ret;

		} catch (Throwable ex) {
			// Any Throwable becomes a RuntimeException prefixed with the running java.version in
			// brackets.
			throw new RuntimeException("[" + System.getProperty("java.version")
					+ "] helper installed failed: " + ex.getMessage());
		}
	}

	/**
	 * Does nothing, so cache toggling has no effect when this installer is chosen.
	 */
	@Override
	protected void disableDeployCacheImpl() {
		// nothing to do
	}

	@Override
	protected void restoreDeployCacheImpl() {
		// nothing to do
	}
}
