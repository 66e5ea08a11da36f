/*
 * Declares a no action on a replayable component, carried out through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Rejectable extends Replayable {
	public void no(Replayer replayer) throws Exception;
}
