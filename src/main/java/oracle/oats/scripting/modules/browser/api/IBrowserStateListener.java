package oracle.oats.scripting.modules.browser.api;

import java.util.EventListener;

/**
 * 
 * This interface monitors the browser states.
 */
public interface IBrowserStateListener extends EventListener {
	/**
	 * An event occurs when the browser state changes.
	 * 
	 * @param state
	 * @param detail
	 */
	public void onStateChanged(AbstractBrowser.State state, String detail);
}
