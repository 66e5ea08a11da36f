/*
 * Declares an OK action for a replayable component, carried out through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Approvable extends Replayable {
	public void ok(Replayer replayer) throws Exception;
}
