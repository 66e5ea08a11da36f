/*
 * Wraps one MetricMonitorDefinition so it can be handled as a configurator whose single member is
 * that definition. Name, description, category, modifiability and similar-discovery reads and
 * writes pass straight to the wrapped definition, so changes made here show up on it. Adding or
 * removing members throws UnsupportedOperationException.
 */
package oracle.oats.datasources;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class MetricConfigurator implements IConfigurator, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The constructor does not check this for null, yet every forwarding getter and setter
	 * dereferences it.
	 */
	MetricMonitorDefinition m_metricDef;

	public MetricConfigurator(MetricMonitorDefinition metricDef) {
		m_metricDef = metricDef;
	}

	public void addMember(IConfiguratorMember member)
			throws UnsupportedOperationException {
		throw new UnsupportedOperationException(
				"Metric Configurator has no members");

	}

	public IConfiguratorMember createMember(String name, String localizedName,
			String desc) {
		return null;
	}

	public String getCategory() {
		return m_metricDef.getCategory();
	}

	public ConfiguratorType getConfiguratorType() {
		return ConfiguratorType.METRIC_DEFINITION;
	}

	public String getDescription() {
		return m_metricDef.getDescription();
	}

	public String getLocalizedName() {
		return m_metricDef.getLocalizedName();
	}

	/**
	 * The key is ignored: any key, including null, yields the wrapped definition, which matches
	 * the single "default" key from memberKeys.
	 */
	public IConfiguratorMember getMember(String key) {
		return m_metricDef;
	}

	public ConfiguratorMemberType getMemberType() {
		return ConfiguratorMemberType.ANY_TYPE;
	}

	public String getName() {
		return m_metricDef.getName();
	}

	public String getSimilarDiscovery() {
		return m_metricDef.getSimilarDiscovery();
	}

	public boolean isModifiable() {
		return m_metricDef.isModifiable();
	}

	/**
	 * memberEntries, memberKeys and members all describe the same single member, and each call
	 * builds a new list or array.
	 */
	public Collection memberEntries() {
		List l = new LinkedList();
		l.add(m_metricDef);
		return l;
	}

	public String[] memberKeys() {
		return new String[] { "default" };
	}

	public IConfiguratorMember[] members() {
		return new IConfiguratorMember[] { m_metricDef };
	}

	public void removeMember(String key) throws UnsupportedOperationException {
		throw new UnsupportedOperationException(
				"Metric Configurator has no members");

	}

	public void setCategory(String category) throws UnsupportedOperationException {
		m_metricDef.setCategory(category);
	}

	public void setDescription(String desc) throws UnsupportedOperationException {
		m_metricDef.setDescription(desc);

	}

	public void setLocalizedName(String name) throws UnsupportedOperationException {
		m_metricDef.setLocalizedName(name);
	}

	public void setName(String name) throws UnsupportedOperationException {
		m_metricDef.setName(name);
	}

	public void setSimilarDiscovery(String sdesc) {
		m_metricDef.setSimilarDiscovery(sdesc);

	}

	/**
	 * Only the metric name appears, unescaped; a metric named cpu gives <MetricConfigurator
	 * metric="cpu"/>.
	 */
	public String toString() {
		return new StringBuilder("<MetricConfigurator metric=\"").append(
				m_metricDef.getName()).append("\"/>").toString();
	}

}
