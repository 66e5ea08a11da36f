/*
 * Signals a failure to collect network information; the private constructor allows creation only
 * through the factory, which passes key COLLECTING_NETWORK_INFO_FAILED, no parts and no cause.
 */
package oracle.oats.common.estimation.monitoring.exceptions;

public class CollectingNetworkException extends AbstractMonitoringException {
	private static final long serialVersionUID = 1L;

	private CollectingNetworkException(String message, Object[] parts, Throwable cause) {
        super(message,  parts, cause);
    }
	
	public static CollectingNetworkException createCollectingNetworkException()
	{
		return new CollectingNetworkException("COLLECTING_NETWORK_INFO_FAILED",new Object[]{}, null);
	}
	
}
