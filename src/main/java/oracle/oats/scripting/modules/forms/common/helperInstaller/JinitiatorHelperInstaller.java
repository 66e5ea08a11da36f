package oracle.oats.scripting.modules.forms.common.helperInstaller;

/**
 * Base class of the Jinitiator helper installers.
 */

public abstract class JinitiatorHelperInstaller implements IHelperInstaller { 
	
	/**
	 * Lowest and highest supported Jinitiator versions, inclusive; the factory turns both into
	 * integers once, when it loads.
	 */
	public static final String COMPITABLE_VER_MIN = "1.3.1.06";
	
	public static final String COMPITABLE_VER_MAX = "1.3.1.30";
	
	
	/**
	 * Throws RuntimeException when the running plugin version is outside the supported range.
	 */
	public static JinitiatorHelperInstaller getInstance() {
		return JinitiatorHelperInstallerFactory.newHelperInstaller();
	}
	
	
	/**
	 * Check if specified Java version is supported.
	 * 
	 * @param javaVersion  An Java version number.
	 * 
	 * @return  true if specified Java version is supported. 
	 */
	public static boolean isSupported(String javaVersion) {
		return JinitiatorHelperInstallerFactory.isSupported(javaVersion);
	}
	
	
	/**
	 * Synchronized, so at most one execute call per instance writes the options at a time.
	 */
	public synchronized void execute(String vmOptions) {
		executeImpl(vmOptions);
	}	
	
	protected abstract void executeImpl(String vmOptions);
	
	
	
	/**
	 * Main entry point.
	 * 
	 * @param args  Arguments passed in.
	 */
	public static void main(String[] args) {
		if (args == null) {
			throw new RuntimeException("Null Jinitiator Helper Installer Arguments!");
		} else if (args.length < 2) {
			// The VM options are taken from the second argument.
			throw new RuntimeException("Invalid Jinitiator Helper Installer Arguments: Len=" + args.length);
		}
		
		// Only args[1] is read; args[0] is never used here, so any value fills it.
		JinitiatorHelperInstaller.getInstance().execute(args[1]);
	}
	
}
