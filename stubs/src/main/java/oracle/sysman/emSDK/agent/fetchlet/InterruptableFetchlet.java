// Stand-in for the monitoring agent SDK (fetchlets); the agent is not part of this program.
package oracle.sysman.emSDK.agent.fetchlet;

import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException;

/** A fetchlet that the agent can stop while it collects. */
public interface InterruptableFetchlet extends Fetchlet {

	boolean interruptFetchlet() throws FetchletException;
}
