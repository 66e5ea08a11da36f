/*
 * Declares a single inputAndOk step that takes a title, a message and a value, and is replayed
 * through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface InputAndApprovable extends Replayable {
	public void inputAndOk(String title, String msg, String value, Replayer replayer) throws Exception;
}
