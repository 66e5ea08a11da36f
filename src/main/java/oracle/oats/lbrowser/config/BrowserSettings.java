/*
 * Holds the key names under which browser settings are looked up in a case-insensitive property
 * set, plus the connection-speed labels that one setting may hold. getSpeedEmulationBitsPerSecond
 * reads the connection-speed key and matches its value against the labels or a plain digit string.
 * It returns a rate in bits per second, or 0 for the true-line-speed label and for any value it
 * does not recognise. getBytesPerSecond builds on it by dividing that rate by eight. Nothing is
 * stored between calls, so both methods can be called in any order.
 */
package oracle.oats.lbrowser.config;

import oracle.oats.utilities.CaseInsensitiveProperties;

/**
 * Represents all settings
 */
public class BrowserSettings {
	public static final String HTTP_USE_COOKIES_SETTING = "http.useCookies"; //$NON-NLS-1$
	public static final String HTTP_CONNECTION_SPEED_SETTING=
			"http.connectionSpeed"; //$NON-NLS-1$
	/**
	 * The speed labels are private and matched ignoring case. The T1 label is written with a
	 * thousands comma, so only the exact text "1,544 kbps" maps to 1544000.
	 */
	private static final String HTTP_CONNECTION_SPEED_TRUE_LINE_SPEED=
			"True Line Speed"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_14KBS=
			"14.4 kbps"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_28KBS=
			"28.8 kbps"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_56KBS=
			"56 kbps"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_64KBS= "64 kbps"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_T1= "1,544 kbps"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_9_6KBS= "9.6 kbps"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_33_6KBS = "33.6 kbps"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_128KBS = "128 kbps"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_256KBS = "256 kbps"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_384KBS = "384 kbps"; //$NON-NLS-1$
	private static final String HTTP_CONNECTION_SPEED_512KBS = "512 kbps"; //$NON-NLS-1$

	public static final String HTTP_CACHE_EMULATION_SETTING = "http.cacheEmulation"; //$NON-NLS-1$
	/**@deprecated*/
	@Deprecated
	public static final int HTTP_CACHE_EMULATION_getFromServerOnlyIfDoesNotExist = 1;
	/**@deprecated*/
	@Deprecated
	public static final int HTTP_CACHE_EMULATION_getFromServerOnlyIfModified = 2;
	public static final int HTTP_CACHE_EMULATION_getFromServerAlways = 3;
	/**
	 * The default code is the same number as getFromServerAlways, so code comparing a value
	 * against either constant treats the two alike.
	 */
	public static final int HTTP_CACHE_EMULATION_DEFAULT = 3;
	public static final int HTTP_CACHE_EMULATION_AUTOMATICALLY = 4;
	public static final int HTTP_CACHE_EMULATION_EVERY_VISIT = 5;
	public static final String HTTP_CLEAR_CACHE_PER_ITERATION =
			"http.clearCacheAfterIteration"; //$NON-NLS-1$
	/**
	 * Unlike the public keys around them, these three keys are package-private, so only classes in
	 * this package can refer to them by constant.
	 */
	static final String HTTP_CACHE_DOWNLOAD_PAGES = "http.cacheDownloadPages"; //$NON-NLS-1$
	static final String HTTP_NEW_CACHE_AUTOMATIC = "http.autoCheckNewCache"; //$NON-NLS-1$
	static final String HTTP_NEW_CACHE_EVERYVISIT = "http.everyVisitCheckNewCache"; //$NON-NLS-1$
	public static final String HTTP_USER_AGENT_HEADER_SETTING =
			"http.userAgentHeader"; //$NON-NLS-1$
	public static final String HTTP_SOCKET_TIMEOUT_SETTING = "http.socketTimeout"; 	//$NON-NLS-1$

	public static final String MAX_HTTPTHREADS = "MAX_HTTPTHREADS"; //$NON-NLS-1$
	public static final String VUSFLAG_COOKIEDIRS = "VUSFLAG_COOKIEDIRS"; //$NON-NLS-1$
	public static final String VUSFLAG_CLOSESOCKETS = "VUSFLAG_CLOSESOCKETS"; //$NON-NLS-1$
	public static final String VUSFLAG_IGNOREPROXY = "VUSFLAG_IGNOREPROXY"; //$NON-NLS-1$
	public static final String HTTP_USE_IP_SPOOFING_SETTING= "http.useIPSpoofing"; //$NON-NLS-1$
	public static final String HTTP_MAX_CONNECTIONS_SETTING =
			"http.maxConnections"; //$NON-NLS-1$
	public static final String REPORT_SENDER_INTERVAL="REPORT_SENDER_INTERVAL"; //$NON-NLS-1$
	public static final String HTTP_PROXY_HOST_SETTING = "http.proxyHost"; //$NON-NLS-1$
	public static final String HTTP_PROXY_PORT_SETTING = "http.proxyPort"; //$NON-NLS-1$
	public static final String HTTP_PROXY_USERNAME_SETTING =
			"http.proxyUsername"; //$NON-NLS-1$
	public static final String HTTP_PROXY_PASSWORD_SETTING =
			"http.proxyPassword"; //$NON-NLS-1$
	public static final String HTTP_NON_PROXY_HOSTS_SETTING =
			"http.nonProxyHosts"; //$NON-NLS-1$
	public static final String HTTP_USE_GZIP_SETTING = "http.useGzip"; //$NON-NLS-1$
	public static final String HTTP_USE_DEFLATE_SETTING = "http.useDeflate"; //$NON-NLS-1$
	public static final String HTTP_LANGUAGE_SETTING = "http.language"; //$NON-NLS-1$
	public static final String HTTP_VERSION_SETTING = "http.version"; //$NON-NLS-1$
	public static final String HTTP_ACCEPT_SETTING = "http.accept"; //$NON-NLS-1$
	public static final String HTTP_USE_KEEP_ALIVE_SETTING =
			"http.useKeepAlive"; //$NON-NLS-1$
	public static final String HTTP_MAX_KEEP_ALIVE_REQUESTS_SETTING =
			"http.maxKeepAliveRequests"; //$NON-NLS-1$
	public static final String HTTP_DOWNLOAD_LOCAL_FILES_SETTING =
			"http.downloadLocalFiles"; //$NON-NLS-1$
	public static final String HTTP_SSL_VERSION = "http.sslVersion"; //$NON-NLS-1$
	public static final String MAX_CACHE_SIZE = "http.maxCacheSize"; //$NON-NLS-1$
	public static final String HTTP_USE_PROXY_SETTING = "http.useProxy"; //$NON-NLS-1$
	public static final String HTTP_USE_PROXY_CONFIGURATION_SCRIPT_SETTING =
			"http.useProxyConfigurationScript"; //$NON-NLS-1$
	public static final String HTTP_PROXY_SCRIPT_ADDRESS_SETTING =
			"http.proxyScriptAddress"; //$NON-NLS-1$
	public static final String HTTP_USE_PROXY_SERVER_SETTING =
			"http.useProxyServer"; //$NON-NLS-1$
	public static final String HTTP_REQUEST_IN_ONE_PACKAGE =
			"http.requestInOne"; //$NON-NLS-1$
	public static final String HTTP_MAX_DOWNLOAD_CONTENT_SIZE =
			"http.maxContentSize"; //$NON-NLS-1$
	// download content in memory if it is smaller than
	// HTTP_MAX_IN_MEMORY_CONTENT_SIZE
	// download content to disk(file) if it is larger than
	// HTTP_MAX_IN_MEMORY_CONTENT_SIZE
	public static final String HTTP_MAX_IN_MEMORY_CONTENT_SIZE =
			"http.maxInMemoryContentSize"; //$NON-NLS-1$
	public static final String HTTP_EXPIRE_DURATION_SETTING =
			"http.expireDuration"; //$NON-NLS-1$
	public static final String SV_ENABLED = "sv.Enabled"; //$NON-NLS-1$
	public static final String SV_HOST = "sv.host"; //$NON-NLS-1$
	public static final String SV_PORT = "sv.port"; //$NON-NLS-1$
	public static final String SV_SESSION_ID = "sv.SessionId"; //$NON-NLS-1$

	/**
	 * Returns 0 when the key is absent or blank, for the true-line-speed label, and for any text
	 * that is neither a known label nor all digits. For example, "56 kbps" returns 56000 and
	 * "2000" returns 2000.
	 */
	public static long getSpeedEmulationBitsPerSecond (CaseInsensitiveProperties settings) {
		String speedEmulation =
				settings.getProperty (HTTP_CONNECTION_SPEED_SETTING, ""); //$NON-NLS-1$
		long result = 0;
		// Blankness is tested on the trimmed text, but the matching below uses the untrimmed
		// value. So " 56 kbps" with a leading space matches no label, fails the digit test because
		// of the space, and yields 0.
		if (speedEmulation != null && speedEmulation.trim().length() != 0) {
			if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_TRUE_LINE_SPEED)) {
				result = 0;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_9_6KBS)) {
				result = 9600;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_14KBS)) {
				result = 14000;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_28KBS)) {
				result = 28000;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_33_6KBS)) {
				result = 33600;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_56KBS)) {
				result = 56000;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_64KBS)) {
				result = 64000;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_128KBS)) {
				result = 128000;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_256KBS)) {
				result = 256000;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_384KBS)) {
				result = 384000;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_512KBS)) {
				result = 512000;
			} else if (speedEmulation.equalsIgnoreCase (HTTP_CONNECTION_SPEED_T1)) {
				result = 1544000;
			} else {
				// A digit string too long for a long, such as twenty nines, passes isDigit but
				// makes parseLong throw NumberFormatException to the caller.
				if (isDigit (speedEmulation)) {
					result = Long.parseLong (speedEmulation);
				} else {
					result = 0;
				}
			}
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Gives true only when every character passes Character.isDigit, so a sign or decimal point
	 * fails and "-5" or "1.5" end as 0. An empty string would also give true, but it cannot reach
	 * here because blank values are turned away earlier.
	 */
	private static boolean isDigit(String str) {
		for(char c : str.toCharArray()) {
			if(!Character.isDigit(c)) return false;
		}
		return true;
	}

	/**
	 * Integer division truncates the result: 9600 bits gives 1200 bytes, 1544000 gives 193000, and
	 * a custom "100" gives 12 rather than 12.5. A bit rate of 0 stays 0.
	 */
	public static long getBytesPerSecond (CaseInsensitiveProperties settings) {
		long speed = getSpeedEmulationBitsPerSecond (settings);
		return speed / 8;
	}
}
