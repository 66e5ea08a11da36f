package oracle.oats.datasources.metadatas;

import java.io.Serializable;
import java.util.Map;

/**
 * A stored discovery setting of a component type: the agent and discovery type it runs, whether
 * it is on, and its visible and hidden property values. The configuration database keeps these
 * (DiscoveryMementoDb).
 */
public abstract class DiscoveryMemento implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract String getAgentName();

	public abstract String getDiscoveryType();

	public abstract boolean isEnabled();

	public abstract Map<String, String> getHiddenProperties();

	public abstract Map<String, String> getVisibleProperties();
}
