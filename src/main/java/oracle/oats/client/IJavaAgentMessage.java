package oracle.oats.client;

/**
 * A request or response exchanged between the server and a Java agent about loading its files,
 * scripts and jars; the request key pairs a response with its request.
 */
public interface IJavaAgentMessage extends IMDBRequest {
	String getRequestKey();

	/** The id that pairs a request with its response. */
	int getCallbackId();
}
