/*
 * Declares selecting a menu item from a menu name and an item name, through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface MenuSelectable extends Replayable {
	public void selectMenu(String menu, String item, Replayer replayer) throws Exception;
}
