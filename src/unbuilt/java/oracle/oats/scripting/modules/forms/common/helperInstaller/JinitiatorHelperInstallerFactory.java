/*
 * Picks the JinitiatorHelperInstaller variant. javaplugin.version must fall in the supported range
 * or a RuntimeException is thrown, and os.version then selects B or A.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.util.StringTokenizer;

class JinitiatorHelperInstallerFactory {

	//Java version 1.3.1.06 - 1.3.1.30
	public static final int COMPITABLE_VER_MIN_INT = getJavaVersionAsInt("1.3.1.06");
	/**
	 * These evaluate to 1316 and 1340; see getJavaVersionAsInt.
	 */
	public static final int COMPITABLE_VER_MAX_INT = getJavaVersionAsInt("1.3.1.30");

	private JinitiatorHelperInstallerFactory() {
		super();
	}

	public static JinitiatorHelperInstaller newHelperInstaller() {
		String javaVersion = System.getProperty("javaplugin.version");
		if (!isSupported(javaVersion))
			throw new RuntimeException("Unsupported Jinitiator version: " + javaVersion);

		String osVersion = System.getProperty("os.version");
		// Numeric comparison of major and minor version: 6.1 and later choose B.
		if (isOsVersionAtLeast(osVersion, 6, 1)) {
			return new JinitiatorHelperInstallerB();
		} else {
			return new JinitiatorHelperInstallerA();
		}

	}

	static boolean isSupported(String javaVersion) {
		int pos = javaVersion.indexOf("-");
		if (pos > 0)
			javaVersion = javaVersion.substring(0, pos);

		int ver_int;
		try {
			ver_int = getJavaVersionAsInt(javaVersion);
		} catch (NumberFormatException e) {
			return false;
		}
		if ((ver_int < COMPITABLE_VER_MIN_INT) || (ver_int > COMPITABLE_VER_MAX_INT))
			return false;

		return true;
	}

	private static boolean isOsVersionAtLeast(String osVersion, int major, int minor) {
		StringTokenizer st = new StringTokenizer(osVersion, ".");
		int osMajor = Integer.parseInt(st.nextToken().trim());
		// A version with no dot, such as "6", has minor 0. A token that is not a plain integer
		// throws NumberFormatException out of newHelperInstaller.
		int osMinor = st.hasMoreTokens() ? Integer.parseInt(st.nextToken().trim()) : 0;
		return osMajor > major || (osMajor == major && osMinor >= minor);
	}

	private static int getJavaVersionAsInt(String version) {
		int verVal = 0;
		StringTokenizer st = new StringTokenizer(version, ".");
		int count = st.countTokens();
		while (st.hasMoreTokens()) {
			double d = Integer.valueOf(st.nextToken());
			count--;
			verVal += (d * Math.pow(10, count));
		}

		return verVal;
	}
}
