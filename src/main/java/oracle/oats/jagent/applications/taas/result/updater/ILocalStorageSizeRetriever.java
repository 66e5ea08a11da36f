package oracle.oats.jagent.applications.taas.result.updater;

/**
 * Implemented by updaters that copy result files locally, so callers can total the bytes they
 * wrote.
 */
public interface ILocalStorageSizeRetriever {
	/**
	 * Get the total length of copied files to local result folder.
	 */
	public long getLocalSize();
}
