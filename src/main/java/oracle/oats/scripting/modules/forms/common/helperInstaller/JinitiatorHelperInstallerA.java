package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.lang.reflect.Method;

/**
 * Jinitiator Helper Installer A.
 * <p>
 * Use Jinitiator configuration Interface to install JVM options. 
 */
class JinitiatorHelperInstallerA extends JinitiatorHelperInstaller {

	protected void executeImpl(String vmOptions) {
		
		try {
			// The configuration class is accessed via reflection.
			Class configClazz = Class.forName("sun.plugin.panel.ConfigurationInfo");
			// Needs a public no-argument constructor; any failure here or below, including a
			// missing class, becomes a RuntimeException.
			Object configObj = configClazz.newInstance();
			Method setJavaParmsMethod = configClazz.getMethod("setJavaParms", new Class[] {String.class});
			setJavaParmsMethod.invoke(configObj, new Object[]{vmOptions});
			Method applyChangesMethod = configClazz.getMethod("applyChanges", new Class[] {});
			// The options set just before take effect only when applyChanges is invoked, so this
			// call must come last.
			applyChangesMethod.invoke(configObj, new Object[]{});
		} catch (Throwable ex) {
			throw new RuntimeException("Jinitiator Helper Installed failed: " + ex.getMessage());
		}
	}
}
