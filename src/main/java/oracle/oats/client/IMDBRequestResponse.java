package oracle.oats.client;

/** A response to a request; the callback id names the request that it answers. */
public interface IMDBRequestResponse {
	int getCallbackId();
}
