/*
 * Declares a help action on a replayable component through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Helpable extends Replayable {
	public void help(Replayer replayer) throws Exception;
}
