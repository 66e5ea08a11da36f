/*
 * Groups monitor configuration entries under a name, description, category and locale, keeping
 * them in a TreeMap keyed by each entry's name so iteration follows key order. Entries arrive
 * through the constructors, addMember or XML restoration and leave through removeEntry or
 * removeMember; getEntries exposes the live map, while memberEntries, memberEntries2, memberKeys
 * and members give views or copies. compareTo reuses MonitorConfigEntry.compareMap, and through it
 * each entry's compareTo, to test the entry maps for equality. saveToXML and restoreFromXML
 * round-trip name, description, category and entries, but not the locale.
 */
package oracle.oats.datasources;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import oracle.oats.xml.IXMLSerializable;
import oracle.oats.xml.IXMLSerializationContext;
import oracle.oats.xml.XMLSerializationException;

import org.w3c.dom.Element;

/**
 * A MonitorConfiguration holds a Map of MonitorConfigEntry objects,
 * keyed by entry name.
 */
public class MonitorConfiguration implements Comparable, Serializable, IConfigurator, IXMLSerializable
{
    static final long serialVersionUID = 1L;

    /**
     * Maps entry name to entry; every constructor and restoreFromXML set a new TreeMap, so keys
     * must be mutually comparable Strings, and putting a null key throws NullPointerException.
     */
    private Map m_entries;
    private String m_name;
    private String m_desc;
    private String m_category;
    /**
     * Set only by the copy constructor, the four-argument constructor and setLocale; it is neither
     * compared nor written to XML.
     */
    private String m_locale;

    public MonitorConfiguration()
    {
        // The strings start empty rather than null, while m_locale stays null.
        m_entries = new TreeMap();
        m_name = "";
        m_desc = "";
        m_category = "";
    }


    /** copy constructor
     */
    public MonitorConfiguration(MonitorConfiguration mc)
    {
        // Copies entries deeply: each value gets its own copy(), so edits in either configuration
        // do not reach the other's entries. Values must be MonitorConfigEntry or the cast throws
        // ClassCastException.
        m_name = mc.m_name;
        m_desc = mc.m_desc;
        m_category = mc.m_category;
        m_locale = mc.m_locale;
        m_entries = new TreeMap();

        Set entries = mc.m_entries.entrySet();
        Iterator e = entries.iterator();
        while (e.hasNext()) {
            Map.Entry entry = (Map.Entry) e.next();
            m_entries.put(entry.getKey(), ((MonitorConfigEntry)entry.getValue()).copy());
        }
    }


    /**
     * Accepts a collection of MonitorConfigEntry objects or of Map.Entry pairs, such as those from
     * another configuration's memberEntries(). A null collection gives an empty map; category
     * stays null and locale unset. With duplicate names the later entry replaces the earlier one.
     */
    public MonitorConfiguration(String name, String desc, Collection entries)
    {
        m_name = name;
        m_desc = desc;
        m_entries = new TreeMap();

        if (entries == null)
            return;

        Iterator iter = entries.iterator();
        while (iter.hasNext())
        {
            Object next = iter.next();
            if (next instanceof Map.Entry)
            {
                Map.Entry entry = (Map.Entry) next;
                // A pair is valid only if its value is a MonitorConfigEntry whose name equals the
                // key; e.g. key "cpu" with an entry named "mem" fails. The map is cleared before
                // throwing, so the partly built object is left empty.
                if (!((entry.getValue() instanceof MonitorConfigEntry) &&
                    entry.getKey().equals(((MonitorConfigEntry)entry.getValue()).getName())))
                {
                    m_entries.clear();
                    throw new ClassCastException(
                                                          "Invalid entry: key=" + entry.getKey() + " " +
                                                          "value=" + entry.getValue());
                }
                m_entries.put(entry.getKey(), entry.getValue());
            }
            else if (next instanceof MonitorConfigEntry)
            {
                MonitorConfigEntry mce = (MonitorConfigEntry) next;
                // Keyed by the entry's name at this moment; a later rename does not move it.
                m_entries.put(mce.getName(), next);
            }
            else
                throw new ClassCastException("Entry is not a MonitorConfigEntry: " + next.toString());
        }
    }

    public MonitorConfiguration(String name, String desc, String category, String locale)
    {
        m_name = name;
        m_desc = desc;
        m_category = category;
        m_locale = locale;
        m_entries = new TreeMap();
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#addMember(oracle.oats.datasources.IConfiguratorMember)
     *
     * <p> The key used in the entries map is the name of the member.
     */
    public void addMember(IConfiguratorMember member) throws UnsupportedOperationException
    {
        if (!isModifiable()) {
            throw new UnsupportedOperationException("Object is not modifiable");
        }

        if (member == null) {
            throw new NullPointerException("member must be non-null");
        }

        if (member.getName() == null || "".equals(member.getName())) {
            throw new NullPointerException("member must have a non-empty name");
        }

        // Tests the reported member type rather than the Java class, so any implementation
        // reporting MONITOR_CONFIG_ENTRY passes.
        if (!member.getMemberType().equals(ConfiguratorMemberType.MONITOR_CONFIG_ENTRY)) {
            throw new IllegalArgumentException("member must be a monitor config entry, was: " + member.getClass().getName());
        }

        // Replaces any member already stored under the same name. The key is the name at the time
        // of adding, so renaming the member afterwards leaves it under the old key, where
        // removeEntry, which looks up the current name, will not find it.
        m_entries.put(member.getName(), member);
    }

   /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        // Returns -1 for a non-configuration argument (null included, since instanceof is false)
        // or differing entry maps, 1 when only name, description or category differ, and 0
        // otherwise; the locale plays no part.
        if (!(o instanceof MonitorConfiguration))
            return -1;

        MonitorConfiguration other = (MonitorConfiguration)o;

        // compare the entries maps
        if (!MonitorConfigEntry.compareMap (m_entries, other.m_entries))
                return -1;

        if (MonitorConfigEntry.compare (m_name, other.m_name) != 0 ||
            MonitorConfigEntry.compare (m_desc, other.m_desc) != 0 ||
            MonitorConfigEntry.compare (m_category, other.m_category) != 0)
            return 1;

        return 0;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#createMember(java.lang.String, java.lang.String, java.lang.String)
     */
    public IConfiguratorMember createMember(String name, String localizedName, String desc)
    {
        // Builds an enabled entry with empty monitor and host, null localized monitor and
        // collection host, and empty properties; it is not stored, so callers pass it to
        // addMember.
        return new MonitorConfigEntry(name, desc, "", null, "", null, null, true);
    }

    /* (non-Javadoc)
     * @see oracle.oats.xml.IXMLSerializable#creationClass()
     */
    public Class creationClass()
    {
        // Runtime class, so a subclass instance reports its own class.
        return getClass();
    }

    /* (non-Javadoc)
     * @see oracle.oats.xml.IXMLSerializable#creationMethod()
     */
    public Method creationMethod()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#getCategory()
     */
    public String getCategory()
    {
        return m_category;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#getConfiguratorType()
     */
    public ConfiguratorType getConfiguratorType()
    {
        return ConfiguratorType.MONITOR_CONFIGURATION;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#getDescription()
     */
    public String getDescription()
    {
        return m_desc;
    }


    /**
     * Returns a reference to the the Map containing the configuration entries
     * The key for each entry is the name of the configuration entry
     * The values in the Map are IConfiguratorMember instances
     */
    public Map getEntries()
    {
        // Live map: changes made through it bypass addMember's checks.
        return m_entries;
    }


    public String getLocale()
    {
        return m_locale;
    }

    public String getLocalizedName()
    {
        return getName();
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#getMember(java.lang.String)
     */
    public IConfiguratorMember getMember(String key)
    {
        return (IConfiguratorMember) m_entries.get(key);
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#getMemberType()
     */
    public ConfiguratorMemberType getMemberType()
    {
        return ConfiguratorMemberType.MONITOR_CONFIG_ENTRY;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#getName()
     */
    public String getName()
    {
        return m_name;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#getSimilarDiscovery()
     */
    public String getSimilarDiscovery()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#isModifiable()
     */
    public boolean isModifiable()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#memberEntries()
     */
    public Collection memberEntries()
    {
        // Read-only view that still reflects later changes to the map; the entry values themselves
        // stay mutable.
        return Collections.unmodifiableSet( m_entries.entrySet() );
    }

    /* Returns a sorted copy of the entries map.
     */
    public Map memberEntries2()
    {
        // New map with the same key order; the entry objects are shared, not copied.
        return new TreeMap(m_entries);
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#memberKeys()
     */
    public String [] memberKeys()
    {
        // Keys must be Strings, or toArray throws ArrayStoreException.
        return (String[]) m_entries.keySet().toArray(new String[0]);
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#members()
     */
    public IConfiguratorMember [] members()
    {
        // Values must implement IConfiguratorMember, or toArray throws ArrayStoreException.
        return (IConfiguratorMember[]) m_entries.values().toArray(new IConfiguratorMember[0]);
    }

    public void removeEntry( MonitorConfigEntry mce )
    {
        if (mce == null)
            throw new NullPointerException("entry must be non-null");

        // Requires this very object under its current name; an equal copy, or an entry renamed
        // after it was added, fails with IllegalArgumentException.
        if (!m_entries.containsKey(mce.getName()) || m_entries.get(mce.getName()) != mce)
            throw new IllegalArgumentException("entry not found: " + mce);

        m_entries.remove(mce.getName());
    }


    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#removeMember(java.lang.String)
     */
    public void removeMember(String key) throws UnsupportedOperationException
    {
        // A missing key is a no-op; the explicit check gives a clear message for null.
        if (key == null) {
            throw new NullPointerException("key must be non-null");
        }

        m_entries.remove(key);
    }


    /* (non-Javadoc)
     * @see oracle.oats.xml.IXMLSerializable#restoreFromXML(oracle.oats.xml.IXMLSerializationContext, org.w3c.dom.Element)
     */
    public void restoreFromXML(IXMLSerializationContext context, Element element) throws XMLSerializationException
    {
        // Replaces the whole entries map with a fresh TreeMap filled from the "entries" child; the
        // locale is not read, so it keeps its previous value.
        m_name = (String) context.deserializeObject(element, "name");
        m_desc = context.deserializeString(element, "description");
        m_category = context.deserializeString(element, "category");
        m_entries = new TreeMap();
        context.deserializeMap(element, "entries", m_entries);
    }


    public Element saveToXML(IXMLSerializationContext context) throws XMLSerializationException
    {
        Element el = context.createElement("MonitorConfig");
        context.serialize(el, "name", m_name);
        context.serialize(el, "description", m_desc);
        context.serialize(el, "category", m_category);
        // Child names here must match those read in restoreFromXML.
        context.serializeMap(el, "entries", m_entries);
        return el;
    }

    /*
     * (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#setCategory(java.lang.String)
     */
    public void setCategory(String category) throws UnsupportedOperationException
    {
        // Null becomes an empty string, matching the default constructor's starting value.
        if (category == null)
            category = "";

        m_category = category;
    }

    /*
     * (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#setDescription(java.lang.String)
     */
    public void setDescription(String desc)
    {
        if (desc == null)
            desc = "";

        m_desc = desc;
    }

    public void setLocale(String locale)
    {
        m_locale = locale;
    }

    /*
     * (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#setLocalizedName(java.lang.String)
     */
    public void setLocalizedName(String name) throws UnsupportedOperationException
    {
        setName(name);
    }

    /*
     * (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#setName(java.lang.String)
     */
    public void setName(String name)
    {
        // Unlike description and category, a null name is rejected rather than turned into an
        // empty string.
        if (name == null) {
            throw new NullPointerException("Name must be non-null");
        }
        m_name = name;
    }

    /* (non-Javadoc)
     * @see oracle.oats.datasources.IConfigurator#setSimilarDiscovery(java.lang.String)
     */
    public void setSimilarDiscovery(String sdesc)
    {
        throw new UnsupportedOperationException("operation not supported: setSimilarDiscovery");
    }

    /**
     * The string representation of the monitor configuration
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder(512);

        sb.append("<MonitorConfiguration name=\"");
        sb.append(m_name);
        sb.append("\" desc=\"");
        sb.append(m_desc);
        sb.append("\">\n");

        // Entries print in key order, each cast to MonitorConfigEntry and placed on its own line
        // indented by two spaces.
        Iterator iter = m_entries.values().iterator();

        while (iter.hasNext())
        {
            MonitorConfigEntry entry = (MonitorConfigEntry) iter.next();
            sb.append("  ");
            sb.append(entry.toString());
            sb.append("\n");
        }
        sb.append("</MonitorConfiguration>\n");
        return sb.toString();
    }

}   // end of class MonitorConfiguration
