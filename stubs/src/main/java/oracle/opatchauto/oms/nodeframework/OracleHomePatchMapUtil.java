// Stand-in for the patching tool's node framework (not part of this program): which sub-patches go to (or come
// from) which Oracle home, which of them passed their prerequisite checks and which failed. A management server
// here has the one Oracle home that the session runs in; installed sub-patches belong to the System patches
// their inventory record names (esyspatch_id).
package oracle.opatchauto.oms.nodeframework;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.opatch.opatchsdk.OPatchException;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.StringConstants;
import oracle.opatchauto.oms.patchsdk.OPatchOMSPatch;

public class OracleHomePatchMapUtil {

	private static final Map<OPatchPatch, String> valid = new LinkedHashMap<OPatchPatch, String>();
	private static final List<String> failures = new ArrayList<String>();
	private static final Map<String, String> omsPatchMap = new LinkedHashMap<String, String>();

	/** All sub-patches go to the session's home; the prerequisite results start empty. */
	public static OracleHomePatchMap getApplyPatchOHMap(OPatchPatch[] patches, String oracleHome) {
		valid.clear();
		failures.clear();
		OracleHomePatchMap map = new OracleHomePatchMap();
		map.put(oracleHome, patches);
		return map;
	}

	public static void addValidPatch(OPatchPatch patch, String oracleHome) {
		valid.put(patch, oracleHome);
	}

	public static void addFailurePatch(String patchId, String oracleHome) {
		failures.add(patchId);
	}

	/** The sub-patches that passed their prerequisite checks. */
	public static Iterator<OPatchPatch> getListOfPatchObjects() {
		return valid.keySet().iterator();
	}

	public static String getCorrespondingOracleHomePath(OPatchPatch patch) {
		return valid.get(patch);
	}

	public static boolean isFailurePatchListEmpty() {
		return failures.isEmpty();
	}

	public static String getFailurePatchListMessage() {
		return String.join(" ", failures);
	}

	/**
	 * The installed sub-patches of the System patch that holds this sub-patch (or of this System patch), by home;
	 * empty if none. The System patch joins the session's list of System patch ids.
	 */
	public static HashMap<String, LinkedList<String>> getRollbackPatchOHMap(String oracleHome, String patchId) throws OPatchException {
		HashMap<String, LinkedList<String>> map = new HashMap<String, LinkedList<String>>();
		List<OPatchPatch> installed = OPatchOMSEnv.getOPatchContext().getInstalledPatches();
		List<String> systemPatches = Collections.singletonList(patchId);
		for (OPatchPatch p : installed)
			if (p.getPatchId().equals(patchId))
				systemPatches = new OPatchOMSPatch(p).getESysPatchIDs();
		LinkedList<String> ids = new LinkedList<String>();
		for (OPatchPatch p : installed)
			if (!Collections.disjoint(new OPatchOMSPatch(p).getESysPatchIDs(), systemPatches))
				ids.add(p.getPatchId());
		if (!ids.isEmpty()) {
			map.put(oracleHome, ids);
			for (String id : systemPatches)
				if (!OPatchOMSEnv.getESysPatchIDList().contains(id))
					OPatchOMSEnv.getESysPatchIDList().add(id);
		}
		return map;
	}

	/** As for rollback; the sub-patches found are the ones the commit marks. */
	public static HashMap<String, LinkedList<String>> getCommitPatchOHMap(String oracleHome, String patchId) throws OPatchException {
		HashMap<String, LinkedList<String>> map = getRollbackPatchOHMap(oracleHome, patchId);
		for (Map.Entry<String, LinkedList<String>> e : map.entrySet())
			for (String id : e.getValue())
				omsPatchMap.put(id, e.getKey());
		return map;
	}

	/** The sub-patches the commit marks, with their homes. */
	public static Map<String, String> getOMSPatchMap() {
		return omsPatchMap;
	}

	/** The deployment data files (etc/xml/artifact_apply.xml or artifact_rollback.xml) of the saved sub-patches. */
	public static List<String> getDataXmlList(String[] patchIds, String oracleHome, boolean apply) {
		List<String> files = new ArrayList<String>();
		for (String id : patchIds) {
			File f = new File(OPatchOMSEnv.getPatchStorageDirectoryPath(oracleHome), id + File.separator + OPatchOMSEnv.getPatchBackupName()
					+ File.separator + id + File.separator + StringConstants.ETC + File.separator + StringConstants.XML_DIR + File.separator
					+ (apply ? StringConstants.OMS_APPLY_DATA_FILENAME : StringConstants.OMS_ROLLBACK_DATA_FILENAME));
			if (f.exists())
				files.add(f.getPath());
		}
		return files;
	}
}
