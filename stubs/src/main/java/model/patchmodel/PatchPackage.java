// Stand-in for the patch-planning model of a patch folder (not part of this program).
package model.patchmodel;

import java.io.File;

public class PatchPackage {

	private final File location;

	public PatchPackage(File location) {
		this.location = location;
	}

	public File getLocation() {
		return location;
	}
}
