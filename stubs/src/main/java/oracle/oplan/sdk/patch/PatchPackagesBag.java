// Stand-in for the patch-planning SDK's set of patches to plan for (not part of this program).
package oracle.oplan.sdk.patch;

import java.util.ArrayList;
import java.util.List;

import model.patchmodel.PatchPackage;

public class PatchPackagesBag {

	private final List<PatchPackage> packages = new ArrayList<PatchPackage>();

	public void add(PatchPackage patch) {
		packages.add(patch);
	}

	/** The plan takes the patches in the order they were added, the primary one among them. */
	public void setPrimaryPatchPackage(PatchPackage patch) {
	}

	public List<PatchPackage> getPackages() {
		return packages;
	}
}
