package oracle.oats.jagent.monitor;

/**
 * This interface can be implemented by any bucket interested in threshold warnings
 * raised by the agent monitor.
 */
public interface IAgentMonitorListener {
	
	/**
	 * {@link GenericThreshold#getThresholdType()} value corresponding to
	 * memory occupation
	 */
	public static final int THRESHOLD_TYPE_MEMORY = 1;
	
	/**
	 * {@link GenericThreshold#getThresholdType()} value corresponding to
	 * thread pool occupation
	 */
	public static final int THRESHOLD_TYPE_THREAD_POOL = 2;
	
	/**
	 * Called when the agent monitor detects a normal alert warning.
	 */
	public void onAlertWarning(GenericThreshold t);
	
	/**
	 * Called when the agent monitor detects a critical warning.
	 */
	public void onCriticalWarning(GenericThreshold t);

}
