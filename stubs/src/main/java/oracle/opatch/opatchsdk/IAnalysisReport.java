// Stand-in for the patching SDK's analysis of a multi-patch apply or rollback (not part of this program):
// the patches that would be applied, those that would be rolled back, and the prerequisite results.
package oracle.opatch.opatchsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IAnalysisReport {

	final List<OPatchPatch> apply = new ArrayList<OPatchPatch>();
	final List<OPatchPatch> rollback = new ArrayList<OPatchPatch>();
	final HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck> prereqs = new HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck>();

	public List<OPatchPatch> getNApplyPatches() {
		return apply;
	}

	public List<OPatchPatch> getNRollbackPatches() {
		return rollback;
	}

	public HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck> getPrereqResults() {
		return prereqs;
	}
}
