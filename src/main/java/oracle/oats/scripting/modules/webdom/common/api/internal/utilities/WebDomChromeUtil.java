/*
 * Supplies Chrome launch settings under the fixed profile prefix, passing the helper service port
 * to ChromeUtil when it prepares a new process. Every method here except getProfileName is static
 * synchronized, so they share the class lock and never run at the same time.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import oracle.oats.scripting.modules.basic.common.api.helperService.HelperServiceConnector;
import oracle.oats.scripting.modules.browser.api.utilities.ChromeUtil;

public class WebDomChromeUtil extends ChromeUtil {

    public static final String PROFILE_FOLDER_NAME_PREFIX = "Oracle_OpenScript_Web_VU";

    public static String getProfileName(String identifier) {
        return ChromeUtil.getProfileName(PROFILE_FOLDER_NAME_PREFIX, identifier);
    }

    public static synchronized boolean prepareNewChromeProcess(String identifier, String userProfile) {
        int helperServicePort = HelperServiceConnector.getHelperServicePort();
        return ChromeUtil.prepareNewChromeProcess(PROFILE_FOLDER_NAME_PREFIX, identifier, helperServicePort,
                userProfile);
    }

    /**
     * Example output for a non-null identifier: -no-first-run --load-extension="<extension path>"
     * --user-data-dir="<profile path>" --disable-web-security --silent-debugger-extension-api.
     */
    public static synchronized String getCommandLineParameter(String identifier) {
        if (identifier != null) {
            return new StringBuilder("-no-first-run --load-extension=\"")
                    .append(ChromeUtil.getChromeExtensionPath())
                    .append("\"")
                    .append(" --user-data-dir=")
                    .append("\"")
                    .append(getProfilePath(getProfileName(identifier)))
                    .append("\"")
                    .append(" --disable-web-security --silent-debugger-extension-api")
                    .toString();
        } else {
            // With no identifier, the --user-data-dir option is left out, so no profile folder is
            // chosen by this method.
            return new StringBuilder("-no-first-run --load-extension=\"")
                    .append(ChromeUtil.getChromeExtensionPath())
                    .append("\"")
                    .append(" --disable-web-security --silent-debugger-extension-api")
                    .toString();
        }
    }
}
