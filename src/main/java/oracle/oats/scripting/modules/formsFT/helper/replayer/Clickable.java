/*
 * Declares clicking a replayable component, carried out through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Clickable extends Replayable {
	public void click(Replayer replayer) throws Exception;
}
