/*
 * Declares a cancel action for a replayable component, carried out through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Cancelable extends Replayable {
	public void cancel(Replayer replayer) throws Exception;
}
