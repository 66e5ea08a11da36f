/*
 * Declares a combine action on a replayable component through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Combinable extends Replayable {
	public void combine(Replayer replayer) throws Exception;
}
