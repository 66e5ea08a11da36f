/*
 * Declares choosing a string value on a replayable component through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Choosable extends Replayable {
	public void choose(String value, Replayer replayer) throws Exception;
}
