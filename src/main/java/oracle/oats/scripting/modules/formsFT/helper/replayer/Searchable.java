/*
 * Declares a search action on a replayable component, either with no argument or with a search
 * value.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Searchable extends Replayable {
	public void search(Replayer replayer) throws Exception;
	public void search(String value, Replayer replayer) throws Exception;
}
