/*
 * Checked exception thrown by the Java helper installers, carrying either only a message or a
 * message plus the underlying failure as its cause.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

public class InstallJavaHelperException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public static final String COMPONENT_ID = "oracle.oats.scripting.modules.functionalTest.common.api";

	public InstallJavaHelperException(String localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}

	public InstallJavaHelperException(String localizedMessage) {
		super(localizedMessage);
	}
	
}
