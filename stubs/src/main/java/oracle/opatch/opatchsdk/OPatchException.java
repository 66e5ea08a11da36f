// Stand-in for the patching SDK's view of the patches installed in a home (not part of this program).
// The stand-in reads <home>/inventory/patches.xml: <patches><patch id uniqueId language installedTime description>
// <component name version><file name/></component><bug id description/></patch></patches>.
package oracle.opatch.opatchsdk;

public class OPatchException extends Exception {

	private static final long serialVersionUID = 1L;

	public OPatchException(String message, Throwable cause) {
		super(message, cause);
	}
}
