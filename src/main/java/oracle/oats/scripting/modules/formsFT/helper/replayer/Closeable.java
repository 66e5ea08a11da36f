/*
 * Declares closing a replayable component, carried out through the given Replayer.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

public interface Closeable extends Replayable {
	public void close(Replayer replayer) throws Exception;
}
