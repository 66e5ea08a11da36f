package oracle.oats.dc.logger;

/** Logs critical errors. */
public interface ILogger {
	void logCritical(String msg);

	void logCritical(Throwable t);
}
