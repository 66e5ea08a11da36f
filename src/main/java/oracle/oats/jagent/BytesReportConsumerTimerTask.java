/*
 * Drains the global BytesReportQueueManager queue into one BytesReportSender each time the timer
 * runs, then flushes the partial batch. Callback and size options are set on the shared default
 * instance.
 */
package oracle.oats.jagent;

import java.util.TimerTask;

import oracle.oats.common.vulogging.report.BytesReportQueueManager;
import oracle.oats.common.vulogging.report.IBytesReport;

public class BytesReportConsumerTimerTask extends TimerTask {
	
	private final BytesReportQueueManager queueManager; 
	private final BytesReportSender  consumer;
	/**
	 * Built eagerly at class load, so the global queue manager is bound before any caller gets the
	 * instance.
	 */
	private static final BytesReportConsumerTimerTask defaultInstance = new BytesReportConsumerTimerTask();
	
	public static BytesReportConsumerTimerTask getDefaultInstance(){
		return defaultInstance;
	}

	private BytesReportConsumerTimerTask( ) {
		queueManager = BytesReportQueueManager.getGlobalInstance();
		consumer = new BytesReportSender();
	}

	
	public void setCallback(IReportSenderCallback callback){
		consumer.setCallback(callback);
	}
	
	/**
	 * set up aux. settings like queue buffered size (in megabytes)
	 * and batching size (in bytes).
	 * 
	 * @param maxQueuedMemSize
	 * @param batchingSize
	 */
	public void setOptions(int maxQueuedMemSize, int batchingSize){
		if(maxQueuedMemSize > 0) {
			// Converts megabytes to bytes, for example 4 gives 4194304; values of 2048 or more
			// overflow int, and zero or negative keeps the current limit.
			queueManager.setMaxQueuedSize(maxQueuedMemSize*1024*1024);
		}
		if(batchingSize > 0){
			consumer.setBatchingSize(batchingSize);
		}
	}

	private boolean shouldAbortReport(IBytesReport report){
		if(consumer == null ||  report == null){
			return true;
		}

		return queueManager.shouldAbortReport(report);
	}


	@Override
	public void run() {
		IBytesReport currentReport;
		// Polls until the queue returns null, so reports added while running are sent in this same
		// run.
		while((currentReport = queueManager.pollReport()) != null){
			if(!shouldAbortReport(currentReport)){
				consumer.consumeLogsSync(currentReport);
			}
		}
		if (consumer != null) {
			// Sends whatever is left below the batching threshold instead of holding it until the
			// next run.
			consumer.flush();
		}
	}

}
