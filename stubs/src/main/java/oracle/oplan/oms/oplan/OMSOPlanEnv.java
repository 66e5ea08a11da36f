// Stand-in for the patch-planning SDK's settings for the management server (not part of this program): the
// stand-in's planner reads none of them.
package oracle.oplan.oms.oplan;

import java.util.Properties;

public class OMSOPlanEnv {

	public static void setInvPtrLoc(String location) {
	}

	public static void setPS3OMSHome(boolean value) {
	}

	public static void setProperties(Properties values) {
	}

	public static void setProperty(String name, String value) {
	}
}
