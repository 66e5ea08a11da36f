// Stand-in for the patch-planning SDK's reader of patch folders (not part of this program).
package oracle.oplan.sdk.patch;

import java.io.File;

import model.patchmodel.PatchPackage;
import oracle.oplan.sdk.intg.OPlanIntgFactory;

public class PatchPackageFactory {

	public static PatchPackageFactory getInstance(OPlanIntgFactory integration) {
		return new PatchPackageFactory();
	}

	public PatchPackagesBag getPatchPackageBagInstance() {
		return new PatchPackagesBag();
	}

	public PatchPackage getPatchPackageFromDir(File dir) {
		return new PatchPackage(dir);
	}
}
