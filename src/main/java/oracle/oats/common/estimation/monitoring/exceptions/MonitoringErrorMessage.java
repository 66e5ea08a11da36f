/*
 * Holds fixed English message texts for monitoring failures as public constants; several share
 * names with the keys the exception factories pass, such as COLLECTING_CPU_INFO_FAILED.
 */
package oracle.oats.common.estimation.monitoring.exceptions;

/**
 * Error message texts used by the monitoring.
 *
 */
public class MonitoringErrorMessage 
{

	public static final String CPU_COLLECTING_ERROR = "Cannot collecint cpu time";
	
	/**
	 * Text for CPU time collection given an invalid thread id, separate from the general CPU
	 * collecting text above.
	 */
	public static final String INVALID_THREADID_CPU_COLLECTING = "Invalid thread id as argument when collecting cpu time";
	public static final String COLLECTING_CPU_INFO_FAILED = "Collecting cpu info failed.";
	
	public static final String COLLECTING_MEMORY_INFO_FAILED = "Collecting memory info failed.";
	
	public static final String COLLECTING_NETWORK_INFO_FAILED = "Collecting network info failed.";
	
	public static final String COLLECTING_OS_INFO_FAILED = "Collecting operating system info failed.";
	
	public static final String COLLECTING_OSBIT_INFO_FAILED = "Collecting operating system bit info failed.";
}
