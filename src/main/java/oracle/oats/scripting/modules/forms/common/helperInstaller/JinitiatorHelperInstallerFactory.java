package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.util.StringTokenizer;

/**
 * Factory Class for Jinitiator Helper Installers.
 */

class JinitiatorHelperInstallerFactory { 
	
	// Compatible versions
	public static final int COMPITABLE_VER_MIN_INT = getJavaVersionAsInt(
			JinitiatorHelperInstaller.COMPITABLE_VER_MIN);

	public static final int COMPITABLE_VER_MAX_INT = getJavaVersionAsInt(
			JinitiatorHelperInstaller.COMPITABLE_VER_MAX);


	
	private JinitiatorHelperInstallerFactory() {
		// prevent instantiation
	}

	public static JinitiatorHelperInstaller newHelperInstaller() {
		String javaVersion = System.getProperty("javaplugin.version");
		if (!isSupported(javaVersion)) {
			throw new RuntimeException("Unsupported Jinitiator version: " + javaVersion);
		}
		
		String osVersion = System.getProperty("os.version");
		// Numeric comparison of major and minor version: 6.1 and later choose B.
		if (isOsVersionAtLeast(osVersion, 6, 1)) {
			return new JinitiatorHelperInstallerB();
		}
		return new JinitiatorHelperInstallerA();
	}

	private static boolean isOsVersionAtLeast(String osVersion, int major, int minor) {
		StringTokenizer st = new StringTokenizer(osVersion, ".");
		int osMajor = Integer.parseInt(st.nextToken().trim());
		int osMinor = st.hasMoreTokens() ? Integer.parseInt(st.nextToken().trim()) : 0;
		return osMajor > major || (osMajor == major && osMinor >= minor);
	}


	/**
	 * Check if specified Java version is supported.
	 * 
	 * @param javaVersion  An Java version number.
	 * 
	 * @return  true if specified Java version is supported. 
	 */
	static boolean isSupported(String javaVersion) {
		
		// Remove any "-" suffix from Java version.
		int pos = javaVersion.indexOf("-");
		// pos > 0 leaves a version that starts with "-" unchanged. A null version throws
		// NullPointerException.
		if (pos > 0) {
			javaVersion = javaVersion.substring(0, pos);
		}
		
		// Convert Java version to integer and check if it's between min-max (inclusive).
		int ver_int;
		try {
			ver_int = getJavaVersionAsInt(javaVersion);
		} catch (NumberFormatException e) {
			return false;
		}
		if ((ver_int >= COMPITABLE_VER_MIN_INT) && (ver_int <= COMPITABLE_VER_MAX_INT)) { 
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Converts the specified Java version string into an integer. 
	 * 
	 * @param version  An Java version number in string.
	 * 
	 * @return An Integer. 
	 */
	private static int getJavaVersionAsInt(String version) {
		int verVal = 0;
		StringTokenizer st = new StringTokenizer(version, ".");
		int count = st.countTokens();
		while (st.hasMoreTokens()) {
			// A part that is not a number throws NumberFormatException; isSupported treats it as unsupported.
			double d = Integer.valueOf(st.nextToken()).intValue();
			count--;
			verVal += d * Math.pow(10, count); // 1.3.1 -> 131
		}
		return verVal;
	}
}
