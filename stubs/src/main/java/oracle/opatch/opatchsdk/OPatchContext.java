// Stand-in for the patching SDK's session on one home (not part of this program): the home's installed
// patches are those of its inventory/patches.xml, read through homecollection.InstalledPatchesInventory.
package oracle.opatch.opatchsdk;

import java.util.ArrayList;
import java.util.List;

import oracle.opatch.opatchsdk.homecollection.InstalledPatch;
import oracle.opatch.opatchsdk.homecollection.InstalledPatchesInventory;

public class OPatchContext {

	private static OPatchContext current;

	private final String oracleHome;

	private OPatchContext(String oracleHome) {
		this.oracleHome = oracleHome;
	}

	/** The session on a home; the inventory pointer is not needed by the stand-in's patches.xml. */
	public static OPatchContext getInstance(String oracleHome, String invPtrLoc) {
		current = new OPatchContext(oracleHome);
		return current;
	}

	public static void destroyContextReference() {
		current = null;
	}

	public String getOracleHome() {
		return oracleHome;
	}

	public List<OPatchPatch> getInstalledPatches() throws OPatchException {
		List<OPatchPatch> patches = new ArrayList<OPatchPatch>();
		for (InstalledPatch p : new InstalledPatchesInventory(oracleHome).getInstalledPatches())
			patches.add(new OPatchPatch(p.getElement(), null));
		return patches;
	}

	/** The installed patch with this id, or null. */
	public OPatchPatch getInstalledActivePatch(String patchId) throws OPatchException {
		for (OPatchPatch p : getInstalledPatches())
			if (p.getPatchId().equals(patchId))
				return p;
		return null;
	}
}
