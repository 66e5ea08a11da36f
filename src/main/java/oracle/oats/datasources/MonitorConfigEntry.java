/*
 * Holds one monitor's configuration: monitor and localized monitor names, instance name,
 * description, enabled flag, target host key, data collection host name, agent name, and two
 * property sets, the editable properties and an optional applied set. Instances come from one of
 * three constructors or from copy(), are edited through the IConfiguratorMember setters, and are
 * written to and read from XML through an IXMLSerializationContext, so saveToXML and
 * restoreFromXML must agree on child names. compareTo and the static helpers compare and
 * compareMap form an equality test that MonitorConfiguration also reuses for its entry maps.
 * toString renders an XML-like summary with sensitive property values masked.
 */
package oracle.oats.datasources;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.oats.dc.api.utils.AgentProperty;
import oracle.oats.xml.IXMLSerializable;
import oracle.oats.xml.IXMLSerializationContext;
import oracle.oats.xml.XMLSerializationException;

import org.w3c.dom.Element;

/**
 * <code>MonitorConfigEntry</code> represents a monitor and its configuration:
 * - enabled
 * - target host
 * - monitor (discovery name)
 * - name / instance
 * - dc_host_name
 */
public class MonitorConfigEntry implements
    Comparable,
    Serializable,
    IConfiguratorMember,
    IXMLSerializable
{
    /**
     * Version stamp for Java serialization; changing it makes previously serialized instances fail
     * to deserialize into this class.
     */
    static final long serialVersionUID = 1L;

    /**
     * Null-tolerant comparison: identical references (including both null) give 0 and a null first
     * argument sorts first. A null second argument sorts last.
     */
    static int compare(Comparable a, Comparable b)
    {
        if (a == b)
            return 0;

        if (a == null)
            return -1;

        if (b == null)
            return 1;

        // Both values are non-null here, so the result is the first value's own ordering, e.g. "a"
        // against "b" gives a negative number.
        return a.compareTo(b);
    }

    /**
     * Returns true when both maps are the same reference, or when both are non-null, have equal
     * size, and each key of a maps to a value that compares as 0 with b's value for that key.
     * Values must implement Comparable, otherwise the casts below throw ClassCastException.
     */
    static boolean compareMap(Map a, Map b)
    {
        if (a == b)
            return true;

        if (a == null || b == null)
            return false;

        // Different sizes settle the answer without comparing any values.
        if (a.size() != b.size())
            return false;

        Set entrySet = a.entrySet();
        Iterator iter = entrySet.iterator();

        while (iter.hasNext())
        {
            Map.Entry e = (Map.Entry) iter.next();
            Comparable va = (Comparable) e.getValue();
            // A key absent from b gives null here, so it is treated like a key mapped to null.
            Comparable vb = (Comparable) b.get(e.getKey());

            // Same reference or both null: nothing left to compare for this key.
            if (va == vb)
                continue;

            if (compare(va, vb) != 0)
                return false;

            // The check runs in both directions, so both values must compare as 0.
            if (compare(vb, va) != 0)
                return false;
        }

        return true;
    }

    /**
     * Monitor (discovery) name; may be null, as the no-argument constructor leaves it.
     */
    private String      m_monitor;
    /**
     * Optional display name; when null, getLocalizedMonitorName falls back to m_monitor and
     * saveToXML omits it.
     */
    private String      m_localizedMonitor;
    private String      m_name;
    private String      m_desc;
    private boolean     m_enabled;
    /**
     * Key of the target host, written to XML under the child name "targetHost".
     */
    private String      m_targetWorkstationKey;
    /**
     * Written to XML under the child name "location".
     */
    private String      m_dcWorkstationName;
    /**
     * Editable properties; the constructors always create a fresh object, though setProperties can
     * replace it with the caller's object or null.
     */
    private Properties  m_properties;
    /**
     * Applied property set; null means none, and then saveToXML writes no allProperties child and
     * toString no applied_properties section.
     */
    private Properties  m_allProperties;
    /**
     * Agent name; saveToXML writes it only when non-null.
     */
    private String      m_agent;

    /**
     * Create a config entry
     *
     * monitor == discovery
     * name    == instance
     */
    public MonitorConfigEntry()
    {
        // m_properties is created here because restoreFromXML fills the existing object rather
        // than replacing it.
        m_name = "";
        m_monitor = null;
        m_localizedMonitor = null;
        m_targetWorkstationKey = "";
        m_dcWorkstationName = null;
        m_properties = new Properties();
        m_enabled = true;

        m_allProperties = null;
        m_agent = null;
    }

    /** copy constructor **/
    public MonitorConfigEntry(MonitorConfigEntry copyfrom)
    {
        // Values come through the getters, so m_localizedMonitor receives
        // getLocalizedMonitorName(), which is the monitor name when the source has no localized
        // name.
        m_name = copyfrom.getName();
        m_dcWorkstationName = copyfrom.getDcWorkstationName();
        m_monitor = copyfrom.getMonitorName();
        m_localizedMonitor = copyfrom.getLocalizedMonitorName();
        m_targetWorkstationKey = copyfrom.getTargetWorkstationName();
        m_enabled = copyfrom.isEnabled();
        // A new Properties receives the source's entries, so later puts on either object do not
        // affect the other; the values themselves are shared.
        m_properties = new Properties();
        if (copyfrom.getProperties() != null)
            m_properties.putAll(copyfrom.getProperties());

        if (copyfrom.getAllProperties() != null) {
            if (m_allProperties == null)
                m_allProperties = new Properties();
            m_allProperties.putAll(copyfrom.getAllProperties());
        }
        m_allProperties = null;

        m_agent = null;
    }

    /**
     * Create a config entry
     *
     * @param mon monitor == discovery
     * @param localizedMonitor localized monitor
     * @param name name    == instance
     */
    public MonitorConfigEntry(String name, String desc, String mon, String localizedMonitor,
                              String host, String dcWorkstationName, Properties props, boolean enabled)
    {
        // Strings are stored as given, null included; only props is copied into a new Properties,
        // and a null props leaves it empty.
        m_name = name;
        m_desc = desc;
        m_dcWorkstationName = dcWorkstationName;
        m_monitor = mon;
        m_localizedMonitor = localizedMonitor;
        m_targetWorkstationKey = host;
        m_enabled = enabled;
        m_properties = new Properties();
        if (props != null)
            m_properties.putAll(props);

        m_allProperties = null;
        m_agent = null;
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        // Acts as an equality test: returns 0 only when every field, including both property maps,
        // matches, and -1 on the first difference or for a null or non-entry argument; it never
        // returns a positive value.
        if (o == null || !(o instanceof MonitorConfigEntry))
            return -1;

        MonitorConfigEntry other = (MonitorConfigEntry) o;

        if (compare (m_monitor, other.m_monitor) != 0)
            return -1;

        if (compare (m_localizedMonitor, other.m_localizedMonitor) != 0)
            return -1;

        if (compare (m_name, other.m_name) != 0)
            return -1;

        if (compare (m_desc, other.m_desc) != 0)
            return -1;

        if (m_enabled != other.m_enabled)
            return -1;

        if (compare (m_targetWorkstationKey, other.m_targetWorkstationKey) != 0)
            return -1;

        if (compare (m_dcWorkstationName, other.m_dcWorkstationName) != 0)
            return -1;

        if (compare (m_agent, other.m_agent) != 0)
            return -1;

        // compare the properties and allProperties
        if (!compareMap(m_properties, other.m_properties))
            return -1;

        // compareMap is null-tolerant, so two entries that both lack applied properties still
        // match here.
        if (!compareMap(m_allProperties, other.m_allProperties))
            return -1;

        return 0;
    }

    /**
     * Builds a field-by-field copy: strings are shared, m_properties gets a new object with the
     * same entries, and m_allProperties gets a new object only when the source has one, otherwise
     * it stays null from the default constructor. m_localizedMonitor is copied raw, so a null
     * stays null.
     */
    public MonitorConfigEntry copy()
    {
        MonitorConfigEntry entry = new MonitorConfigEntry();

        entry.m_monitor = m_monitor;
        entry.m_localizedMonitor = m_localizedMonitor;
        entry.m_name = m_name;
        entry.m_desc = m_desc;
        entry.m_enabled = m_enabled;
        entry.m_targetWorkstationKey = m_targetWorkstationKey;
        entry.m_dcWorkstationName = m_dcWorkstationName;
        entry.m_agent = m_agent;

        entry.m_properties.putAll(m_properties);

        if (m_allProperties != null) {
            entry.m_allProperties = new java.util.Properties();
            entry.m_allProperties.putAll(m_allProperties);
        }

        return entry;
    }

    /* (non-Javadoc)
     * @see oracle.oats.xml.IXMLSerializable#creationClass()
     */
    public Class creationClass()
    {
        // Returns the fixed class rather than getClass(), so a subclass instance still reports
        // MonitorConfigEntry.
        return MonitorConfigEntry.class;
    }

    /* (non-Javadoc)
     * @see oracle.oats.xml.IXMLSerializable#creationMethod()
     */
    public Method creationMethod()
    {
        return null;
    }

    /**
     * @return agent name
     */
    public String getAgent()
    {
        return m_agent;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#getAgentName()
     */
    public String getAgentName()
    {
        return m_agent;
    }

    /**
     * @return applied properties, may be null
     */
    public Properties getAllProperties()
    {
        return m_allProperties;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#getDcWorkstationName()
     */
    public String getDcWorkstationName()
    {
        return m_dcWorkstationName;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#getDescription()
     */
    public String getDescription()
    {
        return m_desc;
    }

    /*
     * (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#getLocalizedMonitorName()
     */
    public String getLocalizedMonitorName()
    {
        // Falls back to the monitor name, so the result is null only when both names are null.
        return (m_localizedMonitor != null) ? m_localizedMonitor : m_monitor;
    }

    public String getLocalizedName() {
        // Instance names have no separate localized form, so this is the plain name.
        return getName();
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#getMemberType()
     */
    public ConfiguratorMemberType getMemberType()
    {
        return ConfiguratorMemberType.MONITOR_CONFIG_ENTRY;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#getMonitorName()
     */
    public String getMonitorName()
    {
        return m_monitor;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#getName()
     */
    public String getName()
    {
        return m_name;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#getProperties()
     */
    public Properties getProperties()
    {
        return m_properties;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#getSimilarDiscovery()
     */
    public String getSimilarDiscovery()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#getTargetWorkstationName()
     */
    public String getTargetWorkstationName()
    {
        return m_targetWorkstationKey;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#isEnabled()
     */
    public boolean isEnabled()
    {
        return m_enabled;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#isModifiable()
     */
    public boolean isModifiable()
    {
        // Always true in this class, so the modifiability guards in the setters below do not throw
        // or return early here.
        return true;
    }

    /* (non-Javadoc)
     * @see oracle.oats.xml.IXMLSerializable#restoreFromXML(oracle.oats.xml.IXMLSerializationContext, org.w3c.dom.Element)
     */
    public void restoreFromXML(IXMLSerializationContext context, Element element)
        throws XMLSerializationException
    {
        // Child names must match those written by saveToXML. m_localizedMonitor and
        // m_allProperties are read only when their children exist, because saveToXML writes them
        // only when non-null; when absent, they keep whatever value this object already held.
        m_name = context.deserializeString(element, "name");
        m_monitor = context.deserializeString(element, "monitor");
        m_desc = context.deserializeString(element, "description");
        m_dcWorkstationName = context.deserializeString(element, "location");
        m_targetWorkstationKey = context.deserializeString(element, "targetHost");
        // Fills the existing m_properties object instead of creating one.
        context.deserializeMap(element, "properties", m_properties);
        m_enabled = context.deserializeBoolean(element, "enabled");
        m_agent = context.deserializeString(element, "agent");

        if (context.getChildElement(element, "localizedMonitor") != null)
            m_localizedMonitor = context.deserializeString(element, "localizedMonitor");

        if (context.getChildElement(element, "allProperties") != null) {
            m_allProperties = new Properties();
            context.deserializeMap(element, "allProperties", m_allProperties);
        }
    }

    /* (non-Javadoc)
     * @see oracle.oats.xml.IXMLSerializable#saveToXML(oracle.oats.xml.IXMLSerializationContext)
     */
    public Element saveToXML(IXMLSerializationContext context)
        throws XMLSerializationException
    {
        // Optional children (localizedMonitor, agent, allProperties) are written only when
        // non-null; restoreFromXML checks for localizedMonitor and allProperties before reading
        // them.
        Element el = context.createElement("configEntry");
        context.serialize(el, "name", m_name);
        context.serialize(el, "monitor", m_monitor);
        if (m_localizedMonitor != null)
            context.serialize(el, "localizedMonitor", m_localizedMonitor);
        context.serialize(el, "description", m_desc);
        context.serialize(el, "location", m_dcWorkstationName);
        context.serialize(el, "targetHost", m_targetWorkstationKey);
        context.serializeMap(el, "properties", m_properties);
        context.serialize(el, "enabled", m_enabled);
        if (m_agent != null)
            context.serialize(el, "agent", m_agent);
        if (m_allProperties != null) {
            context.serializeMap(el, "allProperties", m_allProperties);
        }
        return el;
    }

    public void setAgent(String agent)
    {
        m_agent = agent;
    }

    /**
     * Stores the caller's object itself, so later changes to it show through this entry; null
     * clears the applied set.
     */
    public void setAllProperties(Properties props)
    {
        m_allProperties = props;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#setDcWorkstationName(java.lang.String)
     */
    public void setDcWorkstationName(String dcWorkstationName)
    {
        // Unlike the other guarded setters, this one returns silently instead of throwing when the
        // entry is not modifiable.
        if (!isModifiable())
            return;

        m_dcWorkstationName = dcWorkstationName;
    }

    /**
     * @param desc The description of the monitor entry.
     *
     * @throws UnsupportedOperationException If the current state of the monitor configuration
     * does not allow for the specified operation.
     *
     *  @see oracle.oats.datasources.MonitorConfigEntry
     */
    public void setDescription(String desc) throws UnsupportedOperationException
    {
        if (!isModifiable())
            throw new UnsupportedOperationException("Object is not modifiable");

        m_desc = desc;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled)
    {
        m_enabled = enabled;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#setLocalizedName(java.lang.String)
     */
    public void setLocalizedName(String name) throws UnsupportedOperationException
    {
        // Renames the entry through setName, so the same modifiability check applies.
        setName(name);
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#setMonitorName(java.lang.String)
     */
    public void setMonitorName(String monitorName)
    {
        m_monitor = monitorName;
    }

    /*
     * (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#setLocalizedMonitorName(java.lang.String)
     */
    public void setLocalizedMonitorName(String localizedMonitorName)
    {
        m_localizedMonitor = localizedMonitorName;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#setName(java.lang.String)
     */
    public void setName(String name)
    {
        if (!isModifiable())
            throw new UnsupportedOperationException("Object is not modifiable");

        m_name = name;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#setProperties(java.util.Properties)
     */
    public void setProperties(Properties props) throws UnsupportedOperationException
    {
        if (!isModifiable())
            throw new UnsupportedOperationException("Object is not modifiable");

        // Stores the caller's object as is, with no copy; a null value is kept.
        m_properties = props;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#setSimilarDiscovery(java.lang.String)
     */
    public void setSimilarDiscovery(String sdesc)
    {
        // Similar discovery is not supported on entries; getSimilarDiscovery returns null.
        throw new UnsupportedOperationException("operation not supported: setSimilarDiscovery");
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfiguratorMember#setTargetWorkstationName(java.lang.String)
     */
    public void setTargetWorkstationName(String host) throws UnsupportedOperationException
    {
        if (!isModifiable())
            throw new UnsupportedOperationException("Object is not modifiable");

        m_targetWorkstationKey = host;
    }

    /**
     * Renders a property set as {name=value,...} for logging, replacing the value of any name that
     * AgentProperty.shouldEncrypt flags with asterisks. Keys must be Strings, or the cast below
     * throws ClassCastException.
     */
    private class SecurePropertiesStringifier {
        private Properties props;
        public SecurePropertiesStringifier(Properties props) {
            this.props = props;
        }
        public String toString() {
            StringBuilder output = new StringBuilder();
            output.append("{");
            for (Object key : props.keySet()) {
                String propName = (String) key;
                if (AgentProperty.shouldEncrypt(propName))
                    output.append(propName).append("=********");
                else
                    output.append(propName).append("=").append(props.getProperty(propName));
                // A comma follows every pair, the last included, e.g. {a=1,b=2,}; an empty set
                // gives {}.
                output.append(",");
            }
            output.append("}");
            return output.toString();
        }
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        // Each attribute value is closed by the quote that opens the next one; e.g. host "h1",
        // name "n", no monitor, enabled true and no collection host give <entry host="h1" name="n"
        // enabled="true">. A null host prints as null, and description and localized monitor are
        // not included.
        sb.append("<entry host=\"" + m_targetWorkstationKey);
        if (m_name != null) {
            sb.append("\" name=\"");
            sb.append(m_name.toString());
        }

        if (m_monitor != null) {
            sb.append("\" monitor=\"");
            sb.append(m_monitor.toString());
        }

        sb.append("\" enabled=\"" + Boolean.toString(m_enabled));
        
        if (m_dcWorkstationName != null) {
            sb.append("\" dcWorkstationName=\"");
            sb.append(m_dcWorkstationName);
        }       
        sb.append("\">");  // end of config entry start tag

        sb.append("<properties>");
        // Values go through SecurePropertiesStringifier so flagged values appear masked.
        sb.append(new SecurePropertiesStringifier(m_properties).toString());
        sb.append("</properties>");

        if (m_agent != null)
            sb.append("<agent name=\"").append(m_agent).append("\"/>");

        if (m_allProperties != null) {
            sb.append("<applied_properties>");
            sb.append(new SecurePropertiesStringifier(m_allProperties).toString());
            sb.append("</applied_properties>");
        }

        sb.append("</entry>");
        return sb.toString();
    }

}
