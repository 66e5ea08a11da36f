// Stand-in for the patching tool's node framework (not part of this program): builds the graphs the patching
// sessions run, each given as { AdjacencyListGraph, root GenericNode }. The nodes are the prerequisite checks
// of the Oracle home's sub-patches, the binary apply or rollback through the patching SDK, and the commands of
// the deployment plan. The interview and configuration checks of the real framework ask the application server
// of the management servers; with no such server here, those graphs hold only their root.
package oracle.opatchauto.oms.nodeframework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import model.SystemInstance;
import oracle.opatch.opatchsdk.IAnalysisReport;
import oracle.opatch.opatchsdk.OPatchNApplyOptions;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatch.opatchsdk.OPatchTarget;
import oracle.opatch.system.automation.jaxb.Automation;
import oracle.opatchauto.core.graphlibrary.AdjacencyListGraph;
import oracle.opatchauto.core.graphlibrary.GraphVertex;
import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.PatchingSummaryUtil;
import oracle.opatchauto.oms.StringConstants;
import oracle.opatchauto.oms.executionframework.NodeExecuteVisitor;
import oracle.opatchauto.oms.executionframework.OperationErrorHandler;
import oracle.opatchauto.oms.executionframework.generic.LocalRollbackPrerequisites;
import oracle.opatchauto.oms.executionframework.generic.SimpleCommandOperation;
import oracle.opatchauto.oms.omsactivities.OMSActivity;
import oracle.opatchauto.oms.opatchomslogger.OLogger;
import oracle.oplan.sdk.exec.api.ExecutionPlan;

public class BuildExecutionGraph {

	public static Object[] buildInterviewGraph(String oracleHome, Automation automation, boolean repoDriverMode) {
		return chain(new ArrayList<GenericNode>());
	}

	public static Object[] buildPreDeploymentPrereqGraph(OPatchPatch[] patches, String[] patchIds, String oracleHome, ExecutionPlan plan,
			SystemInstance system, boolean auto, boolean rollback, boolean apply, boolean repoDriverMode) {
		return chain(new ArrayList<GenericNode>());
	}

	public static Object[] buildDeploymentPrereqGraph(OPatchPatch[] patches, String[] patchIds, String oracleHome, ExecutionPlan plan,
			Map<ExecutionPlan, String> autoRollbackPlans, SystemInstance system, boolean apply) {
		return chain(new ArrayList<GenericNode>());
	}

	public static Object[] buildAdminServerLockPrereqGraphForWindows(OPatchPatch[] patches, String[] patchIds, String oracleHome, boolean apply) {
		return chain(new ArrayList<GenericNode>());
	}

	public static Object[] buildAdminServerOperationGraphForWindows(String oracleHome) {
		return chain(Arrays.asList(command(oracleHome, StringConstants.getStopOMSAllCommand(oracleHome))));
	}

	public static Object[] buildPatchPrereqGraph(OPatchPatch[] patches, String[] patchIds, String oracleHome, ExecutionPlan plan,
			SystemInstance system, boolean auto, boolean rollback, boolean apply, boolean multiOMS) {
		return buildPatchPrereqGraph(patches, patchIds, oracleHome, plan, system, auto, rollback, apply, OPatchOMSEnv.isReport(), multiOMS);
	}

	/** The binary prerequisite checks of the home's sub-patches: of applying them, or of rolling back patchIds. */
	public static Object[] buildPatchPrereqGraph(OPatchPatch[] patches, String[] patchIds, String oracleHome, ExecutionPlan plan,
			SystemInstance system, boolean auto, boolean rollback, boolean apply, boolean analyze, boolean multiOMS) {
		GenericNode node;
		if (rollback) {
			node = new GenericNode("rollback prerequisites", "Run the rollback prerequisite checks of sub-patch(es) "
					+ String.join(", ", patchIds) + " in Oracle home \"" + oracleHome + "\"", new LocalRollbackPrerequisites());
			HashMap<String, LinkedList<String>> map = new HashMap<String, LinkedList<String>>();
			map.put(oracleHome, new LinkedList<String>(Arrays.asList(patchIds)));
			node.getAttributes().setAttribute("ROLLBACK_PATCH_OH_MAP", map);
			node.getAttributes().setAttribute("SET_CORE_HOME", oracleHome);
			node.getAttributes().setAttribute(StringConstants.OMS_ANALYZE_MODE, String.valueOf(analyze));
		} else {
			node = new GenericNode("apply prerequisites", "Run the binary prerequisite checks of sub-patch(es) " + ids(patches)
					+ " for Oracle home \"" + oracleHome + "\"", new ApplyPrerequisites());
			node.getAttributes().setAttribute("patches", patches);
		}
		node.getAttributes().setAttribute(StringConstants.OMS_CORE_HOME, oracleHome);
		return chain(Arrays.asList(node));
	}

	/**
	 * The patching: for an apply, the commands of the auto-rollback plans, the binaries, then the deployment commands
	 * of the plan; for a rollback, the plan's commands, then the binaries.
	 */
	public static Object[] buildGraph(OPatchPatch[] patches, String[] patchIds, String oracleHome, ExecutionPlan plan,
			Map<ExecutionPlan, String> autoRollbackPlans, ExecutionPlan rollbackPlan, SystemInstance system, boolean auto,
			boolean local, boolean apply, boolean ignoreAutomation) {
		List<GenericNode> nodes = new ArrayList<GenericNode>();
		GenericNode binaries = new GenericNode(apply ? "apply" : "rollback", apply ? "Apply sub-patch(es) " + ids(patches)
				+ " to Oracle home \"" + oracleHome + "\"" : "Roll back sub-patch(es) " + String.join(", ", patchIds)
				+ " from Oracle home \"" + oracleHome + "\"", new PatchOperation(apply));
		binaries.getAttributes().setAttribute("patches", patches);
		binaries.getAttributes().setAttribute("patchIds", patchIds);
		binaries.getAttributes().setAttribute(StringConstants.OMS_CORE_HOME, oracleHome);
		if (apply && autoRollbackPlans != null)
			for (ExecutionPlan p : autoRollbackPlans.keySet())
				for (String c : p.getCommands())
					nodes.add(command(oracleHome, c));
		if (apply)
			nodes.add(binaries);
		if (auto && !ignoreAutomation && plan != null)
			for (String c : plan.getCommands())
				nodes.add(command(oracleHome, c));
		if (!apply)
			nodes.add(binaries);
		return chain(nodes);
	}

	public static Object[] buildCommitAutomationGraph(String oracleHome) {
		return chain(Arrays.asList(mark(oracleHome, new ArrayList<String>(OracleHomePatchMapUtil.getOMSPatchMap().keySet()),
				StringConstants.XML_TAG_AUTO_DONE, StringConstants.XML_TAG_TRUE)));
	}

	public static Object[] buildIdenticalPatchesUpdateAutomationGraph(String oracleHome) {
		return chain(Arrays.asList(mark(oracleHome, Arrays.asList(OPatchOMSEnv.getSkipPatchIDs()), StringConstants.XML_TAG_ESYSPATCH_ID,
				OPatchOMSEnv.getESysPatchID())));
	}

	private static Object[] chain(List<GenericNode> nodes) {
		AdjacencyListGraph graph = new AdjacencyListGraph();
		GenericNode root = new GenericNode("root", null, null);
		graph.addVertex(root);
		GraphVertex last = root;
		for (GenericNode n : nodes) {
			graph.addEdge(last, n);
			last = n;
		}
		return new Object[] { graph, root };
	}

	private static String ids(OPatchPatch[] patches) {
		List<String> ids = new ArrayList<String>();
		for (OPatchPatch p : patches)
			ids.add(p.getPatchId());
		return String.join(", ", ids);
	}

	/** A deployment command, run by the session's SimpleCommandOperation in the Oracle home. */
	private static GenericNode command(String oracleHome, String command) {
		GenericNode node = new GenericNode("command", "Run \"" + command + "\"", new SimpleCommandOperation());
		node.getAttributes().setAttribute(StringConstants.OMS_CORE_HOME, oracleHome);
		node.getAttributes().setAttribute(StringConstants.MSG_ON_SCREEN, "Running \"" + command + "\"...");
		node.getAttributes().setAttribute(StringConstants.FEEDER_PWD, "");
		node.getAttributes().setAttribute(StringConstants.LOG_UNIQUE_ID, "command");
		node.getAttributes().setAttribute(StringConstants.PATCH_LOC, OPatchOMSEnv.getPatchTopLocation());
		node.getAttributes().setAttribute(StringConstants.COMMAND, Arrays.asList(command));
		node.getAttributes().setAttribute(StringConstants.OMS_ACTIVITY_ID, new OMSActivity(command));
		return node;
	}

	/** Adds a tag to the inventory records of installed sub-patches. */
	private static GenericNode mark(String oracleHome, List<String> patchIds, String tag, String value) {
		GenericNode node = new GenericNode("inventory", "Record " + tag + " " + value + " for sub-patch(es) " + String.join(", ", patchIds),
				new MarkInventory());
		node.getAttributes().setAttribute("patchIds", patchIds);
		node.getAttributes().setAttribute("tag", tag);
		node.getAttributes().setAttribute("value", value);
		return node;
	}

	static class ApplyPrerequisites extends OperationErrorHandler implements NodeExecuteVisitor {
		ApplyPrerequisites() {
			super("Apply prerequisites");
		}

		@Override
		public void visit(Object vertex, Object thread) {
			GraphVertex node = (GraphVertex) vertex;
			String home = (String) node.getAttributes().getAttribute(StringConstants.OMS_CORE_HOME);
			OPatchPatch[] patches = (OPatchPatch[]) node.getAttributes().getAttribute("patches");
			String homeName = ProductDriverWrapper.getHomeName(home, home);
			OPatchTarget target = OPatchOMSEnv.getOPatchTarget();
			IAnalysisReport report;
			try {
				report = target.NApplyReport(patches, new OPatchNApplyOptions());
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
			boolean ok = true;
			for (OPatchTarget.StatusCheck status : report.getPrereqResults().values())
				ok &= status.getStatusCode() != 1;
			for (OPatchPatch p : patches)
				if (ok) {
					OracleHomePatchMapUtil.addValidPatch(p, home);
					PatchingSummaryUtil.putSuccessfullyPrereqPatch(StringConstants.APPLY_PREREQ, homeName, p.getPatchId());
				} else {
					OracleHomePatchMapUtil.addFailurePatch(p.getPatchId(), home);
					PatchingSummaryUtil.putFailurePrereqPatch(StringConstants.APPLY_PREREQ, homeName, p.getPatchId());
				}
			String msg = "Binary prerequisite checks of sub-patch(es) \"" + ids(patches) + "\" for Oracle home \"" + home + "\": "
					+ (ok ? "passed" : "FAILED " + report.getPrereqResults());
			OLogger.println(msg);
			OPatchAutoLogger.println(msg);
			PatchingSummaryUtil.putPrereqLogMap(homeName, target.getLastSessionLogFile(), ids(patches), StringConstants.APPLY_PREREQ);
			OPatchOMSEnv.getOMSOHLogMap().add(home, target.getLastSessionLogFile(), ids(patches));
		}
	}

	/** Applies or rolls back the sub-patches of the node through the patching SDK; in analyze mode only reports. */
	static class PatchOperation extends OperationErrorHandler implements NodeExecuteVisitor {
		private final boolean apply;

		PatchOperation(boolean apply) {
			super(apply ? "Apply sub-patches" : "Roll back sub-patches");
			this.apply = apply;
		}

		@Override
		public void visit(Object vertex, Object thread) {
			GenericNode node = (GenericNode) vertex;
			String home = (String) node.getAttributes().getAttribute(StringConstants.OMS_CORE_HOME);
			String homeName = ProductDriverWrapper.getHomeName(home, home);
			String type = apply ? StringConstants.APPLY : StringConstants.ROLLBACK;
			OPatchTarget target = OPatchOMSEnv.getOPatchTarget();
			OPatchPatch[] patches = (OPatchPatch[]) node.getAttributes().getAttribute("patches");
			try {
				if (!apply) {
					List<OPatchPatch> installed = new ArrayList<OPatchPatch>();
					for (String id : (String[]) node.getAttributes().getAttribute("patchIds"))
						installed.add(OPatchOMSEnv.getOPatchContext().getInstalledActivePatch(id));
					patches = installed.toArray(new OPatchPatch[0]);
				}
				if (OPatchOMSEnv.isReport()) {
					for (OPatchPatch p : patches)
						PatchingSummaryUtil.putSuccessfullyPatch(type + " (analyzed)", homeName, p.getPatchId());
					return;
				}
				OPatchOMSEnv.setPatchApplicationState("patch");
				OLogger.println((apply ? "Applying" : "Rolling back") + " sub-patch(es) \"" + ids(patches) + "\" "
						+ (apply ? "to" : "from") + " Oracle home \"" + home + "\"...");
				if (apply)
					target.NApply(patches, new OPatchNApplyOptions());
				else
					target.NRollback(patches);
			} catch (Exception e) {
				for (OPatchPatch p : patches == null ? new OPatchPatch[0] : patches) {
					OPatchOMSEnv.addFailedPatchId(apply, p.getPatchId());
					OracleHomePatchMapUtil.addFailurePatch(p.getPatchId(), home);
					PatchingSummaryUtil.putFailurePatch(type, homeName, p.getPatchId());
				}
				throw new RuntimeException(e.getMessage(), e);
			}
			for (OPatchPatch p : patches)
				PatchingSummaryUtil.putSuccessfullyPatch(type, homeName, p.getPatchId());
			PatchingSummaryUtil.putPrereqLogMap(homeName, target.getLastSessionLogFile(), ids(patches), type);
			OPatchOMSEnv.getOMSOHLogMap().add(home, target.getLastSessionLogFile(), ids(patches));
			final OPatchPatch[] applied = patches;
			if (apply)
				node.setRestore(() -> {
					try {
						target.NRollback(applied);
					} catch (Exception e) {
						OLogger.printStackTrace(e);
						if (!OPatchOMSEnv.getFailedRestorePatchIds().containsKey(home))
							OPatchOMSEnv.getFailedRestorePatchIds().put(home, new ArrayList<String>());
						for (OPatchPatch p : applied)
							OPatchOMSEnv.getFailedRestorePatchIds().get(home).add(p.getPatchId());
					}
				});
		}
	}

	/** Adds a tag and its value to the inventory records of the node's installed sub-patches. */
	static class MarkInventory extends OperationErrorHandler implements NodeExecuteVisitor {
		MarkInventory() {
			super("Update the inventory");
		}

		@Override
		@SuppressWarnings("unchecked")
		public void visit(Object vertex, Object thread) {
			GraphVertex node = (GraphVertex) vertex;
			String tag = (String) node.getAttributes().getAttribute("tag");
			String value = (String) node.getAttributes().getAttribute("value");
			if (OPatchOMSEnv.isReport())
				return;
			try {
				for (String id : (List<String>) node.getAttributes().getAttribute("patchIds"))
					OPatchOMSEnv.getOPatchTarget().addInventoryValue(id, tag, value);
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}
}
