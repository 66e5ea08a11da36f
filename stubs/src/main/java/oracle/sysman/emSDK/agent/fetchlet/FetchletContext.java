// Stand-in for the monitoring agent SDK (fetchlets); the agent is not part of this program.
package oracle.sysman.emSDK.agent.fetchlet;

import java.util.Properties;

/** What the agent tells a fetchlet about its environment (state and plug-in folders, timeouts). */
public class FetchletContext {

	private final Properties environment;

	public FetchletContext(Properties environment) {
		this.environment = environment;
	}

	public Properties getEnvironment() {
		return environment;
	}
}
