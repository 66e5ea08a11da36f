// Stand-in for the monitoring agent SDK's logging; hands on to log4j.
package oracle.sysman.emSDK.agent.logging;

public class LoggerFactory {

	public static Logger getLogger(Class<?> c) {
		return new Logger(org.apache.log4j.Logger.getLogger(c));
	}
}
