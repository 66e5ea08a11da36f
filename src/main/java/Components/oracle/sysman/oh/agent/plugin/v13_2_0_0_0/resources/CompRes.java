/*
 * Serves a fixed resource bundle mapping install-type keys such as Typical, Minimum, Complete and
 * Custom to display labels, built once when the class loads.
 */
package Components.oracle.sysman.oh.agent.plugin.v13_2_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle
{
  static final Object[][] contents;

  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy.
    return contents;
  }

  static
  {
    contents = new Object[][] { { "Typical_ALL", "Typical" }, { "Minimum_DESC_ALL", "Minimum" }, { "Complete_DESC_ALL", "Complete" }, { "Custom_ALL", "Custom" }, { "COMPONENT_DESC_ALL", "" }, { "Custom_DESC_ALL", "Custom" }, { "Minimum_ALL", "Minimum" }, { "Complete_ALL", "Complete" }, { "Typical_DESC_ALL", "Typical" } };
  }
}
