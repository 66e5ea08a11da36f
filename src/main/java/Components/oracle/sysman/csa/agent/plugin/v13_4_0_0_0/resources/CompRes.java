/*
 * Supplies display strings for install types and their descriptions through the standard
 * ListResourceBundle key lookup.
 */
package Components.oracle.sysman.csa.agent.plugin.v13_4_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle
{
  public CompRes()
  {
  }

  static final Object[][] contents =
  {
      {"Typical_ALL", "Typical"},
    {"Minimum_DESC_ALL", "Minimum"},
    {"Complete_DESC_ALL", "Complete"},
    {"Custom_ALL", "Custom"},
    {"COMPONENT_DESC_ALL", ""},
    {"Custom_DESC_ALL", "Custom"},
    {"Minimum_ALL", "Minimum"},
    {"Complete_ALL", "Complete"},
    {"Typical_DESC_ALL", "Typical"}
  };



  /**
   * ListResourceBundle reads these key-value pairs to answer getString lookups; the shared static
   * array itself is returned.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
