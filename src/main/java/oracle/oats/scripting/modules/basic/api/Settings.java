package oracle.oats.scripting.modules.basic.api;

import java.util.Arrays;

import oracle.oats.utilities.CaseInsensitiveProperties;
import oracle.oats.utilities.StringComparator;

/**
 * Case-insensitive settings store that tells every registered listener after each set or remove.
 */
public class Settings
{
    private final CaseInsensitiveProperties m_settings = new CaseInsensitiveProperties();
    private ISettingsListener[] m_settingsListeners;

    /**
     * Returns the specified setting as a boolean value.
     * 
     * @param settingName
     *            The name of the setting.
     * @return Returns false if value is not boolean.
     */
    public boolean getBoolean(String settingName)
    {
        return Boolean.parseBoolean(m_settings.getProperty(settingName));
    }

    /**
     * Returns the specified setting as a boolean value.
     * 
     * @param settingName
     *            The name of the setting.
     * @return default Value if setting is not defined.
     */
    public boolean getBoolean(String settingName, boolean defaultValue)
    {
        // The default passes through text, so an unset key yields defaultValue and a non-boolean
        // value yields false.
        return Boolean.parseBoolean(m_settings.getProperty(settingName, defaultValue + ""));
    }

    /**
     * Returns the specified setting as an int value.
     * 
     * @param settingName
     *            The name of the setting.
     * @return 0 in case of error.
     */
    public int getInt(String settingName)
    {
        // A missing setting parses null and a malformed one fails; both give 0.
        try
        {
            return Integer.parseInt(m_settings.getProperty(settingName));
        }
        catch (NumberFormatException ex)
        {
            // quiet
        }
        return 0;
    }

    /**
     * Returns the specified setting as an int value.
     * 
     * @param settingName
     *            The name of the setting.
     * @return default value if this is not available.
     */
    public int getInt(String settingName, int defaultValue)
    {
        try
        {
            // An unset key gives defaultValue, but a malformed stored value gives 0, not
            // defaultValue.
            return Integer.parseInt(m_settings.getProperty(settingName, defaultValue + ""));
        }
        catch (NumberFormatException ex)
        {
            // quiet
        }
        return 0;
    }

    /**
     * Returns the specified setting as a long value.
     * 
     * @param settingName
     *            The name of the setting.
     * @return 0 in case of error
     */
    public long getLong(String settingName)
    {
        try
        {
            return Long.parseLong(m_settings.getProperty(settingName));
        }
        catch (NumberFormatException ex)
        {
            // quiet
        }
        return 0;
    }

    /**
     * Returns the specified setting as a long value.
     * 
     * @param settingName
     *            The name of the setting.
     * @return deafult value if not value can be found.
     */
    public long getLong(String settingName, long defaultValue)
    {
        try
        {
            // As with getInt: defaultValue only when unset, 0 when the stored text is not a long.
            return Long.parseLong(m_settings.getProperty(settingName, defaultValue + ""));
        }
        catch (NumberFormatException ex)
        {
            // quiet
        }
        return 0;
    }

    /**
     * Returns the specified setting as a String value.
     * 
     * @param settingName
     *            The name of the setting.
     * @return the current value or null if not found
     */
    public String get(String settingName)
    {
        return m_settings.getProperty(settingName);
    }

    /**
     * Returns the specified setting as a String value.
     * 
     * @param settingName
     *            The name of the setting.
     * @return the defaultValue if not found
     */
    public String get(String settingName, String defaultValue)
    {
        return m_settings.getProperty(settingName, defaultValue);
    }

    /**
     * Sets the settingName to the String value.
     * 
     * @param settingName
     *            The name of the setting.
     * @param value
     *            the String value to set
     */
    public void set(String settingName, String value)
    {
        // A null name is ignored and no listener is told.
        if (settingName == null)
        {
            return;
        }

        // A null value removes the key instead of storing it, and listeners are told once, through
        // remove.
        if (value == null)
        {
            this.remove(settingName);
            return;
        }
        m_settings.setProperty(settingName, value);
        onSettingChanged(settingName);
    }

    /**
     * Sets the settingName to the boolean value.
     * 
     * @param settingName
     *            The name of the setting.
     * @param value
     *            the boolean value to set
     */
    public void set(String settingName, boolean value)
    {
        if (settingName == null)
        {
            return;
        }
        m_settings.setProperty(settingName, value + "");
        onSettingChanged(settingName);
    }

    /**
     * Sets the settingName to the int value.
     * 
     * @param settingName
     *            The name of the setting.
     * @param value
     *            the int value to set
     */
    public void set(String settingName, int value)
    {
        if (settingName == null)
        {
            return;
        }
        m_settings.setProperty(settingName, value + "");
        onSettingChanged(settingName);
    }

    /**
     * Sets the settingName to the long value.
     * 
     * @param settingName
     *            The name of the setting.
     * @param value
     *            the lont value to set
     */
    public void set(String settingName, long value)
    {
        if (settingName == null)
        {
            return;
        }
        m_settings.setProperty(settingName, value + "");
        onSettingChanged(settingName);
    }

    /**
     * Removes the setting
     * 
     * @param settingName
     *            The name of the setting.
     */
    public void remove(String settingName)
    {
        if (settingName == null)
        {
            return;
        }
        // The key is lower-cased here, which relies on the store keeping keys lower-case.
        m_settings.remove(settingName.toLowerCase());
        // Listeners are told even when the key was absent.
        onSettingChanged(settingName);
    }

    /**
     * Add an ISettingsLister
     * 
     * @param listener
     *            that will be informed on changes
     */
    public void addSettingsListener(ISettingsListener listener)
    {
        // Grows the array by one per listener, keeping registration order; duplicates are not
        // checked, so a listener added twice is told twice.
        if (m_settingsListeners != null)
        {
            ISettingsListener[] listeners = new ISettingsListener[m_settingsListeners.length + 1];
            for (int i = 0; i < m_settingsListeners.length; i++)
            {
                listeners[i] = m_settingsListeners[i];
            }
            m_settingsListeners = listeners;
        }
        else
        {
            m_settingsListeners = new ISettingsListener[1];
        }

        // The new listener always fills the last slot of the new array.
        m_settingsListeners[m_settingsListeners.length - 1] = listener;
    }

    private void onSettingChanged(String settingName)
    {
        if (m_settingsListeners == null)
        {
            return;
        }
        // A listener that throws stops the rest from being told, and the exception reaches the
        // setter.
        for (int i = 0; i < m_settingsListeners.length; i++)
        {
            m_settingsListeners[i].onSettingChanged(settingName);
        }
    }

    /**
     * Returns the settings represented with a name value pair
     * 
     * @return Properties the represention of the settings
     */
    public CaseInsensitiveProperties getProperties()
    {
        // Returns the live store; writes made through it bypass the listeners.
        return m_settings;
    }

    /**
     * Returns the string representation of the content with in the settings object.
     */
    public String toString()
    {
        // Get a list of the keys
        String keys[] = m_settings.keySet().toArray(new String[0]);

        // Now sort them into order
        java.util.Arrays.sort(keys, new StringComparator());
        StringBuffer out = new StringBuffer();
        for (String key : keys)
        {
            // Each entry becomes one "key=value" line ending in CR LF, in sorted key order.
            out.append(key).append('=').append(m_settings.get(key)).append('\r').append('\n');
        }
        return out.toString();
    }

}
