/*
 * Reads the shared data connection settings from per-user settings. Each getter asks the wrapped
 * VUserSettings for a fixed "sharedData." key and passes a default: an empty string, or 20 for the
 * timeout.
 */
package oracle.oats.scripting.modules.sharedData.api.internal;

import oracle.oats.scripting.modules.basic.api.VUserSettings;

/**
 * A class to manage Shared Data configuration settings
 */
public class SharedDataSettings {
	/**
	 * Queried on every getter call, so values are read when asked for rather than stored in this
	 * class.
	 */
	private VUserSettings m_settings;

	/**
	 * Initialize the SharedDataSettings class.
	 * The constructor must pass a {@link VUserSettings} to initialize the class.
	 */
	public SharedDataSettings(VUserSettings settings) {
		m_settings = settings;
	}
	
	public String getAddress() {
		return m_settings.get("sharedData.address", "");
	}
	
	public String getUserName() {
	    return m_settings.get("sharedData.userName", "");
	}
  
	public String getPassword() {
    return m_settings.get("sharedData.password", "");
	}
	
  public int getTimeout() {
    // The default of 20 is passed to getInt; no unit is applied here.
    return m_settings.getInt("sharedData.actionTimeout", 20);
  }
  
  public String getObfuscatedPassword() {
    return m_settings.get("sharedData.obfuscatedPassword", "");
  }
  
  public String getEncryptedPassword() {
    return m_settings.get("sharedData.encryptedPassword", "");
  }  
}
