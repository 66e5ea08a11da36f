package oracle.apps.ieu.util.server;

import java.util.Properties;

/** The server-side settings shared by the servlet utilities; "overwrite" replaces what is held. */
public class ServerUtilHolder
{
  private static Properties s_properties = new Properties();

  public static synchronized void setProperties(Properties properties)
  {
    if (properties.containsKey("overwrite"))
      s_properties = new Properties();
    s_properties.putAll(properties);
    s_properties.remove("overwrite");
  }

  public static synchronized String getProperty(String name)
  {
    return s_properties.getProperty(name);
  }
}
