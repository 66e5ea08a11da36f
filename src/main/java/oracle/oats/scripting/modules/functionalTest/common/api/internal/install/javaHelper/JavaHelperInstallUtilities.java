/*
 * Finds the newest Java plug-in entry in the Windows registry whose JavaHome folder exists on
 * disk, and reports either its home path or its version. Both public methods scan the plug-in
 * key's subkeys the same way and pick the highest one with compareVersions. No usable entry raises
 * InstallJavaHelperException.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.install.javaHelper;

import java.io.File;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.util.RegistryUtility;

public class JavaHelperInstallUtilities {
	private static final String REG_JAVA_PLUGIN_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\JavaSoft\\Java Plug-in";
	private static final String REG_JAVA_PLUGIN_NAME = "JavaHome";

	public static String getJREHome() throws InstallJavaHelperException {
		String[] installedJREs = RegistryUtility.regQuerySubKeys(REG_JAVA_PLUGIN_KEY);

		File rootFolder = null;
		String latestVersion = null;

		for (String installJREKey : installedJREs) {
			// Subkey names containing a space are wrapped in quotes before the query.
			String value = RegistryUtility.regQuery(installJREKey.indexOf(' ') == -1 ? installJREKey : '"' + installJREKey + '"', REG_JAVA_PLUGIN_NAME);

			if (value != null) {
				File tempFolder = new File(value);

				// Because of "<= 0", a later key that ranks equal replaces an earlier one.
				if (tempFolder.exists() && tempFolder.isDirectory() && ((latestVersion == null || compareVersions(latestVersion, installJREKey) <= 0))) {
					latestVersion = installJREKey;
					rootFolder = tempFolder;
				}
			}
		}

		if (rootFolder != null) {
			return rootFolder.getPath();
		}
		else {
			throw new InstallJavaHelperException("JRE_HOME not found.");
		}
	}

	public static String getJREVersion() throws InstallJavaHelperException {
		String[] installedJREs = RegistryUtility.regQuerySubKeys(REG_JAVA_PLUGIN_KEY);
		String latestVersion = null;

		for (String installJREKey : installedJREs) {
			String value = RegistryUtility.regQuery(installJREKey.indexOf(' ') == -1 ? installJREKey : '"' + installJREKey + '"', REG_JAVA_PLUGIN_NAME);

			if (value != null) {
				File tempFolder = new File(value);

				if (tempFolder.exists() && tempFolder.isDirectory() && (latestVersion == null || compareVersions(latestVersion, installJREKey) <= 0)) {
					latestVersion = installJREKey;
				}
			}
		}

		if (latestVersion != null) {
			// Returns the text after the last backslash of the chosen key, or the whole key if it
			// has none (index -1 gives substring(0)).
			int index = latestVersion.lastIndexOf('\\');

			return latestVersion.substring(index + 1);
		}
		else {
			throw new InstallJavaHelperException("JRE_VERSION not found.");
		}
	}

	/**
	 * Splits the text after the last backslash into runs of digits and compares them numerically
	 * without parsing: leading zeros are dropped, a longer run is larger, and equal lengths
	 * compare as text. Example: 1.6.0_20 against 1.6.0_7 gives runs 1,6,0,20 and 1,6,0,7; at the
	 * fourth, length 2 beats 1, so the first is newer. A missing run counts as empty, so 1.6 ranks
	 * below 1.6.1. If every run matches, the whole strings decide.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.substring(a.lastIndexOf('\\') + 1).split("[^0-9]+");
		String[] pb = b.substring(b.lastIndexOf('\\') + 1).split("[^0-9]+");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i].replaceFirst("^0+", "") : "";
			String y = i < pb.length ? pb[i].replaceFirst("^0+", "") : "";
			if (x.length() != y.length()) {
				return x.length() - y.length();
			}
			int c = x.compareTo(y);
			if (c != 0) {
				return c;
			}
		}
		return a.compareTo(b);
	}
}
