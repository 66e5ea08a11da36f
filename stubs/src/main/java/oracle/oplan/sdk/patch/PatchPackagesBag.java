// Stand-in for the patch-planning SDK's set of patches to plan for (not part of this program).
package oracle.oplan.sdk.patch;

import java.util.ArrayList;
import java.util.List;

import model.patchmodel.PatchPackage;

public class PatchPackagesBag {

	private final List<PatchPackage> packages = new ArrayList<PatchPackage>();
	private PatchPackage primary;

	public void add(PatchPackage patch) {
		packages.add(patch);
	}

	public void setPrimaryPatchPackage(PatchPackage patch) {
		primary = patch;
	}

	public List<PatchPackage> getPackages() {
		return packages;
	}
}
