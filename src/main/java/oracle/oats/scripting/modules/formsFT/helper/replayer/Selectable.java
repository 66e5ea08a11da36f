/*
 * Declares selecting a replayable component and querying whether it is currently selected.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Selectable extends Replayable {
	public boolean isSelected(Replayer replayer) throws Exception;
	public void select(Replayer replayer) throws Exception;
}
