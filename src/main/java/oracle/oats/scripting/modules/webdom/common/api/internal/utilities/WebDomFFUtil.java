/*
 * Supplies Firefox profile handling under the fixed profile prefix. It prepares new processes with
 * the helper service port and, optionally, a preferences cache, removes profiles on close, and
 * builds the -P command-line option. The static synchronized methods share the class lock, so
 * preparing, closing and building parameters are serialized against each other.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.util.HashMap;

import oracle.oats.scripting.modules.basic.common.api.helperService.HelperServiceConnector;
import oracle.oats.scripting.modules.browser.api.utilities.FireFoxUtil;

@SuppressWarnings("restriction")
public class WebDomFFUtil extends FireFoxUtil {

    public static final String PROFILE_FOLDER_NAME_PREFIX = "Oracle_OpenScript_Web_VU";

    public static String getProfileName(String identifier) {
        return FireFoxUtil.getProfileName(PROFILE_FOLDER_NAME_PREFIX, identifier);
    }

	/**
	 * Same as the cache overload with a null preferences cache.
	 */
	public static synchronized boolean prepareNewFireFoxProcess(String identifier,String userProfile) {
		int helperServicePort = HelperServiceConnector.getHelperServicePort();
        return FireFoxUtil.prepareNewFireFoxProcess(PROFILE_FOLDER_NAME_PREFIX, identifier, helperServicePort, null,
                userProfile);
	}

    public static synchronized boolean prepareNewFireFoxProcess(String identifier, HashMap<String, Object> prefsCache,
            String userProfile) {
		int helperServicePort = HelperServiceConnector.getHelperServicePort();
        return FireFoxUtil.prepareNewFireFoxProcess(PROFILE_FOLDER_NAME_PREFIX, identifier, helperServicePort,
                prefsCache, userProfile);
	}

    /**
     * After a one-second pause, the profile for any non-null identifier other than "1" is removed.
     * Any exception, including an interrupt during the sleep, is ignored.
     */
    public static synchronized void closeFirefoxProcess(String identifier) {
        try {
            if (identifier != null) {
                Thread.sleep(1000);
                if (!"1".equals(identifier)) {
                    FireFoxProfile.removeProfile(getProfileName(identifier));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * On Windows the profile name is quoted, giving " -P  \"<name>\" -no-remote ", while other
     * systems get it unquoted. The os.name check is case-insensitive.
     */
    public static synchronized String getCommandLineParameter(String identifier) {
		String osName = System.getProperty("os.name").toLowerCase();
        if (osName.indexOf("windows") > -1) {
            return new StringBuilder(" -P  \"").append(getProfileName(identifier)).append("\" -no-remote ")
                    .toString();
        } else {
            return new StringBuilder(" -P  ").append(getProfileName(identifier)).append(" -no-remote ").toString();
        }
	}
}
