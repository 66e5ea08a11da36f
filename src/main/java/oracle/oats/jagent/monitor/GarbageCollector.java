package oracle.oats.jagent.monitor;

import org.apache.log4j.Logger;

/**
 * Automatic garbage collection is a bucket of a {@link AgentMonitor}.
 */
public class GarbageCollector implements IAgentMonitorListener {

	/**
	 * {@link Logger} object.
	 */
	private static final Logger g_logger = Logger
			.getLogger(GarbageCollector.class.getName());

	public void onAlertWarning(GenericThreshold t) {
		// Only memory alerts trigger a collection; thread pool alerts and all critical warnings
		// are ignored.
		switch(t.getThresholdType()) {
		case IAgentMonitorListener.THRESHOLD_TYPE_MEMORY:
			long startTime = System.currentTimeMillis();

			g_logger.info("Running garbage collection...");
			// Runs on the monitor thread and blocks it for as long as the collection takes; the
			// time taken is logged.
			System.gc();

			g_logger.info(new StringBuilder(
					"Garbage collection completed in ").append(
					System.currentTimeMillis() - startTime).append("ms").toString());
		}
	}

	public void onCriticalWarning(GenericThreshold t) {
		// nothing to do here
	}

}
