package oracle.apps.fnd.common;

import java.util.Enumeration;

/**
 *  This interface has methods for accessing, setting and retrieving the
 *  key-value pairs in an Environment Store. The key value pairs
 *  must contain the minimal set of Application Context environment
 *  variables for an Apps Context to be created from the store.
 */
public interface EnvironmentStore {

  /**
   * Implementations hold at least the variables an Apps Context needs for creation; buildKey in
   * DBResourceStore reads SECURITY_GROUP_ID from here.
   */
  public static final String RCS_ID = "$Header: EnvironmentStore.java 115.9 2001/12/26 16:50:55 pkm ship  $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Set the environment variable with an associated value
   * @param varname Name of the environment variable
   * @param value value to which it should be set
   */
  public void setEnv(String varname, String value);

  /**
   * Get the value of the environment variable
   * @param varname Name of the environment variable to get value for
   * @return value corresponding to specified varname
   */
  public String getEnv(String varname);

  /**
   * @return the names of all environment store variables
   */
  public Enumeration getEnvNames();

  /**
   * Clear the environment values from the environment store.
   */
  public void clear();

  /**
   * Clear the NLS settings from the environment store.
   */
  public void clearNLSSetting();

  /**
   * Reset a value in-memory store to the default cleared value.
   * For many cases this value will be null
   */
  public void reset(String varname);

}
