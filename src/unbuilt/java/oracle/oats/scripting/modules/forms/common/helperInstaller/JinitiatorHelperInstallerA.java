/*
 * Sets JInitiator Java parameters by reflection through sun.plugin.panel.ConfigurationInfo. It
 * calls setJavaParms, then applyChanges on the same instance, and turns any failure into a
 * RuntimeException.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.lang.reflect.Method;

class JinitiatorHelperInstallerA extends JinitiatorHelperInstaller {
    ///////////////////////////////////////////////////////////////////////////
    // Method
    protected void executeImpl(String vmOptions) {
        // Declared outside the try but used only inside it.
        Class configClazz;

        try {
            configClazz = Class.forName("sun.plugin.panel.ConfigurationInfo");

            Object configObj = configClazz.newInstance();
            Method setJavaParmsMethod = configClazz.getMethod("setJavaParms", new Class[]{String.class});
            setJavaParmsMethod.invoke(configObj, new Object[]{vmOptions});
            Method applyChangesMethod = configClazz.getMethod("applyChanges", new Class[]{});
            applyChangesMethod.invoke(configObj, new Object[]{});
        } catch (final Throwable ex) {
            // Catches every Throwable; only the message is kept, not the cause.
            throw new RuntimeException("Jinitiator Helper Installed failed: " + ex.getMessage());
        }
    }
}
