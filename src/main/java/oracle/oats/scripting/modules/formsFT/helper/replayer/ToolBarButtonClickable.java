/*
 * Declares clicking a toolbar button identified by name, through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface ToolBarButtonClickable extends Replayable {
	public void clickToolBarButton(String buttonName, Replayer replayer) throws Exception;
}
