/*
 * Builds codified exceptions for class-loading failures. Each static factory looks up a localized
 * message through JavaAgentResources under a key that is also passed as the error code. It fills
 * in the jar, entry or bundle names as message arguments and passes message, cause and the shared
 * component id to the private constructor. Callers can therefore create instances only through
 * these factories.
 */
package oracle.oats.jagent.exception;

import oracle.oats.exception.AbstractAgentException;
import oracle.oats.jagent.bundles.JavaAgentResources;

/**
 * Oracle AgentClassLoaderException.java<br>
 * Provides exceptions for Agent class loading.
 */
public class AgentClassLoaderException extends AbstractAgentException {

	private static final long serialVersionUID = 1L;

	public static final String COMPONENT_ID = "oracle.oats.javaAgent";
	
	/**
	 * Private, so every instance carries one of the error codes used by the factories below.
	 */
	private AgentClassLoaderException(String localizedMessage, Throwable cause, String errorCode) {
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}
	
	public static AgentClassLoaderException createFailedToLoadJarEntryException(String jarName, String entryName, Throwable cause) {
		return new AgentClassLoaderException(JavaAgentResources.getLocalizedMessage("CANNOT_LOAD_JAR_ENTRY", new Object[] {jarName, entryName}), cause, "CANNOT_LOAD_JAR_ENTRY");
	}
	
	public static AgentClassLoaderException createFailedToLoadJarException(String jarName, Throwable cause) {
		return new AgentClassLoaderException(JavaAgentResources.getLocalizedMessage("CANNOT_LOAD_JAR", new Object[] {jarName}), cause, "CANNOT_LOAD_JAR");
	}
	
	public static AgentClassLoaderException createErrorLoadingBundlesException(String bundleId, Throwable cause) {
		return new AgentClassLoaderException(JavaAgentResources.getLocalizedMessage("ERROR_LOADING_BUNDLES", new Object [] {bundleId}), cause, "ERROR_LOADING_BUNDLES");
	}	
}
