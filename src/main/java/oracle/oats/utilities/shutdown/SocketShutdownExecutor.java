package oracle.oats.utilities.shutdown;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The agent's thread for closing sockets, so that a close that blocks (a peer that does not
 * answer) does not hold up the caller. The agent shuts it down when it exits.
 */
public final class SocketShutdownExecutor {

	private static final SocketShutdownExecutor INSTANCE = new SocketShutdownExecutor();

	private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "SocketShutdownExecutor");
			t.setDaemon(true);
			return t;
		}
	});

	private SocketShutdownExecutor() {
	}

	public static SocketShutdownExecutor getInstance() {
		return INSTANCE;
	}

	/** Stops taking work; work already queued still runs. */
	public void shutdown() {
		executor.shutdown();
	}
}
