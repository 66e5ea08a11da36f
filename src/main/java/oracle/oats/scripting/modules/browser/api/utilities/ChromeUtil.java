package oracle.oats.scripting.modules.browser.api.utilities;

import java.io.File;
import java.io.IOException;

import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.win32.RegistryUtility;

import org.apache.log4j.Logger;

/**
 * Finds Chrome and prepares the per-user profile folders and the helper extension that a
 * Chrome launched for a virtual user runs with.
 */
public class ChromeUtil extends BrowserUtil {
	private static final Logger sLogger = Logger.getLogger(ChromeUtil.class);
	private static final String CHROME_PATH = "\"HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\chrome.exe\"";
	private static final String CHROME_DEFAULT_PATH_IN_LINUX = "/usr/bin/google-chrome";
	private static final String CHROMEEXT_PLUGIN_ID = "oracle.oats.scripting.modules.webdom.chromeExtension";
	private static final String EXTENSION_FOLDER = "extension";
	private static final String PROFILES_FOLDER = "ChromeProfiles";
	/** File in a profile folder that holds the helper service port for the extension. */
	public static final String HELPER_SERVICE_PORT_FILE = "helperServicePort";

	private static boolean isWindows() {
		String os = System.getProperty("os.name");
		return os != null && os.toLowerCase().indexOf("win") >= 0;
	}

	/**
	 * The Chrome executable: from the App Paths registry key on Windows (else the Program Files
	 * default), /usr/bin/google-chrome elsewhere.
	 */
	public static String getChromePath() {
		if (!isWindows())
			return CHROME_DEFAULT_PATH_IN_LINUX;
		String folder = RegistryUtility.regQuery(CHROME_PATH, "Path");
		if (folder == null || folder.trim().length() == 0)
			folder = System.getenv(System.getProperty("os.arch").indexOf("64") == -1 ? "ProgramFiles" : "ProgramFiles(x86)")
					+ "\\Google\\Chrome\\Application";
		return folder.split(";")[0] + File.separator + "chrome.exe";
	}

	/**
	 * Builds a profile name of the form <prefix><identifier>@<hex user name>, usable as a folder
	 * name.
	 */
	public static String getProfileName(String prefix, String identifier) {
		return prefix + identifier + "@"
				+ BinaryUtil.binary2HexString(System.getProperty("user.name").getBytes(), true).replace("\\", "%");
	}

	/**
	 * The folder of the named profile, under the temporary folder.
	 */
	public static String getProfilePath(String profileName) {
		return new File(new File(System.getProperty("java.io.tmpdir"), PROFILES_FOLDER), profileName).getAbsolutePath();
	}

	/**
	 * The folder of the helper extension that Chrome loads.
	 */
	public static String getChromeExtensionPath() {
		File folder = BundleUtil.getExternalPluginResourceAsFile(CHROMEEXT_PLUGIN_ID, EXTENSION_FOLDER);
		return folder == null ? "" : folder.getAbsolutePath();
	}

	/**
	 * Creates the profile folder of a new Chrome process (a copy of userProfile when one is given)
	 * and writes the helper service port into it. Returns false when the folder cannot be prepared.
	 */
	public static synchronized boolean prepareNewChromeProcess(String prefix, String identifier, int helperServicePort,
			String userProfile) {
		File profile = new File(getProfilePath(getProfileName(prefix, identifier)));
		try {
			if (userProfile != null && userProfile.length() > 0 && new File(userProfile).isDirectory())
				FileUtility.copyFolder(new File(userProfile), profile, true);
			if (!profile.isDirectory() && !profile.mkdirs())
				return false;
			FileUtility.writeStringToFile(new File(profile, HELPER_SERVICE_PORT_FILE), String.valueOf(helperServicePort));
			return true;
		} catch (Exception e) {
			sLogger.error("cannot prepare Chrome profile " + profile, e);
			return false;
		}
	}
}
