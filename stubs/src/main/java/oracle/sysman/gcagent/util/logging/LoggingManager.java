// Stand-in for the monitoring agent's logging; hands on to log4j.
package oracle.sysman.gcagent.util.logging;

public class LoggingManager {

	public static Logger getLogger(Class<?> c) {
		return new Logger(org.apache.log4j.Logger.getLogger(c));
	}
}
