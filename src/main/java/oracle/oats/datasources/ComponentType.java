package oracle.oats.datasources;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import oracle.oats.datasources.metadatas.DiscoveryMemento;

/**
 * A kind of monitored component (a database, an application server, ...): its name and
 * description and, by agent name, the discoveries that find its instances.
 */
public class ComponentType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m_name;
	private String m_desc;
	private boolean m_deletable = true;
	private boolean m_modifiable = true;
	private final Map<String, DiscoveryMemento> m_discoveries = new TreeMap<String, DiscoveryMemento>();

	public ComponentType() {
	}

	public ComponentType(String name, String desc) {
		m_name = name;
		m_desc = desc;
	}

	public String getName() {
		return m_name;
	}

	public String getDesc() {
		return m_desc;
	}

	public boolean isDeletable() {
		return m_deletable;
	}

	public boolean isModifiable() {
		return m_modifiable;
	}

	public Map<String, DiscoveryMemento> getDiscoveries() {
		return m_discoveries;
	}

	public String toString() {
		return "ComponentType:[" + m_name + "," + m_desc + "," + m_discoveries.keySet() + "]";
	}
}
