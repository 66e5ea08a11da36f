// Stand-in for the patch-planning SDK's settings for the management server (not part of this program).
package oracle.oplan.oms.oplan;

import java.util.Properties;

public class OMSOPlanEnv {

	private static final Properties properties = new Properties();
	private static String invPtrLoc;
	private static boolean ps3OMSHome;

	public static void setInvPtrLoc(String location) {
		invPtrLoc = location;
	}

	public static void setPS3OMSHome(boolean value) {
		ps3OMSHome = value;
	}

	public static void setProperties(Properties values) {
		properties.putAll(values);
	}

	public static void setProperty(String name, String value) {
		properties.setProperty(name, value);
	}

	public static Properties getProperties() {
		return properties;
	}
}
