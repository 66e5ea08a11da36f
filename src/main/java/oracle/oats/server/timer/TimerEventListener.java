package oracle.oats.server.timer;

import java.util.TimerTask;

/** Told when a task that it scheduled on the shared timer runs, fails or is cancelled. */
public interface TimerEventListener {
	void onTimerEvent(TimerTask task);

	void onTimerException(TimerTask task, Throwable error);

	void onTimerCancelled(TimerTask task);
}
