package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.io.File;

import oracle.oats.scripting.modules.browser.api.utilities.InternetExplorerUtil;
import oracle.oats.utilities.win32.RegistryUtility;

public class WebDomIEUtil extends InternetExplorerUtil {

    /**
     * Record settings file, and playback settings file prefix completed by a process ID.
     */
    private static final String IE_RECORD_FILE = "OpenScriptRecord.properties";
    private static final String IE_PLAYBACK_FILE = "OpenScriptPlayback";
    /**
     * The registry key is quoted so the path is passed as one argument to the registry query.
     */
    private static final String IE_BHO_DLL_GUID_KEY = "\"HKEY_CLASSES_ROOT\\CLSID\\{B56F75D1-0D4A-478A-B39F-E8D42F59DF7B}\\InprocServer32\"";
    private static final String IE_BHO_DLL_NAME = "CodeBase";
    private static final String FILE_PREFIX = "file:///";

    public static final String IEZoomFactorIsNot100DiagInfo_SUGGESTION = "The zoom factor of Internet Explorer is not set to 100%. Please change the zoom factor in IE from 'Page'...'Zoom' menu.";
    private static final String IE_ZOOMFACTOR_KEY = "HKCU\\Software\\Microsoft\\Internet Explorer\\Zoom";
    private static final String IE_ZOOMFACTOR_NAME = "ZoomFactor"; // REG_DWORD
    private static final String IE_VERSION_KEY = "HKLM\\Software\\Microsoft\\Internet Explorer";
    private static final String IE_VERSION_NAME = "Version";
    private static final String IE_SVCVERSION_NAME = "svcVersion";

	/**
	 * Remove the record setting file: OpenScriptRecord.properties
	 */
	public static void cleanRecordSettings() {
		cleanIEPortSettings(IE_RECORD_FILE);
	}
	
	/**
	 * Remove the player setting file: OpenScriptPlayback{PID}
	 */
	public static void cleanPlaybackSettings(long processID) {
		cleanIEPortSettings(IE_PLAYBACK_FILE + processID);
	}
	
	/**
	 * Remove the given setting file from the folder of the registered BHO DLL.
	 */
	private static void cleanIEPortSettings(String fileName) {
		// A null folder gives the path "null" plus the file name, which normally does not exist,
		// so nothing is deleted.
		String dllFolder = getDLLRegFolder();
		File propFile = new File(dllFolder + File.separator + fileName);
		if (propFile.exists()) {
			propFile.delete();
		}
	}

	/**
	 * Folder holding the registered BHO DLL, taken from the CodeBase value; null when the value is
	 * not registered.
	 */
	private static String getDLLRegFolder() {
		String strDLLDest = RegistryUtility
				.regQuery(IE_BHO_DLL_GUID_KEY, IE_BHO_DLL_NAME);
		if (strDLLDest == null) {
			return null;
		}
		// The value may start with the "file:///" prefix.
		if (strDLLDest.indexOf(FILE_PREFIX) == 0) {
			strDLLDest = strDLLDest.substring(FILE_PREFIX.length());
		}
		File dll = new File(strDLLDest);
		strDLLDest = dll.getParent();
		return strDLLDest;
	}
	
	/**
	 * Check whether the zoom factor of Internet Explorer is set to 100%
	 */
	public static boolean isIEZoomFactorSetTo100() {
		// The zoom factor is only checked from IE 7 on; a missing value, or an older or undetected
		// IE, counts as 100%.
		if (getIEMajorVersion() >= 7) {
		    String value = RegistryUtility.regQuery(IE_ZOOMFACTOR_KEY, IE_ZOOMFACTOR_NAME, RegistryUtility.RegType.REG_DWORD);
			if (value != null && !value.equals("")) {
				int zoomFactor = Integer.parseInt(value);
				// The registry stores the percentage times 1000, so 100% is 100000.
				if (zoomFactor != 100 * 1000) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Set the zoom factor of Internet Explorer to zoomFactor
	 */
    public static boolean setIEZoomFactorTo(int zoomFactor) {
		if (getIEMajorVersion() >= 7) {
			// Takes a percentage, e.g. 100 is stored as 100000; always returns true, and does
			// nothing before IE 7.
			RegistryUtility.regAdd(IE_ZOOMFACTOR_KEY, IE_ZOOMFACTOR_NAME, RegistryUtility.RegType.REG_DWORD, String.valueOf(zoomFactor * 1000));
		}
		return true;
	}

	/**
	 * Get the major version of the installed Internet Explorer. For example
	 * "8" can be returned for Internet Explorer 8.0.7601.17514
	 * 
	 * @return the major version of the installed Internet Explorer, or -1 if no IE version found.
	 */
	public static int getIEMajorVersion() {
		String value = getIEVersion();
		if (value != null && !value.equals("") && value.contains(".")) {
			// E.g. "8.0.7601.17514" gives 8; a non-numeric prefix throws NumberFormatException.
			String majorVersion = value.substring(0, value.indexOf('.'));
			return Integer.parseInt(majorVersion);
		}
		return -1;
	}

	
	/**
	 * Get the version of the installed Internet Explorer. From version 9 on, the
	 * svcVersion value is read instead of the Version value.
	 */
	public static String getIEVersion() {
		String version = RegistryUtility.regQuery(IE_VERSION_KEY, IE_VERSION_NAME);
		if(version != null && !version.isEmpty()) {
			// From 9 on, the Version value no longer gives the real version, so svcVersion is
			// read. A value with no dot makes substring throw.
			if(Integer.parseInt(version.substring(0, version.indexOf("."))) >= 9) {
				version = RegistryUtility.regQuery(IE_VERSION_KEY, IE_SVCVERSION_NAME);
			}
		}
		return version;
	}
}
