package oracle.oats.util.workpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on a pool of daemon threads that grows as tasks arrive and reuses idle threads.
 */
public class PooledExecutor {
	private static final AtomicInteger s_poolNumber = new AtomicInteger();

	private final ExecutorService m_executor;

	public PooledExecutor() {
		final String prefix = "PooledExecutor-" + s_poolNumber.incrementAndGet() + "-";
		m_executor = Executors.newCachedThreadPool(new ThreadFactory() {
			private final AtomicInteger m_count = new AtomicInteger();

			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, prefix + m_count.incrementAndGet());
				t.setDaemon(true);
				return t;
			}
		});
	}

	/** Queues the task; a shut-down pool refuses it with a RejectedExecutionException. */
	public void execute(Runnable task) {
		m_executor.execute(task);
	}

	/** Lets queued tasks finish and takes no new ones. */
	public void shutdown() {
		m_executor.shutdown();
	}
}
