package oracle.oats.server.mbean;

import oracle.oats.server.timer.Timer;
import oracle.oats.server.timer.TimerMBean;

/** Hands out the timer service that the server's components share. */
public final class SharedTimer {
	private SharedTimer() {
	}

	/** The exception is that of a timer service that cannot be reached; the local timer always can. */
	public static TimerMBean getTimer() throws javax.naming.NamingException {
		return Timer.getInstance();
	}
}
