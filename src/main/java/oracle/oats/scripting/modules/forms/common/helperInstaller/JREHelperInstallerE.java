/*
 * Edits the JRE deployment configuration by reflection on the com.sun.deploy.config classes, which
 * are looked up by name only at run time. Each method first calls the static Config.refreshProps.
 * The writing methods end with Config.store. executeImpl sets VM arguments on matching JREInfo
 * entries and changes the Java plug-in setting only when it differs. getJREListImpl reports each
 * registered JRE's product and path. The cache methods toggle deployment.cache.enabled.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.lang.reflect.Method;

import oracle.oats.scripting.modules.forms.common.utility.ReflectionUtility;

class JREHelperInstallerE extends JREHelperInstaller {

	@Override
	protected void executeImpl(String vmOptions, boolean enableNewPlugIn,
			String jre) {

		try {

			Class configClazz = Class.forName("com.sun.deploy.config.Config");
			Method refreshPropsMethod = configClazz.getMethod("refreshProps");
			refreshPropsMethod.invoke(null); // static method

			Class jreInfoClazz = Class.forName("com.sun.deploy.config.JREInfo");
			Method getAllMethod = jreInfoClazz.getMethod("getAll");
			Method setVmArgsMethod = jreInfoClazz.getMethod("setVmArgs",
					String.class);
			Object[] allJres = (Object[]) getAllMethod.invoke(null);
			for (int i = 0; i < allJres.length; i++) {
				// The value "ALL" selects every entry. Otherwise a JRE matches when jre is a
				// substring of its getPath, so "1.6.0" matches both a 1.6.0_20 and a 1.6.0_45
				// install path. A null jre or a null path throws here and ends in the
				// RuntimeException below.
				if (jre.equals("ALL") || ((String) ReflectionUtility.executeMethod(allJres[i], "getPath")).contains(jre)) {
					setVmArgsMethod.invoke(allJres[i], vmOptions);
				}

			}

			Method getJavaPluginSettingsMethod = configClazz.getMethod("getJavaPluginSettings");
			boolean currentNewPlugin = ((Boolean) getJavaPluginSettingsMethod.invoke(null)).booleanValue();
			// The plug-in setting is written only when it differs. Method.invoke unboxes the
			// Boolean into the primitive boolean parameter.
			if (currentNewPlugin != enableNewPlugIn) {
				Method setJavaPluginSettingsMethod = configClazz.getMethod("setJavaPluginSettings", boolean.class);
				setJavaPluginSettingsMethod
						.invoke(null, new Boolean(enableNewPlugIn));
			}
			Method storeMethod = configClazz.getMethod("store");
			storeMethod.invoke(null); // static method

		} catch (Throwable ex) {
			// Any Throwable, such as a class or method this JRE lacks, is rethrown as a
			// RuntimeException carrying the running java.version and the original message.
			throw new RuntimeException("Failed to install FormsFT Helper to JRE["
					+ System.getProperty("java.version") + "] plug-in: "
					+ ex.getMessage());
		}
	}

	@Override
	protected int getJRECountImpl() {

		// Builds the whole list just to count it, so it fails exactly as getJREListImpl does.
		return getJREListImpl().length;

	}

	@Override
	protected Installer.JREPluginInfo[] getJREListImpl() {

		try {

			Class configClazz = Class.forName("com.sun.deploy.config.Config");
			Method refreshPropsMethod = configClazz.getMethod("refreshProps");
			refreshPropsMethod.invoke(null); // static method

			Class jreInfoClazz = Class.forName("com.sun.deploy.config.JREInfo");
			Method getAllMethod = jreInfoClazz.getMethod("getAll");
			Object[] allJres = (Object[]) getAllMethod.invoke(null);
			Installer.JREPluginInfo[] ret = new Installer.JREPluginInfo[allJres.length];
			for (int i = 0; i < allJres.length; i++) {
				// One JREPluginInfo per getAll entry, in the same order. A getter that fails
				// yields null through ReflectionUtility instead of throwing.
				ret[i] = new Installer.JREPluginInfo(
						(String) ReflectionUtility.executeMethod(allJres[i],
								"getProduct"),
						(String) ReflectionUtility.executeMethod(allJres[i],
								"getPath"));
			}
			return ret;

		} catch (Throwable ex) {
			throw new RuntimeException("Failed to install FormsFT Helper to JRE["
					+ System.getProperty("java.version") + "] plug-in: "
					+ ex.getMessage());
		}
	}

	@Override
	protected void disableDeployCacheImpl() {
		try {
			Class configClazz = Class.forName("com.sun.deploy.config.Config");
			Method refreshPropsMethod = configClazz.getMethod("refreshProps");
			refreshPropsMethod.invoke(null); // static method

			Method setBoolMethod = configClazz.getMethod("setBooleanProperty", String.class, boolean.class);
			// Restore writes true rather than any earlier saved value.
			setBoolMethod.invoke(null, "deployment.cache.enabled", Boolean.FALSE);
			
			Method storeMethod = configClazz.getMethod("store");
			storeMethod.invoke(null); // static method
			
		} catch (Exception e) {
			// Failures are only printed and not reported to the caller. Only Exception is caught,
			// so Errors still propagate.
			e.printStackTrace();
		}
		
	}

	@Override
	protected void restoreDeployCacheImpl() {
		try {
			Class configClazz = Class.forName("com.sun.deploy.config.Config");
			Method refreshPropsMethod = configClazz.getMethod("refreshProps");
			refreshPropsMethod.invoke(null); // static method

			Method setBoolMethod = configClazz.getMethod("setBooleanProperty", String.class, boolean.class);
			setBoolMethod.invoke(null, "deployment.cache.enabled", Boolean.TRUE);
			
			Method storeMethod = configClazz.getMethod("store");
			storeMethod.invoke(null); // static method
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
