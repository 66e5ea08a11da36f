/*
 * Commits automation for OMS patches that are already applied in one Oracle home. process opens
 * the OPatch context, then uses OracleHomePatchMapUtil to group the requested patch IDs by Oracle
 * home. It reports IDs that belong to a multi-patch or multi-home system patch and picks the home
 * and patch whose inventory path seeds the log directory name. Finally it builds and runs the
 * commit automation graph, failing if any node is left in the error queue, while a finally block
 * handles log bookkeeping and restores silent mode.
 */
package oracle.opatchauto.oms;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Stack;

import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatch.opatchsdk.OPatchTarget;
import oracle.opatchauto.core.graphlibrary.AdjacencyListGraph;
import oracle.opatchauto.oms.executionframework.GraphExecution;
import oracle.opatchauto.oms.executionframework.NodeExecuteVisitor;
import oracle.opatchauto.oms.nodeframework.BuildExecutionGraph;
import oracle.opatchauto.oms.nodeframework.GenericNode;
import oracle.opatchauto.oms.nodeframework.NodeUtils;
import oracle.opatchauto.oms.nodeframework.OracleHomePatchMapUtil;
import oracle.opatchauto.oms.opatchomslogger.OLogger;

public class OMSCommitApplyAutomationSession extends OMSPatchingSession
		implements Help {

	protected OMSCommitApplyAutomationSession(String sessionName,
			boolean readOnly) {
		super(sessionName, readOnly);
	}

	/**
	 * patchIDs must be non-null with non-null elements, since each one is compared with equals;
	 * empty strings are ignored.
	 */
	protected void process(String patchLocation, String[] patchIDs,
			String oracleHomePath) throws RuntimeException, Error {
		OLogger.debug("OMSCommitApplyAutomationSession::process()");
		boolean silent = OPatchOMSEnv.isSilent();
		try {
			OPatchContext oc = null;
			OPatchTarget target = null;
			try {

				oc = OPatchContext.getInstance(oracleHomePath,
						OPatchOMSEnv.getInvPtrLoc());

				target = new OPatchTarget(oc);
				OPatchOMSEnv.setOPatchContext(oc);
				OPatchOMSEnv.setOPatchTarget(target);

			} catch (Throwable t) {
				OLogger.printStackTrace(t);
				throw new RuntimeException(
						"OMSPatcher was not able to read patches from input patch location.");
			}
			Object[] obj = null;
			AdjacencyListGraph alg = null;
			GenericNode root = null;
			Queue<NodeExecuteVisitor> q = null;
			Stack<GenericNode> s = new Stack<GenericNode>();
			StringBuffer buff = new StringBuffer("");
			String specifiedOracleHomePath = oracleHomePath;

			StringBuffer patchIDBuff = new StringBuffer(" ");
			ArrayList<String> patchIDList = new ArrayList<String>();

			// Formatting patch IDs
			for (int i = 0; i < patchIDs.length; i++) {
				// Blank IDs are dropped, so an all-blank array skips the grouping loop entirely.
				if (!patchIDs[i].equals("")) {
					patchIDBuff.append(patchIDs[i]);
					patchIDBuff.append(" ");
					patchIDList.add(patchIDs[i]);
				}
			}

			boolean bundleFound = false;
			boolean bundle = false;
			String patchID = "";
			
			// Getting commit patch list
			while (!patchIDList.isEmpty()) {
				// Each pass looks up the first remaining ID and removes every requested ID found
				// in its map, so members of the same bundle are not looked up twice. E.g.
				// requested [A,B] where A maps to home H with [A,B]: both are removed in a single
				// pass.
				String ID = patchIDList.get(0);

				HashMap<String, LinkedList<String>> m = OracleHomePatchMapUtil
						.getCommitPatchOHMap(oracleHomePath, ID);

				// A requested ID with no home mapping aborts the whole commit with OUI-68063.
				if (m == null || m.isEmpty()) {
					OLogger.println(OLogger.getString("OUI-68063"));
					throw new RuntimeException(OLogger.getString("OUI-68063"));
				}
				Set<String> oracleHomeSet = m.keySet();

				// The bundle flag is set when the patch spans more than one home, or when a home
				// lists more than one patch; once set it stays true for later IDs too.
				if (oracleHomeSet.size() > 1) {
					bundleFound = true;
					bundle = true;
				}
				StringBuffer patchIDString = new StringBuffer(" ");
				for (String oracleHome : oracleHomeSet) {
					LinkedList<String> idList = m.get(oracleHome);
					// patchID is fixed from the first list seen in the first pass and never reset;
					// the chosen home ends up as the last home whose list contains it.
					if (patchID.equals("")) {
						patchID = idList.get(0);
					}

					// Find the oms oracleHome which consists the patch
					if (idList.contains(patchID)) {
						specifiedOracleHomePath = oracleHome;
					}

					if (idList.size() > 1) {
						bundleFound = true;
						bundle = true;
					}

					for (String id : idList) {
						if (patchIDList.contains(id)) {
							patchIDString.append(id);
							patchIDString.append(" ");
							patchIDList.remove(id);
						}
					}

				}

				// Removes the looked-up ID even if its map lists did not include it, which keeps
				// the loop from spinning on the same ID.
				patchIDList.remove(ID);

				// The system patch membership note is skipped for IDs already recorded as system
				// patch IDs.
				if (bundle && !(OPatchOMSEnv.getESysPatchIDList().contains(ID))) {

					buff.append("\nPatch(es) \"" + patchIDString.toString()
							+ "\" is part of the following oms system patch:\n");

					for (String oracleHome : oracleHomeSet) {
						LinkedList<String> list = m.get(oracleHome);
						buff.append("Oracle home: " + oracleHome + ", Patches: "
								+ list.toString() + "\n");
					}

					buff.append("\n");

				}

			}

			if (buff.length() > 0) {
				OLogger.println(buff.toString());
			}

			String logFileLocation = OPatchOMSEnv
					.getLogFileLocation(oracleHomePath);

			// Builds <home>/inventory/oneoffs/<patchID>, e.g. home "/oms" and patch "P1" give
			// "/oms/inventory/oneoffs/P1", which is then used to name the log directory.
			StringBuffer inventoryPatchLoc = new StringBuffer(
					specifiedOracleHomePath);
			inventoryPatchLoc.append(File.separator);
			inventoryPatchLoc.append("inventory");
			inventoryPatchLoc.append(File.separator);
			inventoryPatchLoc.append("oneoffs");
			inventoryPatchLoc.append(File.separator);
			inventoryPatchLoc.append(patchID);

			String inventoryPatch = inventoryPatchLoc.toString();

			NodeUtils.getCookedTopLogDirectoryName(oracleHomePath,
					inventoryPatch, false, bundle);
			NodeUtils.setCoreOracleHome(oracleHomePath);
			NodeUtils.setLogFileLocation(logFileLocation);

			obj = BuildExecutionGraph.buildCommitAutomationGraph(oracleHomePath);
			OLogger.println("");
			alg = (AdjacencyListGraph) obj[0];
			root = (GenericNode) obj[1];
			s.push(root);

			StringBuffer patchesToBeMarked = new StringBuffer("");
			// Lists every patch in the OMS patch map for the OUI-68022 message and trims the
			// trailing comma, e.g. "A,B," becomes "A,B"; an empty map yields "".
			Map<String, String> patchOHMap = OracleHomePatchMapUtil
					.getOMSPatchMap();
			boolean flag = false;
			for (String id : patchOHMap.keySet()) {
				patchesToBeMarked.append(id);
				patchesToBeMarked.append(",");
				flag = true;
			}
			String patchesToBeMarkedStr = "";
			if (flag) {
				patchesToBeMarkedStr = patchesToBeMarked.toString().substring(
						0, patchesToBeMarked.toString().length() - 1);
			}
			OLogger.println(OLogger.getString("OUI-68022",
					new Object[] { patchesToBeMarkedStr }));
			// Any node left in the returned queue means some OMS operation failed.
			q = GraphExecution.executeGraphByOrderingLinks(alg, s, true, "");
			if (q != null && q.size() != 0) {
				throw new RuntimeException(
						"OPatchauto failed to execute some of the OMS operations. Please refer log file(s) for details.");
			}

		} catch (ExitOPatchautoException e) {
			// Caught first so exit requests pass through unwrapped.
			throw e;
		} catch (Exception e) {
			// Rewrapped with the original message and stack trace; unlike the prerequisite
			// session, nothing is logged here.
			RuntimeException re = new RuntimeException(e.getMessage());
			re.setStackTrace(e.getStackTrace());
			throw re;
		} catch (Throwable t) {
			RuntimeException re = new RuntimeException(t.getMessage());
			re.setStackTrace(t.getStackTrace());
			throw re;
		} finally {
			// Runs on every exit: records the log file for this home, copies the logs and restores
			// silent mode and command-line mode.
			String logFileLocation = OLogger.getLogFileLocation();
			OPatchOMSEnv.getOMSOHLogMap().add(oracleHomePath, logFileLocation, "");
			NodeUtils.copyAllLogsToOMSCoreHome();
			OPatchOMSEnv.setSilent(silent);
			OLogger.setOPatchCmdLineMode(true);

		}
	}

	public boolean helpPresent() {
		return true;
	}

	/**
	 * Logs the commit help resource at INFO level; any failure to read it prints OUI-67108 with
	 * the file name.
	 */
	public void displayHelp() {
		StringBuffer helpM = new StringBuffer("\n");
		String helpFile = "";
		helpFile = "oms_commit_help.txt";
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
