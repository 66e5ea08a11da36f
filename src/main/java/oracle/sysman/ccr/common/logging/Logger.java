package oracle.sysman.ccr.common.logging;

import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.ResourceID;

/** The logger of a class, over log4j; messages given as resource ids are looked up in their bundle. */
public class Logger {

	private final org.apache.log4j.Logger log;

	private Logger(org.apache.log4j.Logger log) {
		this.log = log;
	}

	public static Logger getInstance(Class<?> c) {
		return new Logger(org.apache.log4j.Logger.getLogger(c));
	}

	/** Configures logging from the log4j settings among the given properties. */
	public static void init(Properties props) {
		PropertyConfigurator.configure(props);
	}

	public boolean isDebugEnabled() {
		return log.isDebugEnabled();
	}

	public void debug(Object message) {
		log.debug(message);
	}

	public void debug(Object message, Throwable t) {
		log.debug(message, t);
	}

	public void error(Object message) {
		log.error(message);
	}

	public void warn(Object message) {
		log.warn(message);
	}

	public void warn(ResourceID id) {
		log.warn(MessageBundle.getInstance(id.getFacility()).getMessage(id, true));
	}
}
