// Stand-in for the patching tool's node framework (not part of this program): facts about the system and the
// plans that the sessions' graphs depend on. The system here is the one server of the product-driver stand-in.
package oracle.opatchauto.oms.nodeframework;

import java.util.Map;

import model.SystemInstance;
import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.StringConstants;
import oracle.oplan.sdk.exec.api.ExecutionPlan;

public class BuildExecutionGraphUtil {

	private static String[] patchIdsToBeRolledBack = new String[0];

	public static void setPatchIdsToBeRolledBack(String[] ids) {
		patchIdsToBeRolledBack = ids;
	}

	/** The stand-in's graphs are the same in rolling and non-rolling mode. */
	public static void setRollingModeCompatible(boolean compatible) {
	}

	public static boolean isMultiOMS(SystemInstance system) {
		return system != null && system.getHosts().size() > 1;
	}

	/** The stand-in's system has no standby site. */
	public static boolean isStandByOMSConfigured(SystemInstance system) {
		return false;
	}

	public static boolean isOperatedOnStandBy(SystemInstance system) {
		return false;
	}

	/** Whether the session was started for the site it runs on (-standby only on the standby). */
	public static boolean isOperatedOnCorrectInstance(SystemInstance system) {
		return isOperatedOnStandBy(system) == OPatchOMSEnv.isStandBy();
	}

	/** Whether the plan stops the management servers. */
	public static boolean isOMSBounceDefined(ExecutionPlan plan) {
		if (plan != null)
			for (String command : plan.getCommands())
				if ((command + " ").contains(StringConstants.STOP_OMS + StringConstants.OMS))
					return true;
		return false;
	}

	public static boolean isOMSBounceDefined(Map<ExecutionPlan, String> plans) {
		if (plans != null)
			for (ExecutionPlan plan : plans.keySet())
				if (isOMSBounceDefined(plan))
					return true;
		return false;
	}

	public static String getRecommendedOperationWithStandBy(SystemInstance system, String oracleHome, boolean standBy) {
		return standBy ? "patch the primary site first" : "patch the standby site after this one";
	}

	/** One plan: the auto-rollback plans' commands, then the plan's own. */
	public static ExecutionPlan mergeAndModifyExecutionPlansForOplan(String oracleHome, SystemInstance system, ExecutionPlan plan,
			Map<ExecutionPlan, String> autoRollbackPlans, boolean apply, boolean standBy) {
		ExecutionPlan merged = new ExecutionPlan();
		if (autoRollbackPlans != null)
			for (ExecutionPlan p : autoRollbackPlans.keySet())
				merged.getCommands().addAll(p.getCommands());
		merged.getCommands().addAll(plan.getCommands());
		return merged;
	}

	/** The command that runs a session's prerequisite checks alone. */
	public static String getPrereqExecutionStepCommandString(String coreOracleHome, boolean apply) {
		return coreOracleHome + "/" + StringConstants.CMD_OMSPATCHER + "/" + StringConstants.CMD_OPATCHAUTO + " "
				+ (apply ? StringConstants.APPLY + " " + OPatchOMSEnv.getPatchTopLocation() : StringConstants.ROLLBACK + " -id "
						+ String.join(",", patchIdsToBeRolledBack)) + " " + StringConstants.OMS_ANALYZE_CMD_OPTION;
	}
}
