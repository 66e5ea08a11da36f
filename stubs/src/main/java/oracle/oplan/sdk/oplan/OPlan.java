// Stand-in for the patch-planning SDK's per-thread planner state (not part of this program).
package oracle.oplan.sdk.oplan;

import java.util.Properties;

import model.SystemInstance;

/** The stand-in's planner (OPlanFacade) reads none of the state set here. */
public class OPlan {

	private static final ThreadLocal<OPlan> instance = new ThreadLocal<OPlan>();

	public static OPlan getInstance() {
		if (instance.get() == null)
			instance.set(new OPlan());
		return instance.get();
	}

	/** The stand-in's own version. */
	public static String getVersionInfo() {
		return "stand-in";
	}

	public void cleanupThreadContext() {
		instance.remove();
	}

	public OPlanEnv getOPlanEnv() {
		return new OPlanEnv();
	}

	public void setSystemInstance(SystemInstance systemInstance) {
	}

	public void setProductDriver(Object productDriver) {
	}

	public class OPlanEnv {
		public void setProperties(Properties values) {
		}
	}
}
