package oracle.apps.fnd.common;

import oracle.apps.fnd.profiles.ProfileOptionLevel;

/**
 * Profile option values of a context, by profile name.
 */
public interface ProfileStore
{
  public String getProfile(String name);

  public boolean setProfile(String name, String value);

  /** Saves a value at a level (site, application, responsibility, user...). */
  public boolean saveSpecificProfile(String name, String value, String level,
                                     String levelValue, String levelValueAppId);

  public void clearSpecificProfile(String name, ProfileOptionLevel level, String levelValue,
                                   String levelValueAppId, String levelRespId);

  /** Forgets the values read so far. */
  public void clear();
}
