/*
 * Signals a failure to collect CPU information; the private constructor allows creation only
 * through the factory, which passes key COLLECTING_CPU_INFO_FAILED, no parts and no cause.
 */
package oracle.oats.common.estimation.monitoring.exceptions;

public class CollectingCpuException extends AbstractMonitoringException {
	private static final long serialVersionUID = 1L;

	private CollectingCpuException(String message, Object[] parts, Throwable cause) {
        super(message,  parts, cause);
    }
	
	public static CollectingCpuException createCollectingCpuException()
	{
		return new CollectingCpuException("COLLECTING_CPU_INFO_FAILED",new Object[]{}, null);
	}
	
}
