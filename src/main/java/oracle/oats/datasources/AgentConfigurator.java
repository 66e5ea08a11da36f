/*
 * Presents one AgentMonitorDefinition as a read-only configurator of type AGENT_DEFINITION. Name,
 * localized name and description are read from the wrapped definition, and the member views
 * (memberKeys, members, memberEntries, getMember) all expose that one definition, listed under the
 * single key "default". Every setter and the add and remove calls throw
 * UnsupportedOperationException, and isModifiable reports false to match.
 */
package oracle.oats.datasources;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/* Read-only configurator wrapping a single agent definition. */
public class AgentConfigurator implements IConfigurator, Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set only by the constructor; every delegating getter and toString reads through it.
	 */
	AgentMonitorDefinition m_agentDef;
	public AgentConfigurator(AgentMonitorDefinition agentDef) {
		m_agentDef = agentDef;
	}

	public void addMember(IConfiguratorMember mondef) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Agent Configurator is not modifiable");
	}

	/**
	 * Always returns null, since no member can be created in this configurator.
	 */
	public IConfiguratorMember createMember(String name, String localizedName, String desc) {
		return null;
	}

	public String getCategory() {
		return "category.Agent";
	}

	public ConfiguratorType getConfiguratorType() {
		return ConfiguratorType.AGENT_DEFINITION;
	}

	public String getDescription() {
		return m_agentDef.getDescription();
	}

	public String getLocalizedName() {
		return m_agentDef.getLocalizedName();
	}

	/**
	 * The key is ignored: any key, including null, returns the wrapped definition.
	 */
	public IConfiguratorMember getMember(String key) {
		return m_agentDef;
	}

	public ConfiguratorMemberType getMemberType() {
		return ConfiguratorMemberType.ANY_TYPE;
	}

	public String getName() {
		return m_agentDef.getName();
	}

	public String getSimilarDiscovery() {
		return null;
	}

	public boolean isModifiable() {
		return false;
	}

	/**
	 * Builds a fresh list on each call, so a caller may change it without affecting this
	 * configurator.
	 */
	public Collection memberEntries() {
		List l = new LinkedList();
		l.add(m_agentDef);
		return l;
	}

	public String[] memberKeys() {
		return new String[]{"default"};
	}

	public IConfiguratorMember[] members() {
		return new IConfiguratorMember[]{m_agentDef};
	}

	public void removeMember(String key) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Agent Configurator is not modifiable");
	}

	public void setCategory(String category) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Agent Configurator is not modifiable");
	}

	public void setDescription(String desc) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Agent Configurator is not modifiable");
	}

	public void setLocalizedName(String name) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Agent Configurator is not modifiable");
	}

	public void setName(String name) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Agent Configurator is not modifiable");
	}

	public void setSimilarDiscovery(String sdesc) {
		throw new UnsupportedOperationException("operation not supported: setSimilarDiscovery");
	}
	public String toString() {
		return "<AgentConfigurator agent=\""+m_agentDef.getName()+"\"/>";
	}
}
