package oracle.oats.dc.logger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A receiver of log messages. getTypes() gives the type flags it wants; an error is passed on as
 * its stack trace unless the sink takes errors itself.
 */
public abstract class ILogSink {
	public abstract int getTypes();

	public abstract void log(int typeFlags, String component, String msg);

	public void log(int typeFlags, String component, Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		log(typeFlags, component, sw.toString());
	}
}
