package oracle.oats.agent.messages.ivus;

import oracle.oats.jagent.AgentRunSettings;

/**
 * The run settings a controller sends with a profile: the agent's run settings, keyed by the
 * agent setting ids (see DynamicProfile.queryRunSettings).
 */
public class RunSettings extends AgentRunSettings {

	private static final long serialVersionUID = 1L;

	public RunSettings() {
		super();
	}
}
