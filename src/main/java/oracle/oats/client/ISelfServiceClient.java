package oracle.oats.client;

/** The client side of the self-service messaging: it polls the responses of the requests it sent. */
public interface ISelfServiceClient extends IPollResponse {
}
