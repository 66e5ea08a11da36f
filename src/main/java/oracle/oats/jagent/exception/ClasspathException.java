/*
 * Builds codified exceptions for classpath and bundle lookup problems. Each factory resolves a
 * localized message through JavaAgentResources with a key that doubles as the error code, and none
 * of the factories attaches a cause.
 */
package oracle.oats.jagent.exception;

import oracle.oats.exception.AbstractAgentException;
import oracle.oats.jagent.bundles.JavaAgentResources;

/**
 * Oracle ClasspathException.java<br>
 * Provides exceptions for Classpath access.
 */
public class ClasspathException extends AbstractAgentException {

	private static final long serialVersionUID = 1L;

	public static final String COMPONENT_ID = "oracle.oats.javaAgent";
	
	/**
	 * The factories here always pass null as the cause.
	 */
	private ClasspathException(String localizedMessage, Throwable cause, String errorCode) {
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}

	public static ClasspathException createNoControllerException(String resourcePath) {
		return new ClasspathException(JavaAgentResources.getLocalizedMessage("CANNOT_FIND_BUNDLE_CONTROLLER_NOT_READY", new Object[] { resourcePath }), null, "CANNOT_FIND_BUNDLE_CONTROLLER_NOT_READY");
	}
	
	public static ClasspathException createCannotFindBundleException(String bundleId) {
		return new ClasspathException(JavaAgentResources.getLocalizedMessage("CANNOT_FIND_BUNDLE", new Object[] { bundleId }), null, "CANNOT_FIND_BUNDLE");
	}
	
	/**
	 * The message receives three arguments in order: the bundle id, the newly requested version
	 * range, then the range already present.
	 */
	public static ClasspathException createIncompatibleBundlesException(String bundleId, String newVersionRange, String existingVersionRange) {
		return new ClasspathException(JavaAgentResources.getLocalizedMessage("INCOMPATIBLE_BUNDLE_VERSIONS", new Object[] { bundleId, newVersionRange, existingVersionRange }), null, "INCOMPATIBLE_BUNDLE_VERSIONS");		
	}
}
