package oracle.oats.common.vulogging.report;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The agent's queue of byte reports waiting to be sent. When more bytes are queued than the
 * maximum, further reports are dropped.
 */
public class BytesReportQueueManager {

	private static final BytesReportQueueManager GLOBAL = new BytesReportQueueManager();

	private final ConcurrentLinkedQueue<IBytesReport> queue = new ConcurrentLinkedQueue<IBytesReport>();
	private final AtomicLong queuedBytes = new AtomicLong();
	private volatile long maxQueuedSize = 16L * 1024 * 1024;

	public static BytesReportQueueManager getGlobalInstance() {
		return GLOBAL;
	}

	public void setMaxQueuedSize(int bytes) {
		maxQueuedSize = bytes;
	}

	/** Queues the report; false when the queue is full and the report is dropped. */
	public boolean offerReport(IBytesReport report) {
		if (queuedBytes.get() + report.getBytesLength() > maxQueuedSize)
			return false;
		queuedBytes.addAndGet(report.getBytesLength());
		return queue.offer(report);
	}

	/** The oldest queued report, or null. */
	public IBytesReport pollReport() {
		IBytesReport report = queue.poll();
		if (report != null)
			queuedBytes.addAndGet(-report.getBytesLength());
		return report;
	}

	/** Whether the report should not be sent: it is larger than the whole queue may hold. */
	public boolean shouldAbortReport(IBytesReport report) {
		return report.getBytesLength() > maxQueuedSize;
	}
}
