/*
 * Reads private state by reflection: the current applet name and the applet table from an
 * AppletAdapter's component, an applet's current task flow, that flow's process activities, and an
 * activity's name through its declared getName method. Each value is cast to its expected type
 * without a check.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.util;

import java.applet.Applet;
import java.util.Hashtable;
import java.util.Vector;

import oracle.oats.scripting.modules.formsFT.helper.ebs.test.AppletAdapter;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class AppletAdapterUtility {

    public static final String CLICK_ACTION = "click";

    private AppletAdapterUtility() {
        super();
    }

    /**
     * Gets the currently active applet name
     * @param aa AppletAdapter
     * @return String
     */
    public static String getAppletName(AppletAdapter aa) {
        return (String)ReflectionUtility.getFieldValue(aa.getComponent(), "mCurrentAppletName");
    }

    public static Hashtable getApplets(AppletAdapter aa) {
        return (Hashtable)ReflectionUtility.getFieldValue(aa.getComponent(), "mApplets");
    }

    public static Object getCurrentFlow(Applet app) {
        return ReflectionUtility.getFieldValue(app, "currentFlow_");
    }

    public static Vector getProcessActivities(Object taskFlow) {
        return (Vector)ReflectionUtility.getFieldValue(taskFlow, "processActivities_");
    }

    public static String getName(Object processActivity) {
        // The method is looked up on the activity's runtime class, which is named by its canonical
        // name.
        return (String)ReflectionUtility.executeDeclaredMethod(processActivity.getClass().getCanonicalName(),
                processActivity, "getName");
    }
}
