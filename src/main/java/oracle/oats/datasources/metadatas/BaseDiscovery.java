package oracle.oats.datasources.metadatas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One discovery type of a data source agent, read from a discoveryType element of the discovery
 * configuration:
 * <pre>
 * &lt;discoveryType agent="Perfmon" name="InstanceName" category="System"&gt;
 *   &lt;property name="ObjectName" key="ObjectName" mandatory="true" default="Processor" uiHint="1"
 *             host="false" hidden="false"/&gt;
 * &lt;/discoveryType&gt;
 * </pre>
 */
public class BaseDiscovery implements IDataSourceAgentConfigMetadata, Serializable {

	private static final long serialVersionUID = 1L;

	private String m_agentName;
	private String m_discoveryType;
	private String m_category;
	private final List<MetricProperty> m_visibleProperties = new ArrayList<MetricProperty>();
	private final List<MetricProperty> m_hiddenProperties = new ArrayList<MetricProperty>();

	public BaseDiscovery(String agentName, String discoveryType, String category) {
		m_agentName = agentName;
		m_discoveryType = discoveryType;
		m_category = category;
	}

	/**
	 * Reads a discoveryType element; the agent and name attributes are required.
	 */
	public static BaseDiscovery createDiscovery(Element el) {
		String agent = el.getAttribute("agent").trim();
		String name = el.getAttribute("name").trim();
		if (agent.length() == 0 || name.length() == 0)
			throw new IllegalArgumentException("discoveryType needs \"agent\" and \"name\" attributes");
		String category = el.hasAttribute("category") ? el.getAttribute("category").trim() : null;
		BaseDiscovery disco = new BaseDiscovery(agent, name, category);
		NodeList children = el.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node n = children.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE || !"property".equals(n.getNodeName()))
				continue;
			Element p = (Element) n;
			String pname = p.getAttribute("name");
			String key = p.hasAttribute("key") ? p.getAttribute("key") : pname;
			String def = p.hasAttribute("default") ? p.getAttribute("default") : null;
			int uiHint = p.hasAttribute("uiHint") ? Integer.parseInt(p.getAttribute("uiHint").trim())
					: MetricProperty.UI_TEXTFIELD;
			MetricProperty prop = new MetricProperty(pname, key, Boolean.parseBoolean(p.getAttribute("mandatory")),
					def, uiHint, Boolean.parseBoolean(p.getAttribute("host")));
			if (Boolean.parseBoolean(p.getAttribute("hidden")))
				disco.m_hiddenProperties.add(prop);
			else
				disco.m_visibleProperties.add(prop);
		}
		return disco;
	}

	public String getAgentName() {
		return m_agentName;
	}

	public String getDiscoveryType() {
		return m_discoveryType;
	}

	public String getCategory() {
		return m_category;
	}

	public Collection<MetricProperty> getVisibleProperties() {
		return m_visibleProperties;
	}

	public Collection<MetricProperty> getHiddenProperties() {
		return m_hiddenProperties;
	}

	public String toString() {
		return "<discoveryType agent=\"" + m_agentName + "\" name=\"" + m_discoveryType + "\"/>";
	}
}
