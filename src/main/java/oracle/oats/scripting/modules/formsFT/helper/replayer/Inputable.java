/*
 * Declares entering a value into a replayable component, either by itself or together with a title
 * and a prompt.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Inputable extends Replayable {
	public void input(String value, Replayer replayer) throws Exception;

	public void input(String title, String prompt, String value, Replayer replayer) throws Exception;
}
