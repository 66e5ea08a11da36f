package oracle.oats.server.timer;

import java.util.Date;
import java.util.TimerTask;

/** The shared timer service: it schedules listeners' tasks and runs them on a thread pool. */
public interface TimerMBean {
	TimerTask schedule(TimerEventListener listener, Date time);

	TimerTask schedule(TimerEventListener listener, Date firstTime, long period);

	TimerTask schedule(TimerEventListener listener, long delay);

	TimerTask schedule(TimerEventListener listener, long delay, long period);

	TimerTask scheduleAtFixedRate(TimerEventListener listener, Date firstTime, long period);

	TimerTask scheduleAtFixedRate(TimerEventListener listener, long delay, long period);

	void stopService();
}
