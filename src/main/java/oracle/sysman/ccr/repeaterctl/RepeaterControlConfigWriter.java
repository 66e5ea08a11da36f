/*
 * Keeps its own Properties copy of ocmrepeater.properties alongside the base writer's state. The
 * constructor loads that copy from the directory of the wrapped RepeaterControlConfig. setProperty
 * and removeProperty change both the base and the copy, propertyValue reads the copy first, and
 * persistProperties writes only the copy back to the same directory.
 */
package oracle.sysman.ccr.repeaterctl;

import java.io.IOException;
import java.util.Properties;

import oracle.sysman.ccr.common.ConfigWriter;
import oracle.sysman.ccr.common.FileReadException;
import oracle.sysman.ccr.common.FileWriteException;

/**
 * Config class with methods for changing values in the ocmrepeater
 * properties file and writing them back to disk.
 */
public class RepeaterControlConfigWriter extends ConfigWriter
{
  private Properties m_homeUserProps = null;
  private String     m_configDir     = null;

  public RepeaterControlConfigWriter(RepeaterControlConfig confObj)
    throws FileReadException
  {
    super(confObj);
    m_configDir = confObj.getConfigDir();
    // Throws FileReadException out of the constructor if the file cannot be loaded, so no writer
    // exists without its copy.
    m_homeUserProps = loadProperties(m_configDir, "ocmrepeater.properties");
  }
  
  protected void reloadConfigInstance()
  {
    try
    {
      // Builds a fresh config from the same directory and file so the base sees values that were
      // persisted earlier.
      super.reload(new RepeaterControlConfig(m_configDir,"ocmrepeater.properties"));
    }
    catch (IOException ie)
    {
    }
  }

  public void setProperty(String name, String value)
  {
    // Properties rejects null keys and values, so a null name or value is ignored here.
    if (name == null || value == null)
    {
      return;
    }
    // The copy is updated only when the base call reports success, which keeps the two from
    // drifting apart.
    if (setProperty(name, value, false))
    {
      m_homeUserProps.setProperty(name, value);
    }
  }

  public void removeProperty(String name)
  {
    super.remove(name, false);
    m_homeUserProps.remove(name);
  }

  public void persistProperties() throws FileWriteException
  {
    persistProperties(m_configDir, "ocmrepeater.properties", m_homeUserProps);
  }

  @Override
  public String toString()
  {
    return "Home properties:\n" + m_homeUserProps.toString();
  }

  @Override
  public String propertyValue(String name)
  {
    String value = null;
    // A value in the copy takes precedence; the base lookup is used only when the copy has no
    // entry for the name.
    value = m_homeUserProps.getProperty(name);
    if(value==null)
    {
      value=super.propertyValue(name);
    }
    return value;
  }

} // end RepeaterControlConfigWriter
