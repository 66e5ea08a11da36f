package oracle.oats.dc.logger;

import java.io.PrintWriter;
import java.io.StringWriter;

/** The printed stack trace of an error, as text. */
public final class StackTrace {
	private final Throwable m_throwable;

	public StackTrace(Throwable t) {
		m_throwable = t;
	}

	public String toString() {
		StringWriter sw = new StringWriter();
		m_throwable.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
