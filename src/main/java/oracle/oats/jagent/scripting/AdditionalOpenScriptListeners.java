package oracle.oats.jagent.scripting;

import oracle.oats.jagent.IJavaAgentEventListener2;

public class AdditionalOpenScriptListeners {

	/**
	 * @param vuID - the ID of the current virtual user
	 * 
	 * @return an event listener to add to the listeners, or null if you do not
	 *         wish to add an event listener
	 */
	public static IJavaAgentEventListener2 getAdditionalOpenscriptListeners(
			int vuID) {
		// Always returns null, so ControllerListener never adds an extra listener; return a
		// listener here to attach one per started agent.
		return null;
	}

}
