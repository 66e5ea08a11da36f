// Stand-in for the patching SDK's options of a multi-patch apply (not part of this program).
package oracle.opatch.opatchsdk;

public class OPatchNApplyOptions {

	final boolean skipDuplicate;

	public OPatchNApplyOptions() {
		this(false, false);
	}

	/** skipDuplicate: an incoming patch that the home already holds is left out instead of re-applied. */
	public OPatchNApplyOptions(boolean skipSubset, boolean skipDuplicate) {
		this.skipDuplicate = skipDuplicate;
	}
}
