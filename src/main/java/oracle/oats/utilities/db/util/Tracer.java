package oracle.oats.utilities.db.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class Tracer{
	public enum Output {LOGGER, CONSOLE};
	/**
	 * Set from the environment when the class loads, and may be changed later with enableTrace.
	 */
	private static boolean _trace_ = false; //initialize to false	
	private static Output logging = Output.CONSOLE;
	private static final String ENV_TRACE = "oats.trace.report";
	private static Logger logger;
	
	
	static{
		String env = System.getenv(ENV_TRACE);
		boolean toTrace = false;
		// Only the text true, in any letter case, turns tracing on; any other value or an unset
		// variable leaves it off.
		if((env != null) && (env.equalsIgnoreCase("true")))
		   toTrace = true;
	    Tracer.enableTrace(toTrace);
		logger = Logger.getLogger(Tracer.class);
	}
	
	private static String getThreadName() {
		return Thread.currentThread().getName();
	}

	public static void setLoggingType(Output type) {
		logging = type;
	}

	/**
	 * Set 'true' to activate for tracing
	 * @param enable
	 */
	public static void enableTrace(boolean enable) {
		_trace_ = enable;
	}

	private static String[] getCallerClassAndMethodName() {
		//this method should be called where _trace_ property is 'true'. Check trace().

		Thread t = Thread.currentThread();
		StackTraceElement[] elems = t.getStackTrace();

		//at least four frames are needed to read the element at index 3
		if (elems.length < 4)
			return null; //unlikely to happen, debug in case of error

		String[] ret = new String[3];

		// Index 0 is getStackTrace, 1 is this method and 2 is trace, so index 3 names the caller
		// of trace.
		ret[0] = elems[3].getClassName();
		ret[1] = elems[3].getMethodName();
		ret[2] = String.valueOf(elems[3].getLineNumber());
		return ret;
	}

	public static void trace() {
		if (!_trace_)
			return;

		String[] caller = getCallerClassAndMethodName();
		if (caller == null)
			return;

		String msg = new StringBuilder().append(getTime()).append(" Trace: class ").append(caller[0])
				.append(", method ").append(caller[1]).append(", line# ").append(caller[2]).append(", Tread ").append(getThreadName()).toString();

		if(logging == Output.LOGGER)
			logger.info(msg);
		else
			System.out.println(msg);
	}

	public static void logMessage(String msg) {
		if (!_trace_)
			return;
		
		if(logging == Output.LOGGER)
			logger.info(msg);
		else
			System.out.println(new StringBuilder().append(getTime()).append(" Trace: ").append(msg).toString());
	}
	
	public static String getTime() {
		// A new format per call, since SimpleDateFormat is not thread-safe; hh is a 12-hour clock
		// with no AM or PM marker.
		return new SimpleDateFormat("hh:mm:ss,SSS").format(new Date());
	}
}
