/*
 * Runs the prerequisite-only pass for applying a system patch to one Oracle home, without applying
 * anything. process loads the OPatch context and patch objects, checks that the input is a system
 * patch and that this tool meets the patch's minimum tool version, and drops patches already
 * applied. It then asks OPatch for an apply report, which splits the work into patches to apply
 * and patches to auto-rollback. A prerequisite graph is built and run for the apply set, and then
 * a second one for the auto-rollback set; any failure along the way surfaces as a
 * RuntimeException. Most working state is passed through shared holders such as OPatchOMSEnv,
 * NodeUtils and OracleHomePatchMapUtil, so the order of the setter calls before graph building
 * matters.
 */
package oracle.opatchauto.oms;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Stack;

import oracle.opatch.opatchsdk.IAnalysisReport;
import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatch.opatchsdk.OPatchNApplyOptions;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatch.opatchsdk.OPatchTarget;
import oracle.opatchauto.core.graphlibrary.AdjacencyListGraph;
import oracle.opatchauto.oms.executionframework.GraphExecution;
import oracle.opatchauto.oms.executionframework.NodeExecuteVisitor;
import oracle.opatchauto.oms.nodeframework.BuildExecutionGraph;
import oracle.opatchauto.oms.nodeframework.BuildExecutionGraphUtil;
import oracle.opatchauto.oms.nodeframework.GenericNode;
import oracle.opatchauto.oms.nodeframework.NodeUtils;
import oracle.opatchauto.oms.nodeframework.OPatchAutoLogger;
import oracle.opatchauto.oms.nodeframework.OracleHomePatchMapUtil;
import oracle.opatchauto.oms.opatchomslogger.OLogger;
import oracle.opatchauto.oms.opatchutil.OPatchOMSSessionHelper;
import oracle.opatchauto.oms.patchsdk.OPatchOMSPatch;

/**
 * Session type for the apply prerequisite check; it also serves its own help text through the Help
 * interface.
 */
public class OMSApplyPrerequisiteSession extends OMSPatchingSession implements Help {

	protected OMSApplyPrerequisiteSession(String sessionName, boolean readOnly) {
		super(sessionName, readOnly);
	}

	/**
	 * Every failure leaves as a RuntimeException, except ExitOPatchautoException, which passes
	 * through unchanged; the finally block records and copies logs and prints the patching summary
	 * on both success and failure paths.
	 */
	protected void process(String patchLocation, String oracleHomePath)
			throws RuntimeException, Error {
		OLogger.debug("OMSApplyPrerequisiteSession::process()");
		// Captured up front so the finally block can restore the caller's silent setting whatever
		// the session changed in between.
		boolean silent = OPatchOMSEnv.isSilent();
		boolean napply = false;
		try {
			/* Initial settings */
			OPatchOMSEnv.setRollbackAll(false);
			OPatchOMSEnv.setDelayCleanUp(true);
			OPatchOMSEnv.setReport(true);
			OPatchOMSEnv.setSilent(silent);
			PatchingSummaryUtil.setSessionType("applyprereq");
			String patchTop = OPatchOMSEnv.getPatchTopLocation();

			// Initial Prerequisite check
			OPatchContext oc = null;
			OPatchTarget target = null;
			OPatchPatch[] patchObjects;

			/* Prerequisite checks */
			OLogger.disableConsoleOutput();
			try {

				oc = OPatchContext.getInstance(oracleHomePath,
						OPatchOMSEnv.getGlobalInvPtrLoc());

				target = new OPatchTarget(oc);
				OPatchOMSEnv.setOPatchContext(oc);
				OPatchOMSEnv.setOPatchTarget(target);
				patchObjects = ESysPatchSDKHandler.getPatchObjects();
			} catch (Throwable t) {
				// Any load problem, including Errors, is reduced to one user-facing message, and
				// the real cause only goes to the stack-trace log.
				OLogger.printStackTrace(t);
				throw new RuntimeException(
						"OMSPatcher was not able to read patches from input patch location.");
			} finally {
				OLogger.enableConsoleOutput();
			}

			// Only a system patch location is accepted as patch top; anything else stops here,
			// before any log file is created.
			if (!ESysPatchSDKHandler.isSystemPatchLoc(patchTop)) {
				OLogger.println("OMSPatcher supports only System patch as input.");
				throw new RuntimeException(
						"OMSPatcher supports only System patch as input.");
			}

			String eSysPatchID = "";
			eSysPatchID = ESysPatchSDKHandler
					.getESysPatchIDFromPatchLocation(patchTop);
			// The environment receives the raw ID, which may be null; the "SystemPatch" fallback
			// below only feeds the log file naming.
			OPatchOMSEnv.setESysPatchID(eSysPatchID);

			if (eSysPatchID == null) {
				eSysPatchID = "SystemPatch";
			}

			/* OMSPatcher/OPatchauto Log File Creation */
			String opatchAutoLogFile = OPatchAutoLogger.initOPatchAutoLogger(
					oracleHomePath, eSysPatchID, null, true);

			OLogger.println("OMSPatcher log file: " + opatchAutoLogFile + "\n");

			// min_patching_tool_version check
			String minPatchingToolVer = OMSSessionHelper
					.getMinPatchingToolVersion(patchTop);
			String omspatcherVersion = OMSPatchingSession.getVersion();
			// The version check is skipped when the patch declares no minimum version or an empty
			// one; otherwise this tool's version must satisfy it.
			if ((minPatchingToolVer != null && !"".equals(minPatchingToolVer))
					&& !OMSSessionHelper.isVersionCompatible(omspatcherVersion,
							minPatchingToolVer)) {
				OLogger.println("This version of OMSPatcher is not compatible "
						+ "to apply the given patch"
						+ ".Procure the compatible version from My Oracle Support"
						+ ", and try again.\n");
				throw new RuntimeException(
						"OMSPatcher version is not compatible to apply the given patch");
			}

			OPatchAutoLogger
					.println("OMSPatcher has successfully verified min_patching_tool_version check");

			// When no system patch IDs were recorded earlier, the patch top directory name stands
			// in as the only ID, e.g. patch top "/stage/P1" adds "P1".
			if (OPatchOMSEnv.getESysPatchIDList().isEmpty()) {
				File patchTopFile = new File(patchTop);
				String patchTopName = patchTopFile.getName();
				OPatchOMSEnv.getESysPatchIDList().add(patchTopName);
			}

			boolean auto = false;
			Object[] obj = null;
			AdjacencyListGraph alg = null;
			GenericNode root = null;
			Queue<NodeExecuteVisitor> q = null;
			Stack<GenericNode> s = new Stack<GenericNode>();
			// Print the mandatory states of this session
			OPatchAutoStateManagerFactory.getInstance()
					.printMandatoryStates(oracleHomePath,
							new OPatchPatch[] {}, false);

			OPatchOMSSessionHelper.loadFMWRelatedLibFile();

			String[] oracleHomes = new String[] { oracleHomePath };
			// Filters the loaded patches down to those not yet applied to this home, across the
			// recorded system patch IDs.
			List<OPatchPatch> patchObjectList = ESysPatchMetadataCommit
					.getPatchObjectListNotYetApplied(
							OPatchOMSEnv.getESysPatchIDList(), oracleHomes,
							patchObjects);
			patchObjects = new OPatchPatch[patchObjectList.size()];
			patchObjectList.toArray(patchObjects);

			// An empty result means everything is already applied, and here that aborts with
			// OUI-68044; contrast the later empty apply report, which returns quietly.
			if (patchObjects == null || patchObjects.length == 0) {
				OPatchAutoLogger.println(OLogger.getString("OUI-68044"));
				throw new RuntimeException(OLogger.getString("OUI-68044"));
			}

			String logFileLocation = OPatchOMSEnv
					.getLogFileLocation(oracleHomePath);

			// The log directory, core home and log location are set in NodeUtils here, before any
			// graph is built below.
			NodeUtils.getCookedTopLogDirectoryName(oracleHomePath, patchTop);
			NodeUtils.setCoreOracleHome(oracleHomePath);
			NodeUtils.setLogFileLocation(logFileLocation);

			OPatchAutoStateManagerFactory.getInstance().setCurrentState(
					"Generate configuration context of OMS instance domain");

			// Builds the home-to-patch map for the apply set; the same utility is later asked
			// whether its failure patch list is empty.
			OracleHomePatchMapUtil.getApplyPatchOHMap(patchObjects, oracleHomePath);

			// Console muted again while OPatch computes the apply report, and re-enabled once the
			// report log file has been printed.
			OLogger.disableConsoleOutput();
			OLogger.debug("OMSApplyPrerequisiteSession::Process(): Executing OPatch Core APIs to construct apply report. This report is later used to retrieve valid patches to go and auto-rollback patches");

			OPatchNApplyOptions options = new OPatchNApplyOptions(false, false);
			IAnalysisReport applyReport = target.NApplyReport(patchObjects,
					options);
			String applyReportLogFile = target.getLastSessionLogFile();

			OPatchAutoLogger.println("ApplyReport Log File: "
					+ applyReportLogFile);

			OLogger.enableConsoleOutput();
			// Stores the report in the shared environment so later steps can read the same apply
			// and rollback sets.
			OPatchOMSEnv.setNApplyNRollbackReport(applyReport);

			// Replaces the working list with only the patches the report says should be applied.
			patchObjectList = applyReport.getNApplyPatches();

			// Nothing left to apply after analysis: the session warns and returns normally rather
			// than throwing.
			if (patchObjectList == null || patchObjectList.size() == 0) {
				OLogger.warn("OUI-68044");
				OPatchAutoLogger.println("OUI-68044");
				return;
			}

			patchObjects = new OPatchPatch[patchObjectList.size()];
			patchObjectList.toArray(patchObjects);

			// Patches the report would roll back as part of this apply; their IDs drive the second
			// prerequisite graph.
			List<OPatchPatch> autoRbPatchList = applyReport
					.getNRollbackPatches();
			OPatchPatch[] autoRbPatches = new OPatchPatch[autoRbPatchList
					.size()];
			autoRbPatchList.toArray(autoRbPatches);

			OPatchAutoLogger
					.println("Following is the list of auto-rollback Patches: ");

			StringBuffer autoRbMsg = new StringBuffer();
			if (autoRbPatchList.size() > 0) {
				for (OPatchPatch autoRbPatch : autoRbPatches) {
					autoRbMsg.append(autoRbPatch.getPatchId());
					autoRbMsg.append("\n");
				}
			} else {
				autoRbMsg
						.append("Could not locate any Auto-Rollback Patches");
			}

			// For a non-auto system patch, every auto-rollback candidate marked auto-done is
			// collected. E.g. candidates A (auto-done) and B (not) give the message "A\n" inside
			// OUI-68049, and the session stops.
			boolean autoPatch = ESysPatchSDKHandler.isAutoPatch(patchTop, true);

			// Skip auto-rollback dependent patch check in case of auto-system
			// patch
			if (!autoPatch) {
				// If the system patch is non-auto, throw an exception that
				// requests user to remove the auto-rollback dependent patches
				// that are marked as auto-done
				boolean isAutoRollback = false;
				StringBuffer buff = new StringBuffer("");
				for (OPatchPatch autoRbPatch : autoRbPatches) {
					OPatchOMSPatch oPatch = new OPatchOMSPatch(autoRbPatch);
					if (oPatch.isAutoDone()) {
						isAutoRollback = true;
						buff.append(autoRbPatch.getPatchId() + "\n");
					}
				}
				if (isAutoRollback) {
					String msg = OLogger.getString("OUI-68049",
							new Object[] { buff.toString() });
					throw new RuntimeException(msg);
				}
			}

			OPatchAutoStateManagerFactory.getInstance().setCurrentState(
					"Run sub-patch(es) binary prerequisite checks");

			// Builds the binary prerequisite graph for the patches to apply; its root is pushed
			// onto the stack that the graph executor starts from.
			obj = BuildExecutionGraph.buildPatchPrereqGraph(patchObjects, null,
					oracleHomePath,
					null, null, auto, false, true, true, false);
			alg = (AdjacencyListGraph) obj[0];
			root = (GenericNode) obj[1];
			s.push(root);

			OLogger.debug("<-------Patch Prerequisite Graph------->");
			OLogger.debug(alg.toString());

			// A non-empty returned queue holds nodes that failed, so the session stops with
			// OUI-68012.
			q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");
			if (q != null && q.size() != 0) {
				OLogger.println("");
				OLogger.println(OLogger.getString("OUI-68012"));
				OPatchAutoLogger.println(OLogger.getString("OUI-68012"));
				throw new RuntimeException(
						"OMSPatcher failed to validate some or all of patches binary prerequisite checks. Please refer log file(s) for more details.");
			}

			// by this time failure list would have set
			// failure list is different from error q
			if (!OracleHomePatchMapUtil.isFailurePatchListEmpty()) {
				// This second check catches per-patch failures recorded in OracleHomePatchMapUtil
				// during graph execution, which can be present even when the error queue came back
				// empty.
				OLogger.println("");
				OLogger.println(OLogger.getString("OUI-68012"));
				OPatchAutoLogger.println(OLogger.getString("OUI-68012"));
				throw new RuntimeException(
						"OMSPatcher failed to validate some or all of patches binary prerequisite checks. Please refer log file(s) for more details.");
			}

			OPatchAutoStateManagerFactory.getInstance().setCurrentState(
					"auto-rollback validity");
			// Execute on auto roll back patches here
			List<String> autoRbPatchIdList = new ArrayList<String>();
			// Converts the rollback candidates to plain ID strings, which the rollback graph
			// builder takes in place of patch objects.
			for (OPatchPatch autoRbPatch : autoRbPatches) {
				String autoRbPatchID = autoRbPatch.getPatchId();
				autoRbPatchIdList.add(autoRbPatchID);
			}

			String[] autoRbPatchIds = new String[autoRbPatchIdList.size()];
			autoRbPatchIdList.toArray(autoRbPatchIds);
			// The IDs are registered before the rollback graph is built; an empty array is still
			// registered.
			BuildExecutionGraphUtil.setPatchIdsToBeRolledBack(autoRbPatchIds);

			// The rollback prerequisite graph is built and run only when at least one candidate
			// exists.
			if (autoRbPatchIds != null && autoRbPatchIds.length != 0) {
				obj = BuildExecutionGraph.buildPatchPrereqGraph(null,
						autoRbPatchIds, oracleHomePath, 
						null, null, auto, true,
						false, true, false);
				alg = (AdjacencyListGraph) obj[0];
				root = (GenericNode) obj[1];
				s.push(root);

				OLogger.debug("<-------Auto Roll Back Patch Prerequisite Graph------->");
				OLogger.debug(alg.toString());

				q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");
				if (q != null && q.size() != 0) {
					OLogger.println("");
					OLogger.println("\nSystem patch that are candidates for auto-rollback have failed in some or all of rollback prerequisite checks.");
					// Lists the failed nodes from the queue before the session throws.
					GraphExecution.printErrorNodesMessage(q);
					OLogger.println(("Please check mapped log files in "
							+ "patching prerequisite summary, resolve issues and try again."));
					OPatchAutoLogger
							.println("OMSPatcher failed to validate some or all of patches binary prerequisite checks. Please refer log file(s) for more details.");
					throw new RuntimeException(
							"OMSPatcher failed to validate some or all of patches binary prerequisite checks. Please refer log file(s) for more details.");
				}
			}
		} 
		catch (ExitOPatchautoException e)
		{
			// Caught first so it passes through without being rewrapped by the general handlers
			// below.
			throw e;
		}
		catch (Exception e) {
			// Rewraps as a plain RuntimeException that keeps the original message and stack trace,
			// and logs it before rethrowing.
			RuntimeException re = new RuntimeException(e.getMessage());
			re.setStackTrace(e.getStackTrace());
			OLogger.printStackTrace(re);
			throw re;
		} catch (Throwable t) {
			RuntimeException re = new RuntimeException(t.getMessage());
			re.setStackTrace(t.getStackTrace());
			OLogger.printStackTrace(re);
			throw re;
		} finally {
			// Runs on every exit: maps this home to the current log file, copies all logs to the
			// core home, restores the silent setting and command-line mode, and prints the
			// summary.
			String logFileLocation = OLogger.getLogFileLocation();
			OPatchOMSEnv.getOMSOHLogMap().add(oracleHomePath, logFileLocation, "");
			NodeUtils.copyAllLogsToOMSCoreHome();
			OPatchOMSEnv.setSilent(silent);
			OLogger.setOPatchCmdLineMode(true);
			PatchingSummaryUtil.getPatchingSummaryMessage(true);
			OPatchAutoLogger.println(PatchingSummaryUtil
					.getPatchingSummaryMessage(false));
		}
	}

	/**
	 * This session always offers help.
	 */
	public boolean helpPresent() {
		return true;
	}

	/**
	 * Reads the help file as a resource next to this class and logs it at INFO level; a missing
	 * resource or read error ends in the OUI-67108 message naming the file.
	 */
	public void displayHelp() {
		StringBuffer helpM = new StringBuffer("\n");
		String helpFile = "";
		helpFile = "opatchauto_prereq_help.txt";
		try {
			InputStream is = getClass().getResourceAsStream(helpFile);
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String thisLine;
			while ((thisLine = br.readLine()) != null) {
				helpM.append(thisLine);
				helpM.append("\n");
			}
			OLogger.log(OLogger.INFO, helpM.toString());
			br.close();
			is.close();
		} catch (Exception e) {
			String msg = OLogger.getString("OUI-67108",
					new Object[] { helpFile });
			OLogger.println(msg);
		}
	}
}
