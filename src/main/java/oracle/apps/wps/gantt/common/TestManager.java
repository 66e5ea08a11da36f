/*
 * Routes debug text to an output chosen at run time. Both print overloads first call isWPSMode,
 * which checks for the WPS_DEBUG_WPS_MODE system property; in that mode wpsPrint writes the text
 * through Debug.println only when the caller's named property is also set. Outside that mode, the
 * four-argument form passes the text and a non-null context to fndPrint, while the three-argument
 * form does nothing. The level constants run from OFF at 0 to ERROR at 5.
 */
package oracle.apps.wps.gantt.common;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.wps.components.common.Debug;

public class TestManager {
    public static final String RCS_ID = "$Header: TestManager.java 120.0 2005/05/24 18:03:27 appldev noship $";

    // Debug levels
    public static final int ERROR = 5;
    public static final int EXCEPTION = 4;
    public static final int EVENT = 3;
    public static final int PROCEDURE = 2;
    public static final int STATEMENT = 1;
    public static final int OFF = 0;

    /**
     * Only the presence of the property is checked, so any value it holds gives true.
     */
    public static boolean isWPSMode() {
        // If WPS_DEBUG_WPS_MODE property exists, we are running
        // in WPS mode
        if (System.getProperty("WPS_DEBUG_WPS_MODE") != null) {
            return true;
        } else {
            return false;
        }
    }

    public static void print(String str, int mode, String prop, AppsContext ctx) {
        if (isWPSMode()) {
            wpsPrint(str, mode, prop);
        } else if (ctx != null) {
            fndPrint(str, mode, ctx);
        }
    }

    public static void print(String str, int mode, String prop) {
        if (isWPSMode()) {
            wpsPrint(str, mode, prop);
        }
    }

    // Prints only when the given system property is set
    private static void wpsPrint(String str, int mode, String prop) {
        // prop must not be null, since System.getProperty throws NullPointerException for a null
        // key.
        if (System.getProperty(prop) != null) {
            Debug.println(str);
        }
    }

    private static void fndPrint(String str, int mode, AppsContext ctx) {
    }
}
