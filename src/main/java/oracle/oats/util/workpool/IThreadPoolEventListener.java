package oracle.oats.util.workpool;

/**
 * Told by a {@link Master} when a work has to wait because every worker is busy, and when a
 * worker is free again.
 */
public interface IThreadPoolEventListener {

	public void onOversizedThreadPool();

	public void resetStatus();
}
