/*
 * Signals a failure to collect memory information; the private constructor allows creation only
 * through the factory, which passes key COLLECTING_MEMORY_INFO_FAILED, no parts and no cause.
 */
package oracle.oats.common.estimation.monitoring.exceptions;

public class CollectingMemoryException extends AbstractMonitoringException {
	private static final long serialVersionUID = 1L;

	private CollectingMemoryException(String message, Object[] parts, Throwable cause) {
        super(message,  parts, cause);
    }
	
	public static CollectingMemoryException createCollectingMemoryException()
	{
		return new CollectingMemoryException("COLLECTING_MEMORY_INFO_FAILED",new Object[]{}, null);
	}
	
}
