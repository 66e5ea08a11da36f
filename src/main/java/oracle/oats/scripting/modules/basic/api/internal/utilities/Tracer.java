/*
 * Tracing is off unless turned on, either at class load from the oats.trace.report environment
 * variable or later through enableTrace. trace reports the caller's class, method, line and
 * thread, and logMessage reports a given text. Both write to standard output with a timestamp, or
 * to a log4j logger, as chosen by setLoggingType.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class Tracer {
	public enum Output {
		LOGGER, 
		CONSOLE
	};
	private static boolean _trace_ = false;
	private static  Output logging = Output.CONSOLE;
	private static final String ENV_TRACE = "oats.trace.report";
	static
	{
		String env = System.getenv(ENV_TRACE);
		boolean toTrace = false;
		// Only the text "true", in any letter case, turns tracing on; an unset variable leaves it
		// off.
		if (env != null && env.equalsIgnoreCase("true")) {
			toTrace = true;
		}
		enableTrace (toTrace);
	}
    private static Logger logger = Logger.getLogger(Tracer.class);
	
	private static String getThreadName() {
		return Thread.currentThread().getName();
	}

	public static void setLoggingType(Output type) {
		logging = type;
	}
	
	public static void enableTrace(boolean enable) {
		_trace_ = enable;
	}

	private static String[] getCallerClassAndMethodName() {
		Thread t = Thread.currentThread();
		//get the stack trace element
		StackTraceElement[] elems = t.getStackTrace();
		// Index 3 is the code that called trace, because indexes 0 to 2 are getStackTrace, this
		// method and trace itself; a shorter stack gives no caller.
		if (elems.length < 4) {
			return null;
		}
		
		String[] ret = new String[3];
		ret[0] = elems[3].getClassName();
		ret[1] = elems[3].getMethodName();
		ret[2] = String.valueOf(elems[3].getLineNumber());
		return ret;
	}

	public static void trace() {
		if (!_trace_) {
			return;
		}

		String[] caller = getCallerClassAndMethodName();
		if (caller == null) {
			return;
		}
		String msg = getTime() + " Trace: class " + caller[0] +
		                         ", method " + caller[1] +
		                         ", line# " + caller[2] +
		                         ", Tread " + getThreadName();
		if(logging==Output.LOGGER){
			logger.info(msg);
		}
		else
		{
			System.out.println(msg);
		}
	}
	public static void logMessage(String msg) {
		if (!_trace_) {
			return;
		}

		// Logger output carries the bare message; the timestamp and "Trace:" prefix are added only
		// on the console path.
		if(logging==Output.LOGGER){
			logger.info(msg);
		}
		else
		{
			System.out.println(getTime() + " Trace: " + msg);
		}
	}

	/**
	 * hh is a 12-hour clock with no AM/PM marker, so morning and evening times print alike.
	 */
	public static String getTime() {
        return new SimpleDateFormat ("hh:mm:ss,SSS").format(new Date());
	}
}
