// Stand-in for the monitoring agent SDK's logging; hands on to log4j.
package oracle.sysman.emSDK.agent.logging;

public class Logger {

	private final org.apache.log4j.Logger log;

	Logger(org.apache.log4j.Logger log) {
		this.log = log;
	}

	public boolean isDebugEnabled() {
		return log.isDebugEnabled();
	}

	public void debug(String message) {
		log.debug(message);
	}

	public void error(String message) {
		log.error(message);
	}

	public void error(String message, Throwable t) {
		log.error(message, t);
	}

	public void debug(String message, Throwable t) {
		log.debug(message, t);
	}

	public boolean isTraceEnabled() {
		return log.isTraceEnabled();
	}

	public void trace(String message) {
		log.trace(message);
	}

	public void info(String message) {
		log.info(message);
	}

	public void info(String message, Throwable t) {
		log.info(message, t);
	}
}
