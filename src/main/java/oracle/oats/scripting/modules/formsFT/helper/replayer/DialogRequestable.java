/*
 * Declares opening a dialog from a replayable component, either with no arguments or with a value
 * and an object string.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface DialogRequestable extends Replayable {
	public void openDialog(String value, String obj, Replayer replayer) throws Exception;

	public void openDialog(Replayer replayer) throws Exception;
}
