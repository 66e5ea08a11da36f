/*
 * Supplies one process-wide configuration for test.properties in ORACLE_HOME/ocm/repeater/config.
 * It is created lazily by double-checked locking on the class.
 */
package oracle.sysman.ccr.repeaterctl;

import java.io.IOException;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.util.FileSpec;

public class RepeaterTestConfig extends RepeaterControlConfig
{
  private final static String FILENAME            = "test.properties";
  /**
   * Volatile so that a thread passing the first unsynchronized null check sees a fully constructed
   * instance.
   */
  private static volatile Config m_instance       = null;
  private static String       m_configDir;

  public static Config getInstance() throws IOException
  {
    if (m_instance == null)
    {
      synchronized (RepeaterTestConfig.class)
      {
        if (m_instance == null)
        {
          // Reads the Java system property, not the environment variable.
          String appName = System.getProperty("ORACLE_HOME");
          // Must be assigned before construction, because the private constructor passes this
          // static field to the superclass.
          m_configDir = FileSpec.catfile(new String[]
          { appName, "ocm", "repeater", "config" });
          m_instance = new RepeaterTestConfig();
        }
      }
    }
    return m_instance;
  } // end getInstance()

  private RepeaterTestConfig() throws IOException
  {
    super(m_configDir, FILENAME);
  }

} // end RepeaterTestConfig
