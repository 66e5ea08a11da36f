package oracle.oats.scripting.modules.formsFT.common.api.internal.automation;

/**
 * This is an interface to listen to the mode
 * switch reported by FormsClient
 * @exclude
 */
public interface FormsClientListener {
	/**
	 * switch to record mode
	 */
	public void switchToRecordMode();
	/**
	 * switch to playback mode
	 */
	public void switchToPlayBackMode();

}
