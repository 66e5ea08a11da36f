/*
 * Defines the WebSphere 4.0 monitoring agent: the constructor drops the generic HostName property
 * in favour of Was40Host and adds port, servlet document, server, node and counter properties.
 * Counter discovery is handed to WebSphere40DiscoveryParser, whose tree nodes carry the node,
 * server and counter keys defined here. Host lookups try an end-application target host, then
 * Was40Host, then the superclass. getTuple joins node, server and document into one source string,
 * with the counter as the last part.
 */
package oracle.oats.datasources.metadatas;

import java.util.Properties;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.datasources.exception.DataSourceException;

public class WebSphere40Agent extends BaseAgent {
    static final long serialVersionUID = 1L;

    public static int WEBSPHERE40_AGENT_OS = 1000;
    public static final String WEBSPHERE40_AGENT_NAME = "WebSphere40";

    private static String DESC_WEBSPHERE40 = "Measures values provided by the IBM WebSphere 4.0+ application server";

    /**
     * WebSphere40DiscoveryParser uses these constants for the node, server and counter keys on the
     * discovery nodes it builds.
     */
    public static final String PROPERTY_WAS_HOST = "Was40Host";
    public static final String PROPERTY_WAS_PORT = "Was40Port";
    public static final String PROPERTY_WAS_DOCUMENT = "Was40Document";
    public static final String PROPERTY_WAS_SERVER = "Was40Server";
    public static final String PROPERTY_WAS_COUNTER = "Was40Counter";
    public static final String PROPERTY_WAS_NODE = "Was40Node";

    // constructor
    public WebSphere40Agent() {
        setNamingFormat("<Agent>: <Was40Counter>");
        m_category = "AppServer"; //$NON-NLS-1$

        // the generic host property is replaced by the WebSphere-specific one
        m_visibleProperties.remove("HostName");

        // Its second argument is "HostName", the key of the generic property removed above, while
        // the map key is Was40Host.
        m_visibleProperties.put(PROPERTY_WAS_HOST,
                                new MetricProperty(PROPERTY_WAS_HOST, "HostName", true, null, 1, true));

        m_visibleProperties.put(PROPERTY_WAS_PORT,
                                new MetricProperty(PROPERTY_WAS_PORT, "Port", true, "9080", 1, true));

        m_visibleProperties.put(PROPERTY_WAS_DOCUMENT,
                                new MetricProperty(PROPERTY_WAS_DOCUMENT, PROPERTY_WAS_DOCUMENT, true,
                                                   "wasPerfTool/servlet/perfservlet", 1, false));

        m_visibleProperties.put(PROPERTY_WAS_SERVER,
                                new MetricProperty(PROPERTY_WAS_SERVER, PROPERTY_WAS_SERVER, true, null,
                                                   1, false));

        m_visibleProperties.put(PROPERTY_WAS_NODE,
                                new MetricProperty(PROPERTY_WAS_NODE, PROPERTY_WAS_NODE, true, null, 1, false));

        m_visibleProperties.put(PROPERTY_WAS_COUNTER,
                                new MetricProperty(PROPERTY_WAS_COUNTER, PROPERTY_WAS_COUNTER, true, null,
                                                   1, false));
    }

    /**
     * HostName is copied into Was40Host only when Was40Host is missing, so an explicit WebSphere
     * host is never overwritten; this happens after the superclass has processed props.
     */
    public void applyHiddenProperties(Properties props, String counterDataType) {
        super.applyHiddenProperties(props, counterDataType);

        if (props.containsKey("HostName") && !props.containsKey(PROPERTY_WAS_HOST)) {
            props.setProperty(PROPERTY_WAS_HOST, props.getProperty("HostName"));
        }
    }

    /**
     * A new parser per call; an empty results array yields only the root, otherwise just the first
     * result's Description document is parsed.
     */
    public DefaultMutableTreeNode buildCounterDiscoveryTree(Properties[] discoveryResults)
                                                     throws DataSourceException {
        WebSphere40DiscoveryParser p = new WebSphere40DiscoveryParser();
        return p.buildDiscoveryTree(discoveryResults);
    }

    /** The human-readable name of this type of agent */
    public String getAgentName() {
        return WEBSPHERE40_AGENT_NAME;
    }

    public int getAgentOSType() {
        return WEBSPHERE40_AGENT_OS;
    }

    public String getCounterDiscoveryName() {
        return "CounterName"; //$NON-NLS-1$
    }
    
    public String getDescription() {
        return DESC_WEBSPHERE40;
    }

    /**
     * Lookup order: EndApplicationTargetHost when allowed and present, then Was40Host, then the
     * superclass.
     */
    public String getHostName(Properties props, boolean allowTargetHost) {
        if (allowTargetHost && props.containsKey("EndApplicationTargetHost")) {
            return props.getProperty("EndApplicationTargetHost");
        }

        String host = props.getProperty(PROPERTY_WAS_HOST);

        if (null == host) {
            // Passes true regardless of the caller's allowTargetHost.
            return super.getHostName(props, true);
        }

        return host;
    }

    /**
     * The name of the property that holds the host name.
     * 
     * @return "Was40Host"
     */
    public String getHostPropertyName() {
        return PROPERTY_WAS_HOST;
    }

    /**
     * Example: node "n1", server "s1", document "d" and counter "c" give host,
     * "WebSphere40:n1:s1:d", dsid and "c"; a missing node or server prints "null", a missing
     * document or counter prints as empty.
     */
    public String[] getTuple(String dsid, Properties props) {
        String[] result = new String[4];
        result[0] = getHostName(props, true);
        result[1] = new StringBuilder("WebSphere40:").append(props.getProperty(PROPERTY_WAS_NODE)).append(":").append(props.getProperty(PROPERTY_WAS_SERVER)).append(":").append(props.getProperty(PROPERTY_WAS_DOCUMENT, "")).toString(); //$NON-NLS-1$
        result[2] = dsid;
        result[3] = props.getProperty(PROPERTY_WAS_COUNTER, "");

        return result;
    }

    /**
     * Adds no checks of its own beyond the superclass.
     */
    public boolean validate(Properties props) throws MetricConfigurationException {
        return super.validate(props);
    }
}
