package oracle.oats.datasources;

import java.util.Properties;

/** A member of a configurator: one monitor with its agent, workstations and properties. */
public interface IConfiguratorMember {
	ConfiguratorMemberType getMemberType();

	String getName();

	void setName(String name);

	String getDescription();

	void setLocalizedName(String name);

	String getAgentName();

	String getMonitorName();

	void setMonitorName(String monitorName);

	String getLocalizedMonitorName();

	void setLocalizedMonitorName(String localizedMonitorName);

	String getTargetWorkstationName();

	void setTargetWorkstationName(String host);

	String getDcWorkstationName();

	void setDcWorkstationName(String dcWorkstationName);

	boolean isEnabled();

	void setEnabled(boolean enabled);

	boolean isModifiable();

	String getSimilarDiscovery();

	void setSimilarDiscovery(String sdesc);

	Properties getProperties();

	void setProperties(Properties props);
}
