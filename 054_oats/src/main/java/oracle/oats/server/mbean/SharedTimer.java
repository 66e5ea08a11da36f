package oracle.oats.server.mbean;

import oracle.oats.server.timer.Timer;
import oracle.oats.server.timer.TimerMBean;

/** Hands out the timer service that the server's components share. */
public final class SharedTimer {
	private SharedTimer() {
	}

	public static TimerMBean getTimer() {
		return Timer.getInstance();
	}
}
