package oracle.oats.jagent.applications.taas.result.updater;

/**
 * Common entry point for the updaters; each one decides what update returns, and it may be null.
 */
public interface IResultUpdater {
	/**
	 * Update the result and the result is different from different updater.
	 * @return the object could be different in Updater implementation.
	 */
	public Object update();
}
