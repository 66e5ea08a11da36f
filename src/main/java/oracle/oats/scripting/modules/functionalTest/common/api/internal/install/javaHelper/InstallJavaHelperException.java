/*
 * Checked exception that the installer classes throw directly, or use to wrap other failures,
 * carrying a message and optionally the underlying cause.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.install.javaHelper;

public class InstallJavaHelperException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final String COMPONENT_ID = "oracle.oats.scripting.modules.functionalTest.common.api";

	
	/**
	 * Keeps the original exception as the cause, so install and unInstall can log and rethrow with
	 * the underlying error attached.
	 */
	public InstallJavaHelperException(String localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}

	public InstallJavaHelperException(String localizedMessage) {
		super(localizedMessage);
	}
}
