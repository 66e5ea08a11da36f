/*
 * Declares selecting a list item by value, and two queries: whether a value is in the list and
 * whether it is selected.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface ItemSelectable extends Replayable {
	public void selectItem(String value, Replayer replayer) throws Exception;
	public boolean isItemInList(String value, Replayer replayer) throws Exception;
	public boolean isItemSelected(String value, Replayer replayer) throws Exception;
}
