// Stand-in for the patch-planning SDK's per-thread planner state (not part of this program).
package oracle.oplan.sdk.oplan;

import java.util.Properties;

import model.SystemInstance;

public class OPlan {

	private static final ThreadLocal<OPlan> instance = new ThreadLocal<OPlan>();

	private final Properties env = new Properties();
	private SystemInstance systemInstance;
	private Object productDriver;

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

	/** The planner's settings; setProperties adds to them. */
	public OPlanEnv getOPlanEnv() {
		return new OPlanEnv();
	}

	public void setSystemInstance(SystemInstance systemInstance) {
		this.systemInstance = systemInstance;
	}

	public void setProductDriver(Object productDriver) {
		this.productDriver = productDriver;
	}

	public class OPlanEnv {
		public void setProperties(Properties values) {
			env.putAll(values);
		}
	}
}
