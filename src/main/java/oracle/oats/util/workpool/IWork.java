package oracle.oats.util.workpool;

/**
 * A piece of work that a {@link Master} thread pool runs.
 */
public interface IWork extends Runnable {

	/** Called by the pool before the work runs. */
	public void IWork_setMaster(Master m);

	public String IWork_getID();
}
