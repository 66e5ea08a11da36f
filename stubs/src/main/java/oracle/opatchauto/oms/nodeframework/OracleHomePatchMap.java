// Stand-in for the patching tool's node framework (not part of this program): the sub-patches to apply, by the
// Oracle home they go to.
package oracle.opatchauto.oms.nodeframework;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.opatch.opatchsdk.OPatchPatch;

public class OracleHomePatchMap {

	private final Map<String, OPatchPatch[]> patches = new LinkedHashMap<String, OPatchPatch[]>();

	void put(String oracleHome, OPatchPatch[] homePatches) {
		patches.put(oracleHome, homePatches);
	}

	public String[] getAllHomes() {
		return patches.keySet().toArray(new String[0]);
	}

	public OPatchPatch[] getOPatchPatches(String oracleHome) {
		return patches.get(oracleHome);
	}
}
