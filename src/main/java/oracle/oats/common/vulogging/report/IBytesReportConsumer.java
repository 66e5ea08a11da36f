package oracle.oats.common.vulogging.report;

/**
 * Takes byte reports from the queue and passes them on.
 */
public interface IBytesReportConsumer {

	public void consumeLogsSync(IBytesReport report);

	public void flush();
}
