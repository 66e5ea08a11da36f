/*
 * Holds a fixed key-to-text table of install-type labels, which the inherited ListResourceBundle
 * lookup serves through getContents.
 */
package Components.oracle.sysman.csa.discovery.plugin.v13_3_0_0_0.resources;

public class CompRes extends java.util.ListResourceBundle
{
   /**
    * Each description key ending in _DESC_ALL maps to the same text as its matching label key.
    */
   static final Object[][] contents = { 
    {"Typical_ALL", "Typical", }, 
    {"Minimum_DESC_ALL", "Minimum", }, 
    {"Complete_DESC_ALL", "Complete", }, 
    {"Custom_ALL", "Custom", }, 
    {"COMPONENT_DESC_ALL", "", }, 
    {"Custom_DESC_ALL", "Custom", }, 
    {"Minimum_ALL", "Minimum", }, 
    {"Complete_ALL", "Complete", }, 
    {"Typical_DESC_ALL", "Typical", }, };

  public Object[][] getContents()
  { 
     return contents;
  }
}
