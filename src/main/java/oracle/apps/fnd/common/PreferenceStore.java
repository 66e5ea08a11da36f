package oracle.apps.fnd.common;

import java.util.Enumeration;

/**
 * Preferences of a user for a module, loaded and saved as a whole.
 */
public interface PreferenceStore
{
  public void setUser(String user);

  public void setModule(String module);

  public void load();

  public void save();

  public boolean isLoaded();

  public boolean isSaved();

  public String getPreference(String name);

  public String getPreference(String name, String defaultValue);

  public void setPreference(String name, String value);

  public void removePreference(String name);

  public Enumeration getPreferenceNames();

  public int size();

  public void clear();
}
