package oracle.oats.datasources;

import java.util.Map;

/** One installed instance of a component, with the agents that monitor it, by name. */
public interface ComponentInstance {
	int getId();

	String getName();

	void setName(String name);

	ComponentInstanceAgent createAgent(String name);

	ComponentInstanceAgent getAgent(String name);

	Map<String, ComponentInstanceAgent> getAgents();
}
