package oracle.oats.pro;

/**
 * Receives the virtual-user display log entries (requests, responses, messages) of a run.
 */
public interface IVUDisplayLogger {

	public void log(VULoggingData vuLoggingData);
}
