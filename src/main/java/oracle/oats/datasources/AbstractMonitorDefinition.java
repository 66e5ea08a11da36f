package oracle.oats.datasources;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import oracle.oats.datasources.interfaces.IMonitorDefinition;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;
import oracle.oats.xml.XMLSerializer;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Base for monitor definitions: name is never null, description is never null (null becomes ""),
 * and the logger is transient, so only the constructors set it.
 */
public abstract class AbstractMonitorDefinition implements IMonitorDefinition, Serializable {
	static final long serialVersionUID = 1L;
	
	/**
	 * Wraps read and parse failures in a StorageException that carries the given name, so callers
	 * see one checked exception type.
	 */
	public static Document loadDocument(String name, InputStream stream) throws StorageException {
		try {
			XMLSerializer ser = new XMLSerializer();
			return ser.loadDocument(stream);
		} catch (IOException e) {
			throw new StorageException("error reading file", e, null, name);
		} catch (SAXException e) {
			throw new StorageException("error parsing file", e, null, name);
		}
	}

	/**
	 * Returns null both when the attribute is absent and when its value is null; trimming only
	 * applies to a present value.
	 */
	protected static String getXmlAttribute(NamedNodeMap attrMap, String attrName, boolean trim) {
		Node n = attrMap.getNamedItem(attrName);
		if (n == null)
			return null;
		String value = n.getNodeValue();
		if (value == null)
			return null;
		return trim ? value.trim() : value;
	}

	/**
	 * An absent optional attribute reads as 0, so 0 cannot be told apart from missing. A present
	 * value that is not an integer throws NumberFormatException rather than StorageException.
	 */
	protected static int getXmlIntAttribute(NamedNodeMap attrMap, String attrName, boolean trim, boolean required) throws StorageException {
		String val = getXmlAttribute(attrMap, attrName, trim);
		if (val == null) {
			if (required) {
				throw new StorageException("Required attribute not found: " + attrName, null, null);
			} else {
				return 0;
			}
		} else {
			// With trim false, a value such as " 5" fails to parse.
			return Integer.parseInt(val);
		}
	}

	// Members
	protected String m_name = "";
	protected String m_localizedName = null;
	protected String m_desc = "";
	protected boolean m_hidden = false;
	protected boolean m_modifiable = true;
	protected boolean m_deletable = true;
	protected String m_agent = null;

	/**
	 * Not restored on deserialization, since only the constructors assign it.
	 */
	protected transient Logger m_log;

	/** Constructor. */
	public AbstractMonitorDefinition() {
		m_log = Logger.getLogger(this.getClass());
	}

	/**
	 * Constructor.
	 * @param name  the name of the object
	 * @param localizedName  the localized name of the object
	 * @param desc  a description of the object
	 */
	public AbstractMonitorDefinition(String name, String localizedName, String desc) {
		m_log = Logger.getLogger(this.getClass());
		setName(name);
		setDescription(desc);
		// Description and localized name are set after setName, so a null name throws before any
		// other field is touched.
		setLocalizedName(localizedName);
	}

	protected AbstractMonitorDefinition(String name, String localizedName, String desc, String agent, boolean hidden, boolean modifiable, boolean deletable) {
		this(name, localizedName, desc);
		setAgent(agent);
		setHidden(hidden);
		setModifiable(modifiable);
		setDeletable(deletable);
	}

	/** Gets the name of the agent of this IMonitorDefinition. */
	public String getAgent() {
		return m_agent;
	}

	/** Gets a description of this IMonitorDefinition. */
	public String getDescription() {
		return m_desc;
	}

	/** Gets the localized name of this IMonitorDefinition. */
	public String getLocalizedName() {
		// An empty localized name falls back to the name as well, not just null.
		if (m_localizedName == null || "".equals(m_localizedName)) {
			return getName();
		} else {
			return m_localizedName;
		}
	}

	/** Gets the name of this IMonitorDefinition */
	public String getName() {
		return m_name;
	}

	/** Gets the flag for whether this IMonitorDefinition is deletable. */
	public boolean isDeletable() {
		return m_deletable;
	}

	/** Gets the flag for whether this IMonitorDefinition is hidden. */
	public boolean isHidden() {
		return m_hidden;
	}

	/** Gets the flag for whether this IMonitorDefinition is modifiable. */
	public boolean isModifiable() {
		return m_modifiable;
	}

	public String serializeToXML() throws XmlSerializationException {
		return XmlSerializer.save(this, null);
	}

	public void setDeletable(boolean deletable) {
		m_deletable = deletable;
	}

	public void setDescription(String desc) {
		if (desc == null)
			desc = "";
		m_desc = desc;
	}

	public void setLocalizedName(String name) {
		m_localizedName = name;
	}

	public void setModifiable(boolean modifiable) {
		m_modifiable = modifiable;
	}

	public void setName(String name) {
		// Passing null is rejected here rather than stored, so getName never returns null.
		if (name == null)
			throw new NullPointerException("Name must be non-null");
		
		m_name = name;
	}

	/** Sets the agent name; used by subclasses. */
	protected void setAgent(String agent) {
		m_agent = agent;
	}

	protected void setHidden(boolean hidden) {
		m_hidden = hidden;
	}
}
