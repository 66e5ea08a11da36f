// Stand-in for the monitoring agent SDK (fetchlets); the agent is not part of this program.
package oracle.sysman.emSDK.agent.internal;

import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException;
import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException.FetchletExceptionType;

/** Tells a collecting thread whether the agent cancelled its collection (by interrupting it). */
public class CancellationChecker {

	public static void checkCancellation() throws FetchletException {
		if (Thread.currentThread().isInterrupted())
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "The collection was cancelled");
	}
}
