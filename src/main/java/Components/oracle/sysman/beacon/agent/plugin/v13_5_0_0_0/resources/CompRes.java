/*
 * Supplies display labels for install-type keys as a ListResourceBundle, which reads its key-value
 * pairs from getContents.
 */
package Components.oracle.sysman.beacon.agent.plugin.v13_5_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle  {

  /**
   * COMPONENT_DESC_ALL maps to an empty string, so looking it up returns "" instead of throwing
   * MissingResourceException.
   */
  static final Object[][] contents =
  { {"Typical_ALL", "Typical"},
    {"Minimum_DESC_ALL", "Minimum"},
    {"Complete_DESC_ALL", "Complete"},
    {"Custom_ALL", "Custom"},
    {"COMPONENT_DESC_ALL", ""},
    {"Custom_DESC_ALL", "Custom"},
    {"Minimum_ALL", "Minimum"},
    {"Complete_ALL", "Complete"},
    {"Typical_DESC_ALL", "Typical"} };

  public Object[][] getContents() { 
    return contents; 
  }

}
