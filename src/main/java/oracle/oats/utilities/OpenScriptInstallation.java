package oracle.oats.utilities;

/**
 * Facts about the installed product that reports record.
 */
public class OpenScriptInstallation {

	/** @return the implementation version of the installed classes, or "0.0.0" when none is recorded */
	public static String getOpenScriptVersion() {
		Package p = OpenScriptInstallation.class.getPackage();
		String version = p == null ? null : p.getImplementationVersion();
		return version != null ? version : "0.0.0";
	}
}
