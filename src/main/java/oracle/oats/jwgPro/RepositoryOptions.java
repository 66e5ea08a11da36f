package oracle.oats.jwgPro;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

import oracle.oats.utilities.CaseInsensitiveProperties;

/**
 * The settings are kept in a CaseInsensitiveProperties, so "Path" and "path" name the same
 * setting. Every change to it is made inside a block synchronized on that map.
 */
public class RepositoryOptions implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * These are the individual repository settings
	 */
	private CaseInsensitiveProperties m_settings;
	
	/**
	 * Whether the local settings of this object are to be used
	 */
	private boolean m_useLocalSettings;

	
	/**
	 *  Constructor
	 */
	public RepositoryOptions()
	{
		// The settings start empty and local settings start turned off, so a new object adds
		// nothing until settings are given or enabled.
		m_settings = new CaseInsensitiveProperties();
		m_useLocalSettings = false;
	}
	
	/**
	 * Returns these repository options as a java.util.Properties
	 * to pass in to the repository.
	 */
	public Properties toProperties()
	{
		// The caller receives a fresh Properties copy that is taken under the lock. Later changes
		// to either side do not reach the other.
		Properties p = new Properties();
		synchronized(m_settings)
		{
			p.putAll(m_settings);
		}
		return p;
	}
	
	/**
	 * Add a setting.  If a null is used for the value
	 * then the setting will be removed.
	 */
	public void setSetting(String settingName, String value)
	{
		synchronized(m_settings)
		{
			// A null value removes the setting, so a setting can never be stored with a null
			// value.
			if ( value == null )
				m_settings.remove(settingName);
			else
				m_settings.setProperty(settingName, value);
		}
	}
	
	public void addSettings(Map settings)
	{
		synchronized(m_settings)
		{
			m_settings.addAll(settings);
		}
	}

	/**
	 * This copies the other object's map under that map's lock, then adds the copy under this
	 * object's lock, so the two locks are never held together.
	 */
	public void addSettings(RepositoryOptions otherOptions)
	{
		addSettings(otherOptions.toProperties());
	}

	/**
	 * This read takes no lock, unlike the other methods, and relies on the map's own getProperty.
	 */
	public String getSetting(String settingName, String defaultValue)
	{
		return m_settings.getProperty(settingName, defaultValue);
	}
	
	public void setUseLocalSettings(boolean useLocalSettings)
	{
		m_useLocalSettings = useLocalSettings;
	}
	
	public boolean getUseLocalSettings()
	{
		return m_useLocalSettings; 
	}
}
