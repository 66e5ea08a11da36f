package oracle.oats.util.workpool;

/**
 * Told by a {@link Master} how many worker threads it has and when each starts and ends a work.
 */
public interface IThreadPoolMonitor {

	public void workerThreadStarted();

	public void workerThreadFinished();

	public void setNumWorkerThreads(int numThreads);
}
