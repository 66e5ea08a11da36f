/*
 * Declares activating a replayable component, with the flag given either as a boolean or as a
 * string.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Activatable extends Replayable {
	public void activate(boolean bActivate, Replayer replayer) throws Exception;

	public void activate(String bActivate, Replayer replayer) throws Exception;
}
