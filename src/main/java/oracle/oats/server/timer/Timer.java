package oracle.oats.server.timer;

import java.util.Date;
import java.util.TimerTask;

import oracle.oats.util.workpool.PooledExecutor;

import org.apache.log4j.Logger;

/**
 * TimerMBean is a wrapper around java.util.Timer that uses thread pooling for running event handler code.  The standard java.util.Timer will only run one task
 * at a time making thread pooling necessary for production use.
 *
 */
public class Timer implements TimerMBean {

	/**
	 * PooledTimerTask is a wrapper around TimerTask that runs event handlers
	 * in their own pooled thread.
	 *
	 */
	public class PooledTimerTask extends TimerTask {
		private TimerEventListener m_listener;
		/**
		 * Constructs a new PooledTimerTask
		 * @param listener target for timer events
		 */
		public PooledTimerTask(TimerEventListener listener) {
			m_listener = listener;
		}
		/**
		 * Cancels this task and triggers onTimerCancelled event on target.
		 */
		public boolean cancel() {
			boolean result = super.cancel();
			m_listener.onTimerCancelled(this);
			return result;
		}
		/**
		 * Places task in thread pool queue and triggers onTimerEvent event on target
		 */
		public void run() {
			// A failure to queue, such as a pool that has been shut down, is logged and reported
			// to the listener instead of being thrown into the timer thread.
			try {
				m_pool.execute(new Runnable() {
					public void run() {
						// Throwable is caught so that any error in the listener is logged and
						// reported to it through onTimerException.
						try {
							m_listener.onTimerEvent(PooledTimerTask.this);					
						} catch (Throwable e) {
							logger.error("Runtime error while running task for: " + m_listener,  e);
							m_listener.onTimerException(PooledTimerTask.this, e);
						}
					}
				});
			} catch (Throwable thr) {
				logger.error("Runtime error while queueing task for: " + m_listener,  thr);
				m_listener.onTimerException(PooledTimerTask.this, thr);
			}
		}

	}
	private static final Logger logger = Logger.getLogger(Timer.class);
	
	/**
	 * SINGLETON is declared after logger, so logger is already set when the constructor runs.
	 */
	private static final Timer SINGLETON = new Timer();	
	protected java.util.Timer m_timer = new java.util.Timer();
	protected PooledExecutor m_pool = new PooledExecutor();
	
	/**
	 * Gets singleton instance of timer
	 * @return singleton instance
	 */
	public static TimerMBean getInstance() {
		return SINGLETON;
	}
	
	private Timer() {
	}

	public TimerTask schedule(TimerEventListener listener, Date time) {
		TimerTask tt = new PooledTimerTask(listener);
		m_timer.schedule(tt, time);
		return tt;
	}

	public TimerTask schedule(TimerEventListener listener, Date firstTime, long period) {
		TimerTask tt = new PooledTimerTask(listener);
		m_timer.schedule(tt, firstTime, period);
		return tt;
	}

	public TimerTask schedule(TimerEventListener listener, long delay) {
		TimerTask tt = new PooledTimerTask(listener);
		m_timer.schedule(tt, delay);
		return tt;
	}

	public TimerTask schedule(TimerEventListener listener, long delay, long period) {
		TimerTask tt = new PooledTimerTask(listener);
		m_timer.schedule(tt, delay, period);
		return tt;
	}

	public TimerTask scheduleAtFixedRate(TimerEventListener listener, Date firstTime, long period) {
		TimerTask tt = new PooledTimerTask(listener);
		m_timer.scheduleAtFixedRate(tt, firstTime, period);
		return tt;
	}

	public TimerTask scheduleAtFixedRate(TimerEventListener listener, long delay, long period) {
		TimerTask tt = new PooledTimerTask(listener);
		m_timer.scheduleAtFixedRate(tt, delay, period);
		return tt;
	}
	/**
	 * Stops the timer and cancels all tasks
	 */
	public void stopService() {
		m_timer.cancel();
		m_pool.shutdown();
	}

	protected void finalize() {
		stopService();
	}	
}
