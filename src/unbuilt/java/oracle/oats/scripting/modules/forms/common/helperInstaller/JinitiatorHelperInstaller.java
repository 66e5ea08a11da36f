/*
 * Abstract base for the JInitiator helper installers. getInstance and isSupported delegate to
 * JinitiatorHelperInstallerFactory. execute is synchronized and forwards vmOptions to the
 * subclass's executeImpl. main checks its arguments and installs using args[1].
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

public abstract class JinitiatorHelperInstaller implements IHelperInstaller {
    ///////////////////////////////////////////////////////////////////////////
    // Constant Area
    public static final String COMPITABLE_VER_MIN = "1.3.1.06";
    public static final String COMPITABLE_VER_MAX = "1.3.1.30";

    ///////////////////////////////////////////////////////////////////////////
    // Property
    public static JinitiatorHelperInstaller getInstance() {
        return JinitiatorHelperInstallerFactory.newHelperInstaller();
    }

    public static boolean isSupported(String javaVersion) {
        return JinitiatorHelperInstallerFactory.isSupported(javaVersion);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Method
    public synchronized void execute(String vmOptions) {
        // Synchronized on this instance, so overlapping calls on one installer run one after
        // another.
        executeImpl(vmOptions);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Pure Virtual Method
    protected abstract void executeImpl(String vmOptions);

    ///////////////////////////////////////////////////////////////////////////
    // Main Entry
    public static void main(String[] args) {
        // Null and too-short argument arrays both fail with RuntimeException before any installer
        // is created.
        if (null == args) {
            throw new RuntimeException("Null Jinitiator Helper Installer Arguments!");
        } else if (args.length < 2) {
            // Reports the actual count; a single argument gives "Len=1".
            throw new RuntimeException("Invalid Jinitiator Helper Installer Arguments: Len=" + args.length);
        }

        //The second argument is vmOptions;
        getInstance().execute(args[1]);
    }
}
