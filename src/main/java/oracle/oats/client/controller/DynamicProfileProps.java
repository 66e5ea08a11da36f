package oracle.oats.client.controller;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import oracle.oats.utilities.CaseInsensitiveProperties;

/**
 * The run-time side of a profile: the base Profile it runs plus the settings given for this run
 * (user count, pacing, target, ...), stored as case-insensitive properties.
 */
public class DynamicProfileProps implements IProfileGet, Serializable {

	private static final long serialVersionUID = 1L;

	private Profile m_baseProfile;
	private CaseInsensitiveProperties m_properties = new CaseInsensitiveProperties();

	public DynamicProfileProps() {
		this(new Profile());
	}

	public DynamicProfileProps(Profile baseProfile) {
		m_baseProfile = baseProfile;
	}

	public DynamicProfileProps(DynamicProfileProps props) {
		m_baseProfile = props.m_baseProfile;
		m_properties = props.m_properties.clone();
	}

	public Profile getBaseProfile() {
		return m_baseProfile;
	}

	public void setBaseProfile(Profile baseProfile) {
		m_baseProfile = baseProfile;
	}

	public CaseInsensitiveProperties getProperties() {
		return m_properties;
	}

	public void setProperties(CaseInsensitiveProperties properties) {
		m_properties = properties;
	}

	public String getRepository() {
		return m_baseProfile == null ? null : m_baseProfile.getRepository();
	}

	public String getWorkspace() {
		return m_baseProfile == null ? null : m_baseProfile.getWorkspace();
	}

	public String getName() {
		return m_baseProfile == null ? null : m_baseProfile.getName();
	}

	public String getType() {
		return m_baseProfile == null ? null : m_baseProfile.getType();
	}

	public String getProperty(String key) {
		return m_properties.getProperty(key);
	}

	public void setProperty(String key, String value) {
		if (value == null)
			m_properties.remove(key);
		else
			m_properties.setProperty(key, value);
	}

	public void setProperty(String key, int value) {
		m_properties.setProperty(key, value);
	}

	public void setProperty(String key, boolean value) {
		m_properties.setProperty(key, value);
	}

	public int getIntProperty(String key) {
		return m_properties.getIntProperty(key, 0);
	}

	public boolean getBooleanProperty(String key) {
		return m_properties.getBooleanProperty(key, false);
	}

	public float getFloatProperty(String key) {
		return m_properties.getFloatProperty(key, 0f);
	}

	/**
	 * The profile's place ({repository}.{workspace}.{name}) followed by every run setting, in key order.
	 */
	public String queryUserDefinedHashId() {
		StringBuilder hashId = new StringBuilder();
		hashId.append("{").append(getRepository()).append("}.");
		hashId.append("{").append(getWorkspace()).append("}.");
		hashId.append("{").append(getName()).append("}");
		Map<String, String> sorted = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		for (String key : m_properties.stringPropertyNames())
			sorted.put(key, m_properties.getProperty(key));
		for (Map.Entry<String, String> entry : sorted.entrySet())
			hashId.append(".").append(entry.getKey()).append("{").append(entry.getValue()).append("}");
		return hashId.toString();
	}
}
