/*
 * Signals failures while setting up GC notification collection; only the two factories can build
 * it, and each passes the name involved as the single message part, with no cause.
 */
package oracle.oats.common.estimation.monitoring.exceptions;

public class GCNotificationCollectingException extends AbstractMonitoringException 
{
	private static final long serialVersionUID = 1L;

	private GCNotificationCollectingException(String message, Object[] parts, Throwable cause) 
	{
        super(message,  parts, cause);
    }
	
	/**
	 * Used when an object name string has an invalid format.
	 */
	public static GCNotificationCollectingException createInvalidObjectNameException(String objectName)
	{
		return new GCNotificationCollectingException("CREATE_OBJECTNAME_FAILED_FORMAT_INVALID",new Object[]{objectName}, null);
	}
	
	/**
	 * Used when registering the named GC notification MBean fails.
	 */
	public static GCNotificationCollectingException createRegisterFailedException(String mbeanName)
	{
		return new GCNotificationCollectingException("REGISTER_GCNOTIFICATION_MBEAN_FAILED",new Object[]{mbeanName}, null);
	}
	
}
