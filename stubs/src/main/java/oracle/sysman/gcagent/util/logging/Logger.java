// Stand-in for the monitoring agent's logging; hands on to log4j.
package oracle.sysman.gcagent.util.logging;

public class Logger {

	private final org.apache.log4j.Logger log;

	Logger(org.apache.log4j.Logger log) {
		this.log = log;
	}

	public void warn(String message) {
		log.warn(message);
	}

	public void warn(String message, Throwable t) {
		log.warn(message, t);
	}
}
