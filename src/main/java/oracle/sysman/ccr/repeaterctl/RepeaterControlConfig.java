/*
 * Loads a configuration properties file from a given directory through the common Config base and
 * keeps that directory so the same file can be reloaded or written later.
 */
package oracle.sysman.ccr.repeaterctl;

import java.io.IOException;

import oracle.sysman.ccr.common.Config;

public class RepeaterControlConfig extends Config
{
  private String m_configDir = null;

  public RepeaterControlConfig(String configDir, String filename)
  throws IOException
  {
    // The base constructor takes the file name before the directory, the reverse of this
    // constructor's parameter order.
    super(filename, configDir, null, "CCR_CONFIG");
    m_configDir = configDir;
  }

  public String getVersion()
  {
    return "10.3.1.0.0";
  }

  public String getConfigDir()
  {
    return m_configDir;
  }
} // end RepeaterControlConfig
