package oracle.oats.util.workpool;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A named pool of worker threads. {@link #addWork} queues a work for the fixed set of workers;
 * {@link #addNewWork} gives a long-running work a thread of its own so that it does not hold a worker.
 */
public class Master {

	private final String name;
	private final IThreadPoolMonitor monitor;
	private final ExecutorService workers;
	private final ExecutorService newWorkers;
	private final int numWorkers;
	/** Works running now; the pool is full when every worker runs one. */
	private final AtomicInteger busy = new AtomicInteger();
	private final AtomicBoolean full = new AtomicBoolean();
	private final List<IThreadPoolEventListener> eventListeners = new CopyOnWriteArrayList<IThreadPoolEventListener>();

	private Master(int numThreads, String name, IThreadPoolMonitor monitor) {
		this.name = name;
		this.monitor = monitor;
		this.numWorkers = Math.max(1, numThreads);
		this.workers = Executors.newFixedThreadPool(Math.max(1, numThreads), threads("worker"));
		this.newWorkers = Executors.newCachedThreadPool(threads("new"));
		if (monitor != null)
			monitor.setNumWorkerThreads(numThreads);
	}

	public static Master startThreadPool(int numThreads, String name) {
		return new Master(numThreads, name, null);
	}

	public static Master startThreadPool(int numThreads, String name, IThreadPoolMonitor monitor) {
		return new Master(numThreads, name, monitor);
	}

	private ThreadFactory threads(final String kind) {
		final AtomicInteger count = new AtomicInteger();
		return new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, name + "-" + kind + "-" + count.incrementAndGet());
				t.setDaemon(true);
				return t;
			}
		};
	}

	private Runnable monitored(final IWork work) {
		return monitored(work, false);
	}

	/** counted: the work runs on one of the fixed workers, so it counts towards a full pool. */
	private Runnable monitored(final IWork work, final boolean counted) {
		work.IWork_setMaster(this);
		return new Runnable() {
			public void run() {
				if (monitor != null)
					monitor.workerThreadStarted();
				if (counted)
					busy.incrementAndGet();
				try {
					work.run();
				} finally {
					if (counted && busy.decrementAndGet() < numWorkers && full.compareAndSet(true, false))
						for (IThreadPoolEventListener l : eventListeners)
							l.resetStatus();
					if (monitor != null)
						monitor.workerThreadFinished();
				}
			}
		};
	}

	/** Queues the work for the next free worker. */
	public void addWork(IWork work) {
		if (busy.get() >= numWorkers && !eventListeners.isEmpty()) {
			full.set(true);
			for (IThreadPoolEventListener l : eventListeners)
				l.onOversizedThreadPool();
		}
		workers.execute(monitored(work, true));
	}

	/** Queues a task for the next free worker and gives its future result. */
	public <T> Future<T> addWork(Callable<T> task) {
		return workers.submit(task);
	}

	/** Runs the work at once on a thread of its own. */
	public void addNewWork(IWork work) {
		newWorkers.execute(monitored(work));
	}

	/** Stops the workers; running works are interrupted and queued ones dropped. */
	public void stopAllWork() {
		workers.shutdownNow();
		newWorkers.shutdownNow();
	}

	/** The listener is told when a queued work finds every worker busy and when a worker is free again. */
	public void addThreadPoolEventListener(IThreadPoolEventListener listener) {
		eventListeners.add(listener);
	}
}
