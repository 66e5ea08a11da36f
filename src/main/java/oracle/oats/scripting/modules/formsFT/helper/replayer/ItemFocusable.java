/*
 * Declares focusItem, which takes an item name and the Replayer that drives the step.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface ItemFocusable extends Replayable {
	public void focusItem(String itemName, Replayer replayer) throws Exception;
}
