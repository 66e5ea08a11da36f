package oracle.oats.datasources.metadatas;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A stored discovery setting of a component type: the agent and discovery type it runs, whether
 * it is on, and its visible and hidden property values. The configuration database keeps these
 * (DiscoveryMementoDb).
 */
public class DiscoveryMemento implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m_agentName;
	private String m_discoveryType;
	private boolean m_enabled = true;
	private final Map<String, String> m_hiddenProperties = new HashMap<String, String>();
	private final Map<String, String> m_visibleProperties = new HashMap<String, String>();

	public DiscoveryMemento() {
	}

	/** The discovery's properties with their defaults (those without a default are left out). */
	public DiscoveryMemento(BaseDiscovery disco) {
		m_agentName = disco.getAgentName();
		m_discoveryType = disco.getDiscoveryType();
		addProps(m_visibleProperties, disco.getVisibleProperties());
		addProps(m_hiddenProperties, disco.getHiddenProperties());
	}

	private static void addProps(Map<String, String> props, Collection<MetricProperty> coll) {
		for (MetricProperty prop : coll)
			if (prop.getName() != null && prop.getDefaultValue() != null)
				props.put(prop.getName(), prop.getDefaultValue());
	}

	public String getAgentName() {
		return m_agentName;
	}

	public String getDiscoveryType() {
		return m_discoveryType;
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	public Map<String, String> getHiddenProperties() {
		return m_hiddenProperties;
	}

	public Map<String, String> getVisibleProperties() {
		return m_visibleProperties;
	}

	public String toString() {
		return "DiscoveryMemento:[" + m_agentName + "," + m_discoveryType + "," + m_enabled + "," + m_hiddenProperties
				+ "," + m_visibleProperties + "]";
	}
}
