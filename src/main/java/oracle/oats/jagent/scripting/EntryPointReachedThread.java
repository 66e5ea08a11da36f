package oracle.oats.jagent.scripting;

public class EntryPointReachedThread extends Thread {

	/**
	 * Named thread whose presence marks that main was reached; as a daemon it never keeps the JVM
	 * alive.
	 */
	public EntryPointReachedThread() {
		super(EntryPoint.ENTRYPOINT_REACHED_THREAD);
		// Make it daemon, so doesn't matter how it gets terminated
		this.setDaemon(true);

	}

}
