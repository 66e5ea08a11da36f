package oracle.oats.datasources.metadatas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.datasources.DiscoverResult;
import oracle.oats.datasources.DiscoveryResultNode;
import oracle.oats.datasources.OneDataSource;
import oracle.oats.datasources.OneDiscoverRequest;
import oracle.oats.datasources.exception.DataSourceException;
import oracle.oats.utilities.DefaultTreeable;

import org.apache.log4j.Logger;

/**
 * Common part of the data source agent metadata. A subclass names its agent and OS type and
 * fills the property tables in its constructor; the base gives every agent a host (HostName, or
 * IpAddr) and applies defaults, validation, naming and discovery results from those tables.
 */
public abstract class BaseAgent implements IDataSourceAgentMetadata, Serializable {

	private static final long serialVersionUID = 1L;

	/** The property that names the monitored application's host, which replaces the agent host. */
	public static final String PROPERTY_TARGET_HOST = "EndApplicationTargetHost";

	protected static final Logger logger = Logger.getLogger(BaseAgent.class);

	/** Category the agent is listed under. */
	protected String m_category;
	/** Properties a user sets, by name. */
	protected Map<String, MetricProperty> m_visibleProperties = new LinkedHashMap<String, MetricProperty>();
	/** Properties set for the collector only, by name. */
	protected Map<String, MetricProperty> m_hiddenProperties = new LinkedHashMap<String, MetricProperty>();
	/** Properties a discovery takes as input, by name. */
	protected Map<String, MetricProperty> m_discoveryInput = new LinkedHashMap<String, MetricProperty>();
	/** Properties a discovery returns, by name. */
	protected Map<String, MetricProperty> m_discoveryOutput = new LinkedHashMap<String, MetricProperty>();

	private final Map<String, BaseDiscovery> m_discoveryTypes = new TreeMap<String, BaseDiscovery>();
	private String m_namingFormat = "<Agent>";
	private String m_checkedoutFeature;

	protected BaseAgent() {
		m_visibleProperties.put("HostName", new MetricProperty("HostName", "HostName", true, null,
				MetricProperty.UI_TEXTFIELD, true));
		m_visibleProperties.put("IpAddr", new MetricProperty("IpAddr", "IpAddr", false, null,
				MetricProperty.UI_TEXTFIELD, true));
	}

	public abstract String getAgentName();

	public abstract int getAgentOSType();

	public String getDescription() {
		return getAgentName();
	}

	public String getCategory() {
		return m_category;
	}

	public String getFeature() {
		return getAgentName();
	}

	public String getCheckedoutFeature() {
		return m_checkedoutFeature;
	}

	public void setCheckedoutFeature(String feature) {
		m_checkedoutFeature = feature;
	}

	public String getNamingFormat() {
		return m_namingFormat;
	}

	public void setNamingFormat(String format) {
		m_namingFormat = format;
	}

	/** Adds BaseDiscovery entries; one of the same discovery type replaces the earlier one. */
	public void addDiscoveryTypes(Iterator iter) {
		while (iter.hasNext()) {
			BaseDiscovery disco = (BaseDiscovery) iter.next();
			m_discoveryTypes.put(disco.getDiscoveryType(), disco);
		}
	}

	public Map<String, BaseDiscovery> getDiscoveryTypes() {
		return m_discoveryTypes;
	}

	public IDataSourceAgentConfigMetadata getDiscoveryType(String discovery) {
		return discovery == null ? null : m_discoveryTypes.get(discovery);
	}

	/** The first discovery type (by name), or null when the agent has none. */
	public String getDiscoveryType() {
		return m_discoveryTypes.isEmpty() ? null : m_discoveryTypes.keySet().iterator().next();
	}

	public Map getDiscoveryTypesByCategory(String category) {
		Map<String, BaseDiscovery> result = new TreeMap<String, BaseDiscovery>();
		for (BaseDiscovery disco : m_discoveryTypes.values())
			if (category == null ? disco.getCategory() == null : category.equals(disco.getCategory()))
				result.put(disco.getDiscoveryType(), disco);
		return result;
	}

	public Collection<MetricProperty> getVisibleProperties() {
		return m_visibleProperties.values();
	}

	public Collection<MetricProperty> getDiscoveryInputProperties() {
		return m_discoveryInput.values();
	}

	public Collection<MetricProperty> getDiscoveryOutputProperties() {
		return m_discoveryOutput.values();
	}

	/** The keys of the properties a discovery returns. */
	public Collection getReturnedProperties() {
		Collection<String> keys = new ArrayList<String>();
		for (MetricProperty prop : m_discoveryOutput.values())
			keys.add(prop.getKey());
		return keys;
	}

	/** Sets each hidden default (of the agent, then of the discovery type) that props lacks. */
	public void applyHiddenProperties(Properties props, String counterDataType) {
		applyDefaults(props, m_hiddenProperties.values());
		IDataSourceAgentConfigMetadata disco = getDiscoveryType(counterDataType);
		if (disco != null)
			applyDefaults(props, disco.getHiddenProperties());
	}

	/** Sets each visible default that props lacks. */
	public void applyVisibleProperties(Properties props) {
		applyDefaults(props, m_visibleProperties.values());
	}

	private static void applyDefaults(Properties props, Collection<MetricProperty> defs) {
		for (MetricProperty prop : defs)
			if (prop.getKey() != null && prop.getDefaultValue() != null && !props.containsKey(prop.getKey()))
				props.setProperty(prop.getKey(), prop.getDefaultValue());
	}

	/** Older property sets need no conversion here. */
	public Map convertProps(Map props) {
		return props;
	}

	/** Every mandatory visible property but the host ones must have a value, and so must a host. */
	public boolean validate(Properties props) throws MetricConfigurationException {
		for (MetricProperty prop : m_visibleProperties.values()) {
			if (!prop.isMandatory() || prop.isHostProperty())
				continue;
			String value = props.getProperty(prop.getKey());
			if (value == null || value.trim().length() == 0)
				throw new MetricConfigurationException("missing property: " + prop.getName());
		}
		String host = getHostName(props, true);
		if (hasHostProperty() && (host == null || host.trim().length() == 0))
			throw new MetricConfigurationException("missing property: " + getHostPropertyName());
		return true;
	}

	private boolean hasHostProperty() {
		for (MetricProperty prop : m_visibleProperties.values())
			if (prop.isHostProperty() && prop.isMandatory())
				return true;
		return false;
	}

	/** Host, agent and data source id. */
	public String[] getTuple(String dsid, Properties props) {
		return new String[] { getHostName(props, true), getAgentName(), dsid };
	}

	/**
	 * The target host when allowed and given; else the value of the host property (looked up
	 * by its key), else the IP address.
	 */
	public String getHostName(Properties props, boolean allowTargetHost) {
		if (allowTargetHost) {
			String target = props.getProperty(PROPERTY_TARGET_HOST);
			if (target != null && target.length() > 0)
				return target;
		}
		MetricProperty hostProp = m_visibleProperties.get(getHostPropertyName());
		String key = hostProp != null ? hostProp.getKey() : getHostPropertyName();
		String host = props.getProperty(key);
		if (host == null || host.length() == 0)
			host = props.getProperty("IpAddr");
		return host;
	}

	public String getHostPropertyName() {
		return "HostName";
	}

	/**
	 * Fills the naming format: each &lt;Key&gt; takes the property value (&lt;Agent&gt; the agent
	 * name); an optional [part] is dropped when one of its keys has no value.
	 */
	public String getComponentDisplayName(String componentType, Properties props) {
		String format = getNamingFormat();
		if (format == null)
			return componentType;
		StringBuilder out = new StringBuilder();
		Matcher opt = Pattern.compile("\\[([^\\]]*)\\]").matcher(format);
		int last = 0;
		while (opt.find()) {
			out.append(fill(format.substring(last, opt.start()), props, false));
			String part = fill(opt.group(1), props, true);
			if (part != null)
				out.append(part);
			last = opt.end();
		}
		out.append(fill(format.substring(last), props, false));
		return out.toString();
	}

	private String fill(String text, Properties props, boolean optional) {
		Matcher m = Pattern.compile("<([^>]+)>").matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String key = m.group(1);
			String value = "Agent".equals(key) ? getAgentName() : props.getProperty(key);
			if (value == null) {
				if (optional)
					return null;
				value = "";
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/** No counter discovery unless an agent names one. */
	public String getCounterDiscoveryName() {
		return null;
	}

	/** Values need no fixing unless an agent says so. */
	public boolean fixCounterValue(OneDataSource ds, Float value) {
		return false;
	}

	public void fixDiscoveryResult(String discType, Properties result) {
	}

	public boolean ignoreResult(String discType, Properties result) {
		return false;
	}

	/**
	 * Return code 0: the results (less the ignored ones, the rest fixed) of the request's
	 * discovery type. Else the failure, with the reason the collector gave.
	 */
	public DiscoverResult handleDiscoveryResult(OneDiscoverRequest request, int resultCode, Properties[] results) {
		if (resultCode != 0) {
			return new DiscoverResult(request.getReqID(), resultCode, new DataSourceException(resultCode,
					"ds.discoveryFailureReason", new Object[] { new Integer(resultCode), getDiscoveryFailureReason(results) },
					null));
		}
		String discType = request.getProperties() == null ? null : request.getProperties().getProperty("DiscoveryType");
		Collection<Properties> kept = new ArrayList<Properties>();
		for (int i = 0; results != null && i < results.length; i++) {
			if (ignoreResult(discType, results[i]))
				continue;
			fixDiscoveryResult(discType, results[i]);
			kept.add(results[i]);
		}
		return new DiscoverResult(request.getReqID(), resultCode, kept.toArray(new Properties[kept.size()]));
	}

	/** The collector's message: the values of the first result set, joined by ';'; null if none. */
	protected String getDiscoveryFailureReason(Properties[] results) {
		if (results == null || results.length == 0 || results[0] == null || results[0].isEmpty())
			return null;
		StringBuilder sb = new StringBuilder();
		for (Object value : new TreeMap<Object, Object>(results[0]).values()) {
			if (sb.length() > 0)
				sb.append(';');
			sb.append(value);
		}
		return sb.toString();
	}

	/** One selectable node per result, named by the naming format. */
	public DefaultMutableTreeNode buildCounterDiscoveryTree(Properties[] discoveryResults) throws DataSourceException {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new DefaultTreeable(null, null, "|"), true);
		for (int i = 0; discoveryResults != null && i < discoveryResults.length; i++) {
			String name = getComponentDisplayName(getDiscoveryType(), discoveryResults[i]);
			root.add(new DefaultMutableTreeNode(new DiscoveryResultNode(name, new String[] { name }, true,
					discoveryResults[i])));
		}
		return root;
	}

	/** "name=key" for each visible property, separated by spaces. */
	public String listVisibleProperties() {
		StringBuilder sb = new StringBuilder();
		for (MetricProperty prop : m_visibleProperties.values()) {
			if (sb.length() > 0)
				sb.append(' ');
			sb.append(prop.getName()).append('=').append(prop.getKey());
		}
		return sb.toString();
	}

	/** Every visible and hidden property key with its default ("" when it has none). */
	public Properties queryAllProperties() {
		Properties props = new Properties();
		for (MetricProperty prop : m_visibleProperties.values())
			props.setProperty(prop.getKey(), prop.getDefaultValue() == null ? "" : prop.getDefaultValue());
		for (MetricProperty prop : m_hiddenProperties.values())
			props.setProperty(prop.getKey(), prop.getDefaultValue() == null ? "" : prop.getDefaultValue());
		return props;
	}

	/** With a target host given, the host properties of the agent are dropped. */
	public void scrubHostProperties(Properties props) {
		String target = props.getProperty(PROPERTY_TARGET_HOST);
		if (target == null || target.length() == 0)
			return;
		for (MetricProperty prop : m_visibleProperties.values())
			if (prop.isHostProperty())
				props.remove(prop.getKey());
	}

	/** Sets the host property to the value. */
	protected void setInstanceProperty(Properties props, String value) {
		MetricProperty hostProp = m_visibleProperties.get(getHostPropertyName());
		props.setProperty(hostProp != null ? hostProp.getKey() : getHostPropertyName(), value);
	}
}
