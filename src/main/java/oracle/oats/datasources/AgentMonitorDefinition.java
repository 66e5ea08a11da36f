/*
 * Stands for an agent as a monitor definition and as a configurator member of METRIC_DEFINITION
 * type. The public constructor fixes modifiable and deletable to false through the superclass,
 * while the protected one lets subclasses choose. Most member methods are answered from base-class
 * fields or fixed values: monitor name and agent name both return the agent, the type is "agent",
 * and most setters do nothing, except setSimilarDiscovery, which throws.
 */
package oracle.oats.datasources;

import java.io.Serializable;
import java.util.Properties;

public class AgentMonitorDefinition extends AbstractMonitorDefinition implements Serializable, IConfiguratorMember {
	
	static final long serialVersionUID = 1L;


	/**
	 * Constructor; the definition is neither modifiable nor deletable.
	 * @param agent  the name of the agent to use
	 */
	public AgentMonitorDefinition(String name, String localizedName, String desc, String agent, boolean hidden) {
		super(name, localizedName, desc, agent, hidden, false, false);
	}

	protected AgentMonitorDefinition(String name, String localizedName, String desc, String agent, boolean hidden, boolean modifiable, boolean deletable) {
		super(name, localizedName, desc, agent, hidden, modifiable, deletable);
	}

	/**
	 * Copy Constructor.
	 */
	public AgentMonitorDefinition(AgentMonitorDefinition svmDef) {
		// Fields are copied directly rather than through the setters, so the null handling in
		// setName and setDescription is not applied to the copied values.
		this.m_agent = svmDef.m_agent;
		this.m_deletable = svmDef.m_deletable;
		this.m_desc = svmDef.m_desc;
		this.m_localizedName = svmDef.m_localizedName;
		this.m_hidden = svmDef.m_hidden;
		this.m_modifiable = svmDef.m_modifiable;
		this.m_name = svmDef.m_name;
		setProperties(new Properties());
		getProperties().putAll(svmDef.getProperties());
	}

	public String getAgentName() { return getAgent();}
	public String getDcWorkstationName() { return null;}
	public String getLocalizedMonitorName() { return getLocalizedName(); }
	public ConfiguratorMemberType getMemberType() { return ConfiguratorMemberType.METRIC_DEFINITION; }
	public String getMonitorName() { return getAgent(); }
	/**
	 * Returns a new empty Properties on every call, so changes made to the result are not kept.
	 */
	public Properties getProperties() { return new Properties(); }
	public String getSimilarDiscovery() { return null;}
	public String getTargetWorkstationName() { return null; }
	public String getType() { return "agent"; }
	public boolean isEnabled() { return true;}
	public void setDcWorkstationName(String stub) { return;}
	public void setEnabled(boolean stub) { return;}
	public void setLocalizedMonitorName(String stub) { return;}
	public void setMonitorName(String stub) { return;}
	public void setProperties(Properties stub) throws UnsupportedOperationException { return;}
	public void setSimilarDiscovery(String sdesc) {
		throw new UnsupportedOperationException("operation not supported: setSimilarDiscovery");
	}
	public void setTargetWorkstationName(String temp) throws UnsupportedOperationException { return;}
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<AgentMonitorDefinition");
		// The agent attribute shows m_agent, not m_name.
		sb.append(" agent=\"").append(m_agent).append("\"");
		sb.append(" desc=\"").append(m_desc).append("\"");
		sb.append("/>");
		return sb.toString();
	}
}
