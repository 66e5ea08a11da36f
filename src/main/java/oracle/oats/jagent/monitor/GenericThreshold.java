package oracle.oats.jagent.monitor;

import org.apache.log4j.Logger;

/**
 * General class for monitoring thresholds for arbitrary metrics
 */
public class GenericThreshold {

	/**
	 * Provides a more detailed miniature name of this threshold's monitored
	 * metric for use in log messages
	 */
	private final String m_descriptor;

	/**
	 * Signals when a warning level has returned to a normal level
	 */
	private float NORMAL_THRESHOLD = .75f; // 75%

	/**
	 * Signals when the agent should notify that a warning level has been
	 * reached.
	 */
	private float ALERT_THRESHOLD = .85f; // 85%

	/**
	 * Signals when the agent should notify that a critical level has been
	 * reached.
	 */
	private float CRITICAL_THRESHOLD = .95f; // 95%

	/**
	 * Usage is within normal limits.
	 */
	private static final int STATE_NORMAL = 0;

	/**
	 * Usage has reached the alert limit.
	 */
	private static final int STATE_ALERTED = 1;

	/**
	 * Usage has reached the critical limit.
	 */
	private static final int STATE_CRITICAL = 2;

	/**
	 * An indicator if we need to throw an alert event.
	 */
	private boolean m_alerted;

	/**
	 * The current state of this threshold.
	 */
	private int m_state;
	
	/**
	 * The type of this threshold, based on {@link IAgentMonitorListener#THRESHOLD_TYPE_MEMORY} or
	 * {@link IAgentMonitorListener#THRESHOLD_TYPE_THREAD_POOL}. 
	 */
	private final int m_thresholdType;
	
	/** {@link Logger} object */
	private final Logger m_logger = Logger.getLogger(GenericThreshold.class
			.getName());

	/**
	 * Callback used to notify {@link AgentMonitor} object when an alert/critical warning
	 * occurs
	 */
	private final IAgentMonitorListener m_callback;

	/**
	 * 
	 * @param descriptor name of the monitored metric used in log messages
	 * @param thresholdType type of this threshold
	 * @param callback listener notified of warnings
	 */
	public GenericThreshold(String descriptor, int thresholdType, IAgentMonitorListener callback) {
		m_descriptor = descriptor;
		m_thresholdType = thresholdType;
		m_callback = callback;
	}
	
	public int getThresholdType(){
		return m_thresholdType;
	}

	public void setNormalThreshold(float value) {
		NORMAL_THRESHOLD = value;
	}

	public void setAlertThreshold(float value) {
		ALERT_THRESHOLD = value;
	}

	public void setCriticalThreshold(float value) {
		CRITICAL_THRESHOLD = value;
	}

	
	/**
	 * pctUsed is a fraction from 0 to 1, not a percentage. Crossings are strict: a value exactly
	 * on a level does not change state.
	 */
	public void checkThreshold(float pctUsed) {
		switch (m_state) {
		case STATE_NORMAL:
			checkNormal(pctUsed);
			break;
		case STATE_ALERTED:
			checkAlerted(pctUsed);
			break;
		case STATE_CRITICAL:
			checkCritical(pctUsed);
			break;
		default:
			m_logger.error(new StringBuilder(String.valueOf(m_descriptor))
							.append(" is in unknown state (no action taken): ")
							.append(m_state).toString());

		}
	}
	
	/**
	 * Helper method which notifies callback of an alert warning (if not
	 * already done)
	 */
	private void notifyAlert() {
		// if we've already alerted, there is no need to do anything
		if (m_alerted)
			return;

		m_logger.warn(new StringBuilder(String.valueOf(m_descriptor))
				.append(" usage exceeded alert threshold -- notifying agent monitor")
				.toString());
		m_callback.onAlertWarning(this);
	
	}

	/**
	 * Helper method which notifies callback of a critical warning
	 */
	private void notifyCritical() {
		m_logger.error(new StringBuilder(String.valueOf(m_descriptor))
				.append(" usage exceeded critical threshold -- notifying agent monitor")
				.toString());
		m_callback.onCriticalWarning(this);
	}

	/**
	 * Checks the usage while in the normal state.
	 * 
	 * @param pctUsed fraction of the resource in use
	 */
	private void checkNormal(float pctUsed) {
		// From normal, going over alert notifies the alert listeners and then checks for critical
		// straight away, so a jump from 0.5 to 0.97 raises both warnings in one call.
		if (pctUsed > ALERT_THRESHOLD) {
			m_state = STATE_ALERTED;
			m_logger.warn(new StringBuilder(String.valueOf(m_descriptor))
					.append(" usage exceeded alert threshold: ")
					.append(ALERT_THRESHOLD)
					.toString());
			notifyAlert();
			checkAlerted(pctUsed); // unroll the next check
		}
	}

	/**
	 * Checks the usage while in the alerted state.
	 * 
	 * @param pctUsed fraction of the resource in use
	 */
	private void checkAlerted(float pctUsed) {
		if (pctUsed < NORMAL_THRESHOLD) {
			m_alerted = false;
			m_state = STATE_NORMAL;
		} else if (pctUsed > CRITICAL_THRESHOLD) {
			m_state = STATE_CRITICAL;
			m_logger.warn(new StringBuilder(String.valueOf(m_descriptor))
					.append(" usage exceeded critical threshold: ")
					.append(CRITICAL_THRESHOLD)
					.toString());
			notifyCritical();
		}
	}

	/**
	 * Checks the usage while in the critical state.
	 * 
	 * @param pctUsed fraction of the resource in use
	 */
	private void checkCritical(float pctUsed) {
		// Dropping from critical to between normal and critical goes back to alerted without
		// notifying; a later rise above critical notifies critical again.
		if (pctUsed < NORMAL_THRESHOLD) {
			m_alerted = false;
			m_state = STATE_NORMAL;
		} else if (pctUsed < CRITICAL_THRESHOLD) {
			m_state = STATE_ALERTED;
		}
	}

}
